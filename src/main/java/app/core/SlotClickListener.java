/*
 * Edits the hour range of one slot in the host schedule. A click opens a bottom sheet whose start
 * and end pickers are seeded from the slot's current text. Confirm rejects empty or reversed
 * ranges, then asks the activity for overlaps. A range that passes is written into the entry, the
 * activity's editing list is re-sorted and the adapter is refreshed.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * The time label of a host slot in edit mode: the hour sheet opens on the slot's range, and a
 * valid new range (end after start, no overlap with the other slots) replaces it.
 */
public final class SlotClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;
    public final HostEntry entry;
    public final int mode;

    public SlotClickListener(MultiTypeAdapter adapter, int position, HostEntry entry, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.entry = entry;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        HostScheduleSettingsActivity activity = (HostScheduleSettingsActivity) adapter.host;
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View content = LayoutInflater.from(activity).inflate(LayoutIds.dialog_add_time_slot, null);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            // Makes the sheet container transparent so the inflated layout's own background shows.
            dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            // As an ARGB colour, -1 is 0xFFFFFFFF, which is opaque white.
            dialog.getWindow().setNavigationBarColor(-1);
        }
        // The range reads "9:00-12:00": parts 0 and 2 are the hours.
        String[] parts = entry.timeRange.split("[-:]");
        NumberPicker startPicker = content.findViewById(ViewIds.start_hour_picker);
        NumberPicker endPicker = content.findViewById(ViewIds.end_hour_picker);
        startPicker.setMinValue(0);
        startPicker.setMaxValue(23);
        // For "9:00-12:00" the split gives ["9","00","12","00"]. Text that isn't a number there
        // throws NumberFormatException.
        startPicker.setValue(Integer.parseInt(parts[0]));
        startPicker.setWrapSelectorWheel(true);
        // The start runs 0..23 and the end 1..24, so a full-day range of 0:00-24:00 can be picked.
        endPicker.setMinValue(1);
        endPicker.setMaxValue(24);
        endPicker.setValue(Integer.parseInt(parts[2]));
        endPicker.setWrapSelectorWheel(true);
        startPicker.setOnValueChangedListener(new HourRangeListener(endPicker, 0));
        // Close and cancel only dismiss the sheet; the entry keeps its old range.
        content.findViewById(ViewIds.close_btn).setOnClickListener(new DialogDismissListener3(dialog, 0));
        content.findViewById(ViewIds.cancel_btn).setOnClickListener(new DialogDismissListener3(dialog, 0));
        content.findViewById(ViewIds.confirm_btn).setOnClickListener(v -> {
            int startHour = startPicker.getValue();
            int endHour = endPicker.getValue();
            // Equal hours are refused as well, since 10 to 10 would be an empty range.
            if (endHour <= startHour) {
                ToastUtil.toastShortMessage("终止时间必须大于起始时间");
            } else if (activity.hasTimeOverlap(startHour, endHour, position)) {
                ToastUtil.toastShortMessage("时间段与现有主持档重叠");
            } else {
                // Minutes are always written as :00 and hours are not zero-padded: 9 and 12 give
                // "9:00-12:00".
                entry.timeRange = String.format("%d:00-%d:00", startHour, endHour);
                // The sort runs because a new start hour can move the slot. The whole list is
                // refreshed because rows may change places.
                activity.editingSlots.sort(new SortComparator(6));
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
