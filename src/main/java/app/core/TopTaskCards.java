package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-task cards of a group as the server gives them (the answer to getToptaskCards); its
 * fields are read by whoever shows the cards.
 */
public final class TopTaskCards {
    public List<MemberCards> members;

    public final List<MemberCards> members() {
        return members != null ? members : new ArrayList<MemberCards>();
    }

    /** One member's cards. */
    public static final class MemberCards {
        public String txAccount;
        public List<RewardCard> cards;

        public final List<RewardCard> cards() {
            return cards != null ? cards : new ArrayList<RewardCard>();
        }
    }
}
