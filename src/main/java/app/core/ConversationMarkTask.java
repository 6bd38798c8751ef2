package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A request that marks conversations: state.conversationMap holds the conversations it was given,
 * by conversation ID, and loses each one the marking succeeds for.
 */
public final class ConversationMarkTask {
    public final State state;

    public ConversationMarkTask(State state) {
        this.state = state;
    }

    public static final class State {
        public final Map conversationMap = new HashMap();
    }
}
