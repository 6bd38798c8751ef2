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
        if ((Boolean) reflect(chipGroup, "protectFromCheckedChange", null)) return;
        if (chipGroup.getCheckedChipIds().isEmpty() && chipGroup.isSelectionRequired()) {
            // Nothing would stay checked: keep the pressed chip checked.
            reflect(chipGroup, "setCheckedStateForView", new Class[]{int.class, boolean.class}, checkedChip.getId(), true);
            reflect(chipGroup, "checkedId", null, checkedChip.getId());
            return;
        }

        int checkedId = checkedChip.getId();
        if (isChecked) {
            int previousCheckedId = (Integer) reflect(chipGroup, "checkedId", null);
            // A different recorded chip is unchecked only in single selection; a record of -1 is skipped.
            if (previousCheckedId != -1 && previousCheckedId != checkedId && chipGroup.isSingleSelection())
                reflect(chipGroup, "setCheckedStateForView", new Class[]{int.class, boolean.class}, previousCheckedId, false);
            reflect(chipGroup, "setCheckedId", new Class[]{int.class}, checkedId);
        } else {
            // Unchecking clears the record only when it is the recorded chip.
            if ((Integer) reflect(chipGroup, "checkedId", null) == checkedId) {
                reflect(chipGroup, "setCheckedId", new Class[]{int.class}, -1);
            }
        }
    }

    public ChipCheckedListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    // ChipGroup's members used here are private: reached by reflection. With no parameter types,
    // name is a field, read, or set to the one value given.
    private static Object reflect(ChipGroup group, String name, Class[] types, Object... args) {
        try {
            if (types == null) {
                java.lang.reflect.Field field = ChipGroup.class.getDeclaredField(name);
                field.setAccessible(true);
                if (args.length > 0) {
                    field.set(group, args[0]);
                }
                return field.get(group);
            }
            java.lang.reflect.Method method = ChipGroup.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(group, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
