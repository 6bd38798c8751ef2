package app.core;

/**
 * The body of a fight-settings update: the group and its bidding, cut-in and buy-8 rules.
 */
public final class BiddingHierarchyRequest {
    public String groupId;
    public String bidding;
    public String cutIn;
    public String buy8;

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setBidding(String bidding) {
        this.bidding = bidding;
    }

    public final void setCutIn(String cutIn) {
        this.cutIn = cutIn;
    }

    public final void setBuy8(String buy8) {
        this.buy8 = buy8;
    }
}
