package com.valrotra.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the platform server, which can't be had: a small working replacement on a loopback
 * port that keeps its data in memory. It speaks the protocol of com.valrotra.client.HttpIrisClient
 * (POST /login, /request, /events, /logout; PUT and GET /files/&lt;id&gt; for attachment bytes)
 * and serves the commands that the program's jobs send (see Platform): session login for the
 * users it is given, persons, channels, presence reports, text-message sessions, file data and
 * private calls.
 * Every answer is computed from what it holds; a command it doesn't serve answers with an error
 * naming the command.
 * <p>
 * Run it on its own with: {@code PlatformServer <port> <user>:<password>... #<channel>...}
 */
public class PlatformServer {
   private static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() { }.getType();

   private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).serializeNulls().create();
   private final Platform platform = new Platform();
   private HttpServer http;
   private ExecutorService executor;

   public static void main(String[] args) throws IOException {
      PlatformServer server = new PlatformServer();
      for (String arg : Arrays.copyOfRange(args, 1, args.length)) {
         if (arg.startsWith("#")) {
            server.addChannel(arg.substring(1), null);
         } else {
            String[] user = arg.split(":", 2);
            server.addUser(user[0], user.length > 1 ? user[1] : "", user[0], "");
         }
      }
      System.out.println("Platform server at " + server.start(Integer.parseInt(args[0])));
   }

   /**
    * Adds a person who can log in; returns the person's id.
    */
   public String addUser(String username, String password, String firstName, String lastName) {
      return platform.addPerson(username, password, firstName, lastName);
   }

   /**
    * Adds a channel of the organisation; returns its id.
    */
   public String addChannel(String name, String color) {
      return platform.addChannel(name, color);
   }

   /**
    * Starts listening on 127.0.0.1 at the port (0 picks a free one); returns the URL to log in at.
    */
   public synchronized String start(int port) throws IOException {
      http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
      executor = Executors.newCachedThreadPool(runnable -> {
         Thread thread = new Thread(runnable, "platform-server");
         thread.setDaemon(true);
         return thread;
      });
      http.setExecutor(executor);
      http.createContext("/", this::handle);
      http.start();
      String url = "http://127.0.0.1:" + http.getAddress().getPort();
      platform.setUrl(url);
      return url;
   }

   public synchronized void stop() {
      if (http != null) {
         http.stop(0);
         executor.shutdownNow();
         http = null;
      }
   }

   private void handle(HttpExchange exchange) throws IOException {
      try {
         String path = exchange.getRequestURI().getPath();
         String token = token(exchange);
         if (path.startsWith("/files/")) {
            files(exchange, path.substring("/files/".length()));
            return;
         }
         Map<String, Object> body = gson.fromJson(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8), MAP_TYPE);
         switch (path) {
            case "/login":
               reply(exchange, 200, platform.login(body));
               break;
            case "/logout":
               platform.logout(token);
               reply(exchange, 200, event("sess:LogoutResponse", "SERV:sess:", new HashMap<String, Object>()));
               break;
            case "/events":
               Map<String, Object> events = new HashMap<String, Object>();
               events.put("events", platform.takeEvents(token));
               reply(exchange, 200, events);
               break;
            case "/request":
               reply(exchange, 200, platform.request(token, body));
               break;
            default:
               throw new PlatformError(404, "No such path: " + path);
         }
      } catch (PlatformError e) {
         Map<String, Object> error = new HashMap<String, Object>();
         error.put("error", e.getMessage());
         reply(exchange, e.status, error);
      } catch (RuntimeException e) {
         Map<String, Object> error = new HashMap<String, Object>();
         error.put("error", e.toString());
         reply(exchange, 500, error);
      }
   }

   private void files(HttpExchange exchange, String id) throws IOException {
      if ("PUT".equals(exchange.getRequestMethod())) {
         platform.putFile(id, read(exchange.getRequestBody()));
         exchange.sendResponseHeaders(200, -1);
      } else {
         byte[] bytes = platform.getFile(id);
         exchange.sendResponseHeaders(200, bytes.length);
         try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
         }
      }
      exchange.close();
   }

   private static String token(HttpExchange exchange) {
      String authorization = exchange.getRequestHeaders().getFirst("Authorization");
      return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
   }

   static Map<String, Object> event(String type, String source, Map<String, Object> attributes) {
      Map<String, Object> event = new LinkedHashMap<String, Object>();
      event.put("type", type);
      event.put("source", source);
      event.put("attributes", attributes);
      return event;
   }

   private void reply(HttpExchange exchange, int status, Map<String, Object> json) throws IOException {
      byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      exchange.sendResponseHeaders(status, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
         out.write(bytes);
      }
   }

   private static byte[] read(InputStream in) throws IOException {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; ) {
         bytes.write(buffer, 0, n);
      }
      return bytes.toByteArray();
   }

   /**
    * An error answer: its HTTP status and the message that the client's future fails with.
    */
   static class PlatformError extends RuntimeException {
      final int status;

      PlatformError(int status, String message) {
         super(message);
         this.status = status;
      }
   }
}
