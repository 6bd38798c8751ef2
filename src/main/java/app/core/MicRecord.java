package app.core;

/**
 * A host slot of a member's settlement, as the server sends it: when the slot starts and the mic
 * order shown for it.
 */
public final class MicRecord {
    private String slotStartTime;
    private String micOrder;

    public final String getSlotStartTime() {
        return this.slotStartTime;
    }

    public final String getMicOrder() {
        return this.micOrder;
    }
}
