package app.core;

import java.util.List;

/**
 * A member's top-task cards as the server lists them.
 */
public final class CardsResponse {
    public List<RewardCard> cards;

    public final List<RewardCard> getCards() {
        return cards;
    }
}
