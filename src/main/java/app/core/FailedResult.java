package app.core;

/**
 * The result of a channel operation that failed, such as a send to a full or closed channel.
 */
public class FailedResult {
}
