/*
 * Pairs each brightness mode with a fixed label string and looks a mode up by that label.
 */
package app.core;

public enum Brightness {
    LIGHT("Brightness.light"),
    DARK("Brightness.dark");

    public final String label;

    Brightness(String label) {
        this.label = label;
    }

    public static Brightness fromLabel(String label) throws NoSuchFieldException {
        Brightness[] values = values();
        int count = values.length;

        for (int index = 0; index < count; ++index) {
            Brightness brightness = values[index];
            if (brightness.label.equals(label)) {
                return brightness;
            }
        }

        // Reached for any label with no exact, case-sensitive match, null included, since
        // equals(null) is false.
        throw new NoSuchFieldException("No such Brightness: " + label);
    }
}
