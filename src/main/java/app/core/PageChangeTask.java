package app.core;

/**
 * Notes, on the APM worker, the page the app showed when it went to the background; "" once that
 * page is destroyed while in the background.
 */
public final class PageChangeTask implements Runnable {
    public final String page;

    public PageChangeTask(String page) {
        this.page = page;
    }

    @Override
    public void run() {
        AppState.backgroundPage = page;
    }
}
