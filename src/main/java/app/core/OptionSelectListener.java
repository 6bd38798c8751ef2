package app.core;

/**
 * Takes the option picked from a list of names.
 */
public interface OptionSelectListener {
    void onCardNameChosen(String name);
}
