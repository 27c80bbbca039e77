package talvator.icetak;

/**
 * The interceptors a request goes through.
 */
public interface InterceptorChain {
}
