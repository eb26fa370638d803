/*
 * A tag holder whose constructor takes a subject and an id and stores neither.
 */
package valnetra.trace;

public final class TraceTag {
  @SuppressWarnings({"UnusedVariable", "unused"})
  public TraceTag(String subject, long tagId) {
  }
}
