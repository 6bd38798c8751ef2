package app.core;

/**
 * HTTP headers as alternating names and values.
 */
public class HeaderList {
    public final String[] namesAndValues;

    public HeaderList(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    /** The headers of a response of the app's client, one entry a value; null gives null. */
    public static HeaderList of(java.util.Map<String, java.util.List<String>> headers) {
        if (headers == null) {
            return null;
        }
        java.util.List<String> namesAndValues = new java.util.ArrayList<>();
        for (java.util.Map.Entry<String, java.util.List<String>> entry : headers.entrySet()) {
            for (String value : entry.getValue()) {
                namesAndValues.add(entry.getKey());
                namesAndValues.add(value);
            }
        }
        return new HeaderList(namesAndValues.toArray(new String[0]));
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
