package app.core;

import java.util.Objects;

/**
 * One editable mic-slot claim: the member, the claim value and type, its two flags and its queue
 * index (-1 when it has none), with the label shown for it. Items are equal when every field is,
 * so the editor can tell whether anything changed.
 */
public final class SlotItem {
    public final String userId;
    public final String name;
    public final String avatar;
    public String value;
    public String claimType;
    public boolean primaryFlag;
    public boolean secondaryFlag;
    public int slotIndex;
    public String label;
    public boolean missingMember;
    /** A mock member's claim: the member picker can't offer it, so a pick keeps it. */
    public boolean locked;

    public SlotItem(String userId, String name, String avatar, String value, String claimType, boolean primaryFlag, boolean secondaryFlag, int slotIndex) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
        this.value = value;
        this.claimType = claimType;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.slotIndex = slotIndex;
        this.locked = userId.startsWith("[[mock]]");
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SlotItem)) {
            return false;
        }
        SlotItem o = (SlotItem) other;
        return Objects.equals(userId, o.userId) && Objects.equals(value, o.value) && Objects.equals(claimType, o.claimType)
                && primaryFlag == o.primaryFlag && secondaryFlag == o.secondaryFlag && slotIndex == o.slotIndex
                && Objects.equals(label, o.label) && missingMember == o.missingMember && locked == o.locked;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(userId, value, claimType, slotIndex);
    }
}
