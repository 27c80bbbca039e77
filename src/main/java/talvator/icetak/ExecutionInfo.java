package talvator.icetak;

/**
 * What is known of a request's execution (the node tried, warnings...), carried by the
 * exceptions it raised.
 */
public interface ExecutionInfo {
}
