package app.core;

/**
 * The parser a generated message hands out; parsing itself goes through the message's default
 * instance.
 */
public final class MessageParserImpl implements MessageParser {
}
