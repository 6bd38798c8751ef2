package app.core;

public final class ModeConfig {
    public final ModeSettings config;
    public int mode;

    /**
     * Stores mode as given. Only the two-argument constructor limits it to 0, 1 or 2.
     */
    public ModeConfig(MultiTaskHelper helper, int mode, int reserved) {
        this.mode = mode;
        this.config = helper;
    }

    // Any mode other than 1 or 2 falls back to 0
    public ModeConfig(MultiTaskHelper helper, int mode) {
        this(helper, mode == 1 ? 1 : (mode == 2 ? 2 : 0), 0);
    }
}
