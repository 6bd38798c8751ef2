/*
 * Callback that writes one value of a given type through a JsonEmitter.
 */
package app.core;

import java.lang.reflect.Type;

public interface ValueBinder {
   void bindValue(JsonEmitter writer, Object source, Object value, Type type);
}
