package app.core;

import java.lang.reflect.Type;

/**
 * Renders a lambda as the function type it implements, for example "Function2<Object, Object>".
 */
public final class LambdaRenderer {
    private LambdaRenderer() {
    }

    public static String renderLambdaToString(Object lambda) {
        Type[] types = lambda.getClass().getGenericInterfaces();
        String text = types.length > 0 ? types[0].getTypeName() : lambda.getClass().getName();
        return text.startsWith("kotlin.jvm.functions.") ? text.substring("kotlin.jvm.functions.".length()) : text;
    }
}
