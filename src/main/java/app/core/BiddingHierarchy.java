package app.core;

/**
 * A group's fight settings as the server keeps them: the bidding, cut-in and buy-8 rules.
 */
public final class BiddingHierarchy {
    public String bidding;
    public String cutIn;
    public String buy8;

    public final String getBidding() {
        return bidding;
    }

    public final String getCutIn() {
        return cutIn;
    }

    public final String getBuy8() {
        return buy8;
    }
}
