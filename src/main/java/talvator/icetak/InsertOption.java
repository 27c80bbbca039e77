package talvator.icetak;

/**
 * An option of an INSERT statement (a TTL, a timestamp...).
 */
public interface InsertOption {
}
