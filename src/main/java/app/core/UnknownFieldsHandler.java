package app.core;

/**
 * The unknown-field schema of lite messages: their unknown fields are the message's UnknownFields,
 * merged by SchemaUtils.
 */
public final class UnknownFieldsHandler {
}
