/*
 * Base for observables that wrap one upstream Observable. It rejects a null source when
 * constructed and exposes the source to subclasses as a final field.
 */
package app.core;

import java.util.Objects;

public abstract class AbstractSourceObservable extends Observable {

    public final Observable source;

    public AbstractSourceObservable( Observable source )
	{
        // The message is passed to the NullPointerException, so no instance can hold a null
        // source.
        Objects.requireNonNull( source, "source is null" );
        this.source = source;
    }
}
