/*
 * An abstract base whose two constructors, plain and copying, both set no state.
 */
package app.core;

public abstract class BaseTaskConfig {

    public BaseTaskConfig() {
    }

    public BaseTaskConfig(BaseTaskConfig copy) {
    }
}
