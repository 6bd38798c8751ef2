package app.core;

import java.util.List;

/**
 * The records of one gift type with their total: amount is the summed value, unit the text shown
 * for it when not empty.
 */
public final class GiftTypeGroup {
    public final String name;
    public final List records;
    public final double amount;
    public final String unit;

    public GiftTypeGroup(String name, List records, double amount, String unit) {
        this.name = name;
        this.records = records;
        this.amount = amount;
        this.unit = unit;
    }
}
