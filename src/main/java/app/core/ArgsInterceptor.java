package app.core;

/**
 * The last link of the argument chain: joins the arguments, separated by spaces, into one message
 * and hands it to the start of the message chain.
 */
public final class ArgsInterceptor implements LogInterceptor {

    @Override
    public final void intercept(PolicyConsentManager chain, int index, LogLevel level, String tag, Object[] args) {
        StringBuilder message = new StringBuilder();
        for (Object arg : args) {
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(arg);
        }
        chain.proceedWithString(-1, level, tag, message.toString());
    }
}
