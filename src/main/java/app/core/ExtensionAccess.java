package app.core;

/**
 * Extensions of a message: the lite messages here extend none, so a message is never extendable.
 */
public final class ExtensionAccess {

    public static void requireExtendable(Object message) {
        throw new ClassCastException(message.getClass().getName() + " is not an extendable message");
    }
}
