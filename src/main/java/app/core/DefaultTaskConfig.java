/*
 * Concrete BaseTaskConfig offering an empty constructor and a copy constructor that defers to the
 * base copy.
 */
package app.core;

public final class DefaultTaskConfig extends BaseTaskConfig {

    public DefaultTaskConfig() {
    }

    public DefaultTaskConfig(DefaultTaskConfig copy) {
        super(copy);
    }
}
