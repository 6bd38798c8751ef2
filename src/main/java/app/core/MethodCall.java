package app.core;

import java.lang.reflect.Method;

/**
 * Two roles: a reflected method with its target and argument (a registration that is invoked
 * later), or a call that arrives on a method channel: the method's name and its arguments.
 */
public final class MethodCall {

    public final Object method;
    public final Object target;
    public final Object args;
    public final Object arguments;

    public MethodCall(Method method, Object target, Object args) {
        this.method = method;
        this.target = target;
        this.args = args;
        this.arguments = args;
    }

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.target = null;
        this.args = arguments;
        this.arguments = arguments;
    }

    /** The value under key when the arguments are a map, else null. */
    public Object argument(String key) {
        return arguments instanceof java.util.Map ? ((java.util.Map) arguments).get(key) : null;
    }
}
