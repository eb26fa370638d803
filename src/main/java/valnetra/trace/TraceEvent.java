/*
 * An event holder whose constructor takes an id and stores nothing.
 */
package valnetra.trace;

public final class TraceEvent {
  @SuppressWarnings({"UnusedVariable", "unused"})
  public TraceEvent(long eventId) {
  }
}
