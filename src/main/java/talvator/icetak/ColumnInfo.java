package talvator.icetak;

/**
 * The columns of an entity.
 */
public interface ColumnInfo {
}
