/*
 * Holds a display claim and a round start time as private strings exposed only by getters. Nothing
 * in the class assigns them.
 */
package app.core;

public final class RoundState {
    private String displayClaim;
    private String roundStartTime;

    public final String getDisplayClaim() {
        return displayClaim;
    }

    public final String getRoundStartTime() {
        return roundStartTime;
    }
}
