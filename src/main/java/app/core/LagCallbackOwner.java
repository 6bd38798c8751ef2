package app.core;

/**
 * What a lag-part success callback is run for; the merged code only hands it on.
 */
public class LagCallbackOwner {
}
