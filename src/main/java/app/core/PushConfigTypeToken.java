package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The type of the push settings file: vendor name to that vendor's key-value settings.
 */
public final class PushConfigTypeToken extends TypeToken<Map<String, Map<String, String>>> {
}
