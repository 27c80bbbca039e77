package talvator.icetak;

import com.valrotra.client.HttpIrisClient;
import com.valrotra.client.IrisClientFactory;

/**
 * The one holder of the platform client: hands out the program's single client
 * (IrisClientFactory), which IceServerClient logs in.
 */
public final class ClientHolder {
    private static final ClientHolder INSTANCE = new ClientHolder();

    private ClientHolder() {
    }

    public static ClientHolder getInstance() {
        return INSTANCE;
    }

    public HttpIrisClient getClient() {
        return IrisClientFactory.getClient();
    }
}
