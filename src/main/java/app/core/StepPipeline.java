package app.core;

import java.util.ArrayList;

/**
 * Steps run in order; more can be added to steps.
 */
public final class StepPipeline {
    public final ArrayList steps = new ArrayList();

    public StepPipeline(Object... steps) {
        for (Object step : steps) {
            this.steps.add(step);
        }
    }
}
