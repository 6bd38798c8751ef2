package app.core;

public interface ResultSupplier<R> extends BaseFunction {

    R invoke();
}
