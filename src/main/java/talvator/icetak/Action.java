package talvator.icetak;

/**
 * A binding not yet looked at: it gives the handle of its kind when asked.
 */
@FunctionalInterface
public interface Action {
    Handle getKind();
}
