package app.core;

public abstract class BaseWrapper extends Wrapper {
}
