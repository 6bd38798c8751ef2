package app.core;

/**
 * Makes new instances of protocol messages.
 */
public class InstanceSchema {
}
