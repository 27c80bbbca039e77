package talvator.icetak;

/**
 * What a RequestResolver answers for a request.
 */
public interface Resolution {
}
