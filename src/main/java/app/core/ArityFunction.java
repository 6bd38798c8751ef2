package app.core;

/**
 * A function with a fixed number of arguments.
 */
public interface ArityFunction extends kotlin.Function {

    /**
     * Returns the number of arguments that this function takes.
     */
    int getArity();
}
