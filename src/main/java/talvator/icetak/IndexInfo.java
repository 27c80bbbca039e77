package talvator.icetak;

/**
 * The table or index an entity is read from and written to.
 */
public interface IndexInfo {
}
