package talvator.icetak;

/**
 * The context a request runs in, handed to interceptors and result wrappers.
 */
public interface RequestContext {
}
