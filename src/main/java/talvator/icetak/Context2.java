package talvator.icetak;

/**
 * The context a call is bound or invoked in.
 */
public interface Context2 {
}
