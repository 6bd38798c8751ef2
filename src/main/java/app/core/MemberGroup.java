package app.core;

import java.util.List;

/**
 * The cards of one name in the card editor. The list is shared under both field names.
 */
public final class MemberGroup {
    public final String name;
    public final List<MemberCard> cards;
    public final List<MemberCard> members;

    public MemberGroup(String name, List<MemberCard> cards) {
        this.name = name;
        this.cards = cards;
        this.members = cards;
        for (MemberCard card : cards) {
            card.period = name;
        }
    }
}
