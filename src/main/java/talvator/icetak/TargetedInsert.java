package talvator.icetak;

/**
 * An INSERT statement whose table is chosen; the values come next.
 */
public interface TargetedInsert {
}
