/*
 * Declares no methods, so implementing it adds no members to a class.
 */
package app.core;

public interface BaseContract {
}
