package app.core;

/**
 * Base of the settings screens; an ActivityContext, so logout and the other account actions can
 * act on it.
 */
public class BaseActivity extends ActivityContext {
}
