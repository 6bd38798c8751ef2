package app.core;

import java.io.Serializable;

/**
 * One constraint rule of the round settings: the top-task card name(s) it covers and how many
 * such cards a member may hold at most. The screens reach the two values under several names.
 */
public final class ConstraintItem implements Serializable {
    private String cardName;
    private Integer limit;

    public final String getTitle() {
        return cardName;
    }

    public final String getName() {
        return cardName;
    }

    public final void setTitle(String cardName) {
        this.cardName = cardName;
    }

    public final void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public final Integer getMaxCount() {
        return limit;
    }

    public final Integer getValue() {
        return limit;
    }

    public final Integer getSelectedOptions() {
        return limit;
    }

    public final void setLimit(Integer limit) {
        this.limit = limit;
    }

    public final void setSelectedOptions(Integer limit) {
        this.limit = limit;
    }
}
