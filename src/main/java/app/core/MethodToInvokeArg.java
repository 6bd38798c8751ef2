package app.core;

/**
 * What a generated message's dynamicMethod is asked for, in the order its switch numbers them.
 */
public enum MethodToInvokeArg {
    GET_MEMOIZED_IS_INITIALIZED,
    SET_MEMOIZED_IS_INITIALIZED,
    BUILD_MESSAGE_INFO,
    NEW_MUTABLE_INSTANCE,
    NEW_BUILDER,
    GET_DEFAULT_INSTANCE,
    GET_PARSER
}
