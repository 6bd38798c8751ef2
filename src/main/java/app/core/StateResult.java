package app.core;

import java.util.ArrayList;

/**
 * The handlers a job state holds, told when the job completes.
 */
public final class StateResult extends ArrayList<Object> {
}
