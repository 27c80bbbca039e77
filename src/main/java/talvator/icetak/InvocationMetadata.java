package talvator.icetak;

/**
 * What is known of the invoked method (its name, its statement).
 */
public interface InvocationMetadata {
}
