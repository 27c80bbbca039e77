/*
 * Contract for getting a resource handle, either from a request with options or from a key.
 */
package talvator.icetak;

public interface RemoteService {
    @NonNull2
    ResourceHandle requestWithOptions(@NonNull2 Request2 request, @NonNull2 RequestOptions options);

    @NonNull2
    ResourceHandle requestByKey(@NonNull2 Key key);
}
