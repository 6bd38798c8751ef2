package app.core;

/**
 * The value a ConsensusDecision holds until its decision is made.
 */
public final class ConsensusSymbols {
    public static final Object NO_DECISION = new Object() {
        @Override
        public String toString() {
            return "NO_DECISION";
        }
    };

    private ConsensusSymbols() {
    }
}
