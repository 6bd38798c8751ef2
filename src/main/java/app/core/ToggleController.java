package app.core;

/**
 * Keeps the pages of a pager in step: told when the adapter's data changed (setChecked), when a
 * page was selected or scrolled (update), and when the host's lifecycle moved (setEnabled).
 */
public interface ToggleController {
    void setChecked(boolean dataChanged);

    void update(boolean dataChanged);

    void setEnabled(boolean dataChanged);
}
