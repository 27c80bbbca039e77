// Stand-in of the map host: a response of its HTTP client (us).
package atak.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class uu implements AutoCloseable {

    private final HttpURLConnection connection;

    uu(HttpURLConnection connection) {
        this.connection = connection;
    }

    /** The body of the response, an error body included. */
    public String g() throws IOException {
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null)
            return null;
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            body.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
