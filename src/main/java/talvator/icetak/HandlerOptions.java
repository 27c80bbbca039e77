package talvator.icetak;

/**
 * Options of a response handler.
 */
public interface HandlerOptions {
}
