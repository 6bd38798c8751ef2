package app.core;

/**
 * HTTP headers as alternating names and values.
 */
public class HeaderList {
    public final String[] namesAndValues;

    public HeaderList(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    /**
     * The last value given for the name, ignoring case; null when there is none.
     */
    public final String get(String name) {
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) {
                return namesAndValues[i + 1];
            }
        }
        return null;
    }

    public final String name(int index) {
        return namesAndValues[index * 2];
    }

    public final String value(int index) {
        return namesAndValues[index * 2 + 1];
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            sb.append(namesAndValues[i]).append(": ").append(namesAndValues[i + 1]).append('\n');
        }
        return sb.toString();
    }
}
