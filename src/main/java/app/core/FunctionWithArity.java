/*
 * Continuation-based function object that records a fixed arity. Its toString renders it as a
 * lambda when it has no completion.
 */
package app.core;

public abstract class FunctionWithArity extends ContinuationImpl implements ArityFunction {
    public final int arity;

    public FunctionWithArity(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        if (this.completion == null) {
            // Without a completion, the object is printed as a lambda rather than through the
            // continuation's own toString.
            return LambdaRenderer.renderLambdaToString(this);
        }
        return super.toString();
    }
}
