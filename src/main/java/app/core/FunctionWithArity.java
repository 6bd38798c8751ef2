package app.core;

public abstract class FunctionWithArity extends LambdaBase implements ArityFunction {
    public final int arity;

    public FunctionWithArity(int arity, Completion completion) {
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
            return LambdaRenderer.renderLambdaToString(this);
        }
        return super.toString();
    }
}
