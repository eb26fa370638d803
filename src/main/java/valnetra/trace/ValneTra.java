/*
 * Chooses the tracing implementation once, when the class loads. It looks up a named TraceImpl
 * subclass by reflection and builds it with the empty tag. It falls back to a plain TraceImpl when
 * the lookup or the construction fails, so impl is never null. Any failure is logged after impl is
 * set.
 */
package valnetra.trace;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ValneTra {

  public static final TraceImpl impl;

  static {
    TraceImpl traceImpl = null;
    Throwable throwable = null;
    Level level = Level.WARNING;
    Class<? extends TraceImpl> implClass = null;
    try {
      implClass =
          Class.forName("io.valnetra.impl.SecretValneTraImpl$ValneTraImpl").asSubclass(TraceImpl.class);
    } catch (ClassNotFoundException e) {
      // A missing class is the expected case, so it is logged at FINE rather than WARNING.
      level = Level.FINE;
      throwable = e;
    } catch (Throwable t) {
      throwable = t;
    }

    if (implClass != null) {
      try {
        traceImpl = implClass.getConstructor(TraceTag.class).newInstance(TraceImpl.EMPTY_TAG);
      } catch (Throwable t) {
        throwable = t;
      }
    }

    if (traceImpl == null) {
      traceImpl = new TraceImpl(TraceImpl.EMPTY_TAG);
    }
    impl = traceImpl;
    if (throwable != null) {
      Logger.getLogger(ValneTra.class.getName()).log(level, "Error during ValneTra.<clinit>", throwable);
    }
  }

  /**
   * Returns the shared no-op {@link TraceEvent}.
   *
   * @return the no-op event
   */
  public static TraceEvent getEvent() {
    Objects.requireNonNull(impl);
    return TraceImpl.NOOP_EVENT;
  }
}
