package talvator.icetak;

/**
 * Where a positioned read from a channel goes.
 */
public interface ReadTarget {
}
