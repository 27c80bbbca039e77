package talvator.icetak;

/**
 * A query of a list of queries.
 */
public interface Query {
}
