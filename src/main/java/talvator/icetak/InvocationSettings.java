package talvator.icetak;

/**
 * The settings an invocation runs with (its profile, its timeout).
 */
public interface InvocationSettings {
}
