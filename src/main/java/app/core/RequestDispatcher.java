package app.core;

import java.util.Map;

/**
 * request takes an extra map that query does not.
 */
public interface RequestDispatcher {

    DispatchResult request(MultiTask multiTask, Map map);

    DispatchResult query(MultiTask multiTask);

    void cancel();
}
