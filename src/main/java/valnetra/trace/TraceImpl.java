/*
 * The base tracing implementation, with a shared empty tag and a no-op event; constructing it with
 * any tag instance other than EMPTY_TAG throws.
 */
package valnetra.trace;

public class TraceImpl {

  public static final TraceTag EMPTY_TAG = new TraceTag("", Long.MIN_VALUE);

  public static final TraceEvent NOOP_EVENT = new TraceEvent(Long.MIN_VALUE);

  @SuppressWarnings({"UnusedVariable", "unused"})
  public TraceImpl(TraceTag tag) {
    if (tag != EMPTY_TAG) {
      throw new AssertionError("nope");
    }
  }
}
