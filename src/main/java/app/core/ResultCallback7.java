/*
 * Callback receiving either a result map or an error code and message.
 */
package app.core;

import java.util.Map;

public interface ResultCallback7 {
    void onResult(Map map);

    void onError(int i, String str);
}
