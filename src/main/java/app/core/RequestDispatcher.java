/*
 * Contract for issuing and querying MultiTask requests that return a ScanResult, plus
 * cancellation.
 */
package app.core;

import java.util.Map;

public interface RequestDispatcher {

    ScanResult request(MultiTask multiTask, Map map);

    ScanResult query(MultiTask multiTask);

    void cancel();
}
