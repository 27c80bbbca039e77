package talvator.icetak;

/**
 * Something known by a name (Item).
 */
public interface Named {
}
