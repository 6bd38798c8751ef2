/*
 * Interface for objects that hand out a TraceSession through getSource.
 */
package app.core;

public interface ItemSource2 {
   TraceSession getSource();
}
