/*
 * Holds the remaining round settings from the server behind getters: on/off switches for kinds of
 * rounds, a per-round top card limit and constraint rules.
 */
package app.core;

import java.util.List;

/**
 * A group's other round settings as the server sends them: which kinds of rounds are on, the top
 * cards allowed per round and the constraint rules.
 */
public final class RoundOtherSettings {
    /**
     * The switches start as null, so unset must be told apart from false;
     * Boolean.TRUE.equals(value) reads null as off.
     */
    private Boolean enableSpeedRound;
    private Boolean enableTaskRound;
    private Boolean enableTopCardRound;
    private Boolean enableFixedRound;
    private Boolean enableRoundDelay;
    /**
     * Boxed too, and null unless filled in.
     */
    private Integer topCardPerRound;
    /**
     * getConstraints returns this list itself, not a copy, so changes through it alter this
     * object; it may be null.
     */
    private List<ConstraintItem> constraints;
    private Boolean enableTransferRound;
    private Boolean enableProxyRound;
    private Boolean enableSingleKill;

    public final Boolean getEnableSpeedRound() {
        return enableSpeedRound;
    }

    public final Boolean getEnableTaskRound() {
        return enableTaskRound;
    }

    public final Boolean getEnableTopCardRound() {
        return enableTopCardRound;
    }

    public final Boolean getEnableFixedRound() {
        return enableFixedRound;
    }

    public final Boolean getEnableRoundDelay() {
        return enableRoundDelay;
    }

    public final Integer getTopCardPerRound() {
        return topCardPerRound;
    }

    public final List<ConstraintItem> getConstraints() {
        return constraints;
    }

    public final Boolean getEnableTransferRound() {
        return enableTransferRound;
    }

    public final Boolean getEnableProxyRound() {
        return enableProxyRound;
    }

    public final Boolean getEnableSingleKill() {
        return enableSingleKill;
    }
}
