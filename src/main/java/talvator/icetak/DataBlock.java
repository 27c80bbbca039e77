package talvator.icetak;

/**
 * A block of data that a record refers to.
 */
public interface DataBlock {
}
