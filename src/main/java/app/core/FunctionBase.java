package app.core;

import java.io.Serializable;

/**
 * Base of the small function objects: it only records how many arguments the function takes.
 */
public abstract class FunctionBase implements Serializable {
    public final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return this.arity;
    }
}
