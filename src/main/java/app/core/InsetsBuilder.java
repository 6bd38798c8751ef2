package app.core;

/**
 * Builds window insets, starting empty or from a copy of given insets.
 */
public abstract class InsetsBuilder {
    public final WindowInsetsCompat host;

    public InsetsBuilder() {
        this(new WindowInsetsCompat());
    }

    public InsetsBuilder(WindowInsetsCompat host) {
        this.host = host;
    }

    /**
     * Applies insets set per inset type before building; this builder takes none per type, so
     * there is nothing to apply.
     */
    public void applyPendingInsets() {
    }

    public abstract WindowInsetsCompat buildCompat();

    public abstract void replaceSystemInsets(InsetsCompat insets);

    public abstract void setConsumer(InsetsCompat insets);
}
