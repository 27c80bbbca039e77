package talvator.icetak;

/**
 * A request sent to the server, answered with an envelope.
 */
public interface Request {
}
