package talvator.icetak;

/**
 * Additional data handed with a record.
 */
public interface ExtraData {
}
