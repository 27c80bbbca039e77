package talvator.icetak;

/**
 * Told when a platform call is not implemented; a handler may throw or return, and the caller
 * then goes on without a result.
 */
public interface PlatformHandler {
    void unimplemented(String method);
}
