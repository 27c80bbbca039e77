package talvator.icetak;

/**
 * What an interceptor makes of a request.
 */
public interface InterceptResult {
}
