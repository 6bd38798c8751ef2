package app.core;

/**
 * Something that gives a message of its type (a builder gives its message).
 */
public interface ConfigProvider {
    Channel getConfig();
}
