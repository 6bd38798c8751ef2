package app.core;

/**
 * A numeric value with a text label and a unit.
 */
public final class LabeledValue {

    public final String label;
    public final double amount;
    public final String unit;

    public LabeledValue(String label, double amount, String unit) {
        this.label = label;
        this.amount = amount;
        this.unit = unit;
    }
}
