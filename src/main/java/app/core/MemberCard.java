package app.core;

/**
 * One kind of a member's top-task cards in the card editor: its id (null for a card added here),
 * the expiry label ("永久" or "yyyy-MM-dd") and time, how many the member holds now (count) and
 * held when the editor opened (usedCount), and whether it was added here (selected). period is
 * the name of the card, as its group shows it.
 */
public final class MemberCard {
    public final Long cardId;
    public final String expireDate;
    public final Long expireTime;
    public int count;
    public final int usedCount;
    public boolean selected;
    public boolean originalSelected;
    public String period;

    public MemberCard(Long cardId, String expireDate, Long expireTime, Integer count, boolean selected) {
        this.cardId = cardId;
        this.expireDate = expireDate;
        this.expireTime = expireTime;
        this.count = count != null ? count : 0;
        // A card added here starts from none held, so its whole count shows as an increase.
        this.usedCount = selected ? 0 : this.count;
        this.selected = selected;
        this.originalSelected = false;
    }
}
