package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Several errors that happened together, kept in order; the first is the cause.
 */
public final class CompositeException extends RuntimeException {
    public final List<Throwable> exceptions;

    public CompositeException(Throwable... errors) {
        super(errors.length + " exceptions occurred.", errors.length > 0 ? errors[0] : null);
        this.exceptions = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(errors)));
    }
}
