/*
 * Keeps a ChipGroup's record of the checked chip in step when a chip's checked state changes. It
 * reads and writes the group's non-public fields and methods by name through HiddenCalls. The
 * listener does nothing while the group's protect flag is set. If selection is required and no
 * chip would stay checked, it re-checks the pressed chip. Otherwise it records or clears the
 * checked id, and in single-selection mode it unchecks the chip recorded before.
 */
package app.core;

import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ChipGroup chipGroup;

    @Override
    public final void onCheckedChanged(CompoundButton checkedChip, boolean isChecked) {
        ChipGroup chipGroup = this.chipGroup;
        // While the group's protectFromCheckedChange field is true, the change is ignored
        // entirely.
        if ((Boolean) HiddenCalls.get(ChipGroup.class, chipGroup, "protectFromCheckedChange")) return;
        if (chipGroup.getCheckedChipIds().isEmpty() && chipGroup.isSelectionRequired()) {
            // Nothing would stay checked: keep the pressed chip checked.
            HiddenCalls.call(ChipGroup.class, chipGroup, "setCheckedStateForView", new Class[]{int.class, boolean.class}, checkedChip.getId(), true);
            HiddenCalls.set(ChipGroup.class, chipGroup, "checkedId", checkedChip.getId());
            return;
        }

        int checkedId = checkedChip.getId();
        if (isChecked) {
            int previousCheckedId = (Integer) HiddenCalls.get(ChipGroup.class, chipGroup, "checkedId");
            // A different recorded chip is unchecked only in single selection; a record of -1 is skipped.
            if (previousCheckedId != -1 && previousCheckedId != checkedId && chipGroup.isSingleSelection())
                HiddenCalls.call(ChipGroup.class, chipGroup, "setCheckedStateForView", new Class[]{int.class, boolean.class}, previousCheckedId, false);
            // The record now names the chip just checked, whether or not another chip was
            // unchecked above.
            HiddenCalls.call(ChipGroup.class, chipGroup, "setCheckedId", new Class[]{int.class}, checkedId);
        } else {
            // Unchecking clears the record only when it names this chip; for example, with record
            // 7, unchecking chip 9 leaves 7 in place.
            if ((Integer) HiddenCalls.get(ChipGroup.class, chipGroup, "checkedId") == checkedId) {
                HiddenCalls.call(ChipGroup.class, chipGroup, "setCheckedId", new Class[]{int.class}, -1);
            }
        }
    }

    public ChipCheckedListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }
}
