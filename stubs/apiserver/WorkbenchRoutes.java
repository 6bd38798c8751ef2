package apiserver;

/**
 * Part of the app's API server replacement (see README.md here): placeholder for the work bench
 * and group routes, written in another branch; it serves no path yet.
 */
final class WorkbenchRoutes implements Routes {
    @Override
    public Object handle(Call call) {
        return NOT_MINE;
    }
}
