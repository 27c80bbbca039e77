package talvator.icetak;

/**
 * Both hooks return null by default, so subclasses override only the ones they need.
 */
public abstract class DefaultInterceptor implements Interceptor {
    @Override
    public InterceptResult intercept(InterceptorChain chain, RequestContext context) {
        return null;
    }

    @Override
    public ResponseHandler createHandler(InterceptorChain chain, HandlerOptions options) {
        return null;
    }
}
