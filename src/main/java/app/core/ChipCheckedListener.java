package app.core;

import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

/**
 * Keeps the chip group's recorded checked chip in step when a chip toggles.
 */
public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ChipGroup chipGroup;

    @Override
    public final void onCheckedChanged(CompoundButton checkedChip, boolean isChecked) {
        ChipGroup chipGroup = this.chipGroup;
        if (chipGroup.m) return;
        if (chipGroup.getCheckedChipIds().isEmpty() && chipGroup.i) {
            // Nothing would stay checked: keep the pressed chip checked.
            chipGroup.e(checkedChip.getId(), true);
            chipGroup.l = checkedChip.getId();
            return;
        }

        int checkedId = checkedChip.getId();
        if (isChecked) {
            int previousCheckedId = chipGroup.l;
            // A different recorded chip is unchecked only when h is set; an l of -1 is skipped.
            if (previousCheckedId != -1 && previousCheckedId != checkedId && chipGroup.h)
                chipGroup.e(previousCheckedId, false);
            ChipGroup.c(chipGroup, checkedId);
        } else {
            // Unchecking clears the record only when it is the recorded chip.
            if (chipGroup.l == checkedId) {
                ChipGroup.c(chipGroup, -1);
            }
        }
    }

    public ChipCheckedListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }
}
