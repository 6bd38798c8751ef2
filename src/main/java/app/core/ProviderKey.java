package app.core;

import java.io.Serializable;

/**
 * What a value provider refers to: a field of a class, a native global and the like.
 */
public abstract class ProviderKey implements Serializable {
    private static final long serialVersionUID = 1L;
}
