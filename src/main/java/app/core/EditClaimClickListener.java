package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import com.meldero.maiyou.workbench.clockIn.EditMicSlotClaimsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Opens the claim editor of one mic-slot claim: its type, its value (with the group's
 * suggestions for that type), the take-out flag and, where task results are shown, whether a task
 * type passed. Confirming writes them and the shown label into the item and refreshes the screen.
 */
public final class EditClaimClickListener implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public static final List<String> TYPES = Arrays.asList("\u624b\u901f", "\u4e708", "\u4e70\u5927\u5934", "\u4efb\u52a1", "\u7f6e\u9876", "\u8865\u4f4d\u540e\u4efb\u52a1\u6392");
    public final RecordListAdapter adapter;
    public final SlotItem item;
    public final int position;
    public Spinner typeSpinner;
    public AutoCompleteTextView input;
    public Switch taskPassed;

    public EditClaimClickListener(RecordListAdapter adapter, SlotItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    public static boolean isTaskType(String type) {
        return type.contains("\u4efb\u52a1");
    }

    @Override
    public final void onClick(View view) {
        EditMicSlotClaimsActivity activity = (EditMicSlotClaimsActivity) adapter.extra;
        Context c = view.getContext();
        LinearLayout form = new LinearLayout(c);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = MemberListAdapter.dp(c, 16);
        form.setPadding(pad, pad, pad, 0);
        typeSpinner = new Spinner(c);
        typeSpinner.setId(ViewIds.claim_type_spinner);
        typeSpinner.setAdapter(new ArrayAdapter<>(c, android.R.layout.simple_spinner_dropdown_item, TYPES));
        form.addView(typeSpinner);
        input = new AutoCompleteTextView(c);
        input.setId(ViewIds.claim_input);
        input.setThreshold(0);
        input.setText(item.value);
        form.addView(input);
        Switch takeOut = new Switch(c);
        takeOut.setId(ViewIds.takeout_switch);
        takeOut.setText("\u5e26\u8d70");
        takeOut.setChecked(item.primaryFlag);
        form.addView(takeOut);
        taskPassed = new Switch(c);
        taskPassed.setId(ViewIds.task_passed_switch);
        taskPassed.setText("\u4efb\u52a1\u8fc7");
        taskPassed.setChecked(item.secondaryFlag);
        form.addView(taskPassed);
        int type = TYPES.indexOf(item.claimType);
        typeSpinner.setSelection(Math.max(type, 0));
        typeSpinner.setOnItemSelectedListener(this);
        new AlertDialog.Builder(c).setTitle(item.name).setView(form).setNegativeButton("\u53d6\u6d88", null)
                .setPositiveButton("\u786e\u5b9a", (dialog, which) -> {
                    String claimType = (String) typeSpinner.getSelectedItem();
                    String value = activity.normalizeNumber(input.getText().toString().trim());
                    boolean task = isTaskType(claimType) && Boolean.TRUE.equals(activity.showTaskMarks);
                    item.claimType = claimType;
                    item.value = value;
                    item.primaryFlag = takeOut.isChecked();
                    item.secondaryFlag = task && taskPassed.isChecked();
                    // The label is what the clock-in shows: the type, its value and, for a task
                    // type, whether the task passed.
                    item.label = claimType + value + (task ? (item.secondaryFlag ? "(\u4efb\u52a1\u8fc7)" : "(\u4efb\u52a1\u672a\u8fc7)") : "");
                    activity.updateUI();
                }).show();
    }

    /** A type change offers that type's suggestions and shows the task switch only for task types. */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
        EditMicSlotClaimsActivity activity = (EditMicSlotClaimsActivity) adapter.extra;
        String type = TYPES.get(index);
        activity.populateSuggestions(input, type);
        taskPassed.setVisibility(isTaskType(type) && Boolean.TRUE.equals(activity.showTaskMarks) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
