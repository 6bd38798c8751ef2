package app.core;

/**
 * A row of a checkbox list: the name it stands for (shown as is) and whether it is checked.
 */
public final class CheckableItem {
    public final String key;
    public final String label;
    public boolean checked;

    public CheckableItem(String name, boolean checked) {
        this.key = name;
        this.label = name;
        this.checked = checked;
    }
}
