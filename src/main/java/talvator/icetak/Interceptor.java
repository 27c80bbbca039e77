package talvator.icetak;

/**
 * Sees each request on its way through the chain, and may give the handler of its response.
 */
public interface Interceptor {
    InterceptResult intercept(InterceptorChain chain, RequestContext context);

    ResponseHandler createHandler(InterceptorChain chain, HandlerOptions options);
}
