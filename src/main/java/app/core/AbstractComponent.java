package app.core;

/**
 * A monitoring component, built through its no-arg constructor; it names the product it belongs to.
 */
public abstract class AbstractComponent {
    public abstract String getProductId();
}
