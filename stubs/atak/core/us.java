// Stand-in of the map host: its HTTP client. A client is made for one URL; its request builder
// (us.a) sends a GET and returns the response (uu).
package atak.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class us {

    private final String url;
    private HttpURLConnection connection;

    public us(String url) {
        this.url = url;
    }

    /** Closes the client's connection. */
    public void c() {
        if (connection != null)
            connection.disconnect();
    }

    /** The request builder of a client. */
    public static class a {

        private final us client;

        public a(us client) {
            this.client = client;
        }

        /** Makes the request a GET. */
        public a b() {
            return this;
        }

        /** Sends the request and returns the response. */
        public uu a() throws IOException {
            client.connection = (HttpURLConnection) new URL(client.url).openConnection();
            return new uu(client.connection);
        }
    }
}
