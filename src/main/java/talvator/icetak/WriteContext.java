package talvator.icetak;

/**
 * The context an entity is written in (null handling, the statement built).
 */
public interface WriteContext {
}
