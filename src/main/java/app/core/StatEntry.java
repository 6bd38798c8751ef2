package app.core;

/**
 * One gift record as the server gives it: its name and amount, the text to show for the amount,
 * and the title and description of its detail line.
 */
public final class StatEntry {
    private String name;
    private Double value;
    private String displayValue;
    private String valueText;
    private String title;
    private String description;
    private String alternateDescription;

    public final String getName() {
        return name;
    }

    public final Double getValue() {
        return value;
    }

    public final String getDisplayValue() {
        return displayValue;
    }

    public final String getValueText() {
        return valueText;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getAlternateDescription() {
        return alternateDescription;
    }
}
