package app.core;

/**
 * Base of the screens that manage their own toolbar (report and file viewer screens); the
 * toolbar is set as the support action bar by each screen.
 */
public class BaseToolbarActivity extends ActivityContext {
}
