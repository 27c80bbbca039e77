// Stand-in of the licensing servers (the vendor's key activation server and a tactical licence
// server), which cannot be had. It listens on loopback and refuses every activation and
// deactivation, naming the licence it refused; it grants no licence and makes no key.
package licensing.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class LicensingServer {

    private final HttpServer server;

    /** Listens on 127.0.0.1 at the port (0 picks a free one). */
    public LicensingServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/", this::refuseKey);
        server.createContext("/rest/tactical/", this::refuseTactical);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Key activation (JSON request body) or deactivation (query): answered with a refusal code. */
    private void refuseKey(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String licenseId = query(exchange, "licenseId");
        if (licenseId == null && !body.isEmpty()) {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            licenseId = request.has("licenseId") ? request.get("licenseId").getAsString() : null;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", 403);
        reply.addProperty("returnCodeDescr", "License " + licenseId + " is not known to this server");
        reply.addProperty("activationCode", "");
        send(exchange, reply);
    }

    /** Tactical activation or deactivation of a licence block: the block is not found. */
    private void refuseTactical(HttpExchange exchange) throws IOException {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("code", "request.destination.notfound");
        attributes.addProperty("message", "License block " + query(exchange, "licenseFeatureBlockId") + " not found");
        JsonObject reply = new JsonObject();
        reply.addProperty("messageType", "Error");
        reply.add("attributes", attributes);
        send(exchange, reply);
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0 && pair.substring(0, i).equals(name)) {
                    return URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, JsonObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(403, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in: java licensing.server.LicensingServer [port] */
    public static void main(String[] args) throws IOException {
        LicensingServer server = new LicensingServer(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Licensing stand-in refusing on http://127.0.0.1:" + server.getPort());
    }
}
