package talvator.icetak;

/**
 * A session with the cluster that statements run in.
 */
public interface Session {
}
