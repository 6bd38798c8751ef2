package app.core;

/**
 * A top-task card a member holds, as the server sends it: the card, how many, and when they expire
 * (epoch milliseconds; null or 0 for never).
 */
public final class RewardCard {
    private Long cardId;
    private String cardName;
    private Integer count;
    private Long expireTime;

    public final Long getCardId() {
        return this.cardId;
    }

    public final String getCardName() {
        return this.cardName;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final Long getExpireTime() {
        return this.expireTime;
    }
}
