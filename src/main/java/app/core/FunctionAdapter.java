package app.core;

/**
 * A function that calls a method of a receiver: it names the method, its owner class and its
 * JVM signature.
 */
public abstract class FunctionAdapter extends FunctionBase {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;

    public FunctionAdapter(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity);
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }
}
