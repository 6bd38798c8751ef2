package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Named values the performance monitor reports with its start data.
 */
public final class PropertyStore extends ConcurrentHashMap<String, Object> {
}
