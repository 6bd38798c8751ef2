package app.core;

import java.lang.reflect.Type;

/**
 * Deserializes an object read from a {@link JsonReader2}.
 *
 * @param <T> the type of object produced
 */
public interface JsonDeserializer<T> {

    /**
     * @param json the source being read
     * @param typeOfT the type of the object to deserialize to
     * @param context additional context for this call
     * @return the deserialized object
     */
    T deserialize(JsonReader2 json, Type typeOfT, Object context);
}
