/*
 * Wraps a set of routes whose removal is synchronized. The list and array constructors build an
 * unordered HashSet from their elements, so duplicates collapse. The no-argument constructor uses
 * a LinkedHashSet, which keeps insertion order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;

public final class RouteSet {
    public final HashSet routes;

    public final synchronized void removeRoute(ProxyRoute proxyRoute) {
        Preconditions.checkNotNullParameter(proxyRoute, "route");
        this.routes.remove(proxyRoute);
    }

    public RouteSet(ArrayList array) {
        this.routes = new HashSet(array);
    }

    public RouteSet(String[] strArr) {
        this.routes = new HashSet(Arrays.asList(strArr));
    }

    public RouteSet() {
        this.routes = new LinkedHashSet();
    }
}
