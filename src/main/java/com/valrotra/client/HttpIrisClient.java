/*
 * Each public call builds a JSON body and hands a task to send, which runs it on the cached pool
 * while a timer fails the future once the timeout passes. login stores the server URL and, through
 * opened, the session token, then starts a fixed-delay poll that feeds the message listeners.
 * logout, close and a 401 for the current token go through closed, which clears the token and
 * stops the poll. post is the one HTTP path, and the token, state and poller are shared between
 * threads and changed under the instance lock.
 */
package com.valrotra.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.valrotra.capability.definition.DefinitionRegistry;
import com.valrotra.client.connection.ConnectionState;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Listener;
import com.valrotra.client.event.ListenerList;
import com.valrotra.client.event.ListenerRegistration;
import com.valrotra.client.event.SettableClientFuture;
import com.valrotra.client.session.Credentials;
import com.valrotra.client.session.SessionAuthenticatedEvent;
import com.valrotra.client.session.SessionEvent;
import com.valrotra.client.session.SessionExpiredEvent;
import com.valrotra.client.session.SessionInfo;
import com.valrotra.client.session.UsernameAndPasswordCredentials;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Talks to the platform over HTTP with JSON, at the address that the login's credentials give.
 * <ul>
 * <li>POST /login: the credentials; the reply is the session event that becomes SessionInfo, with
 * the session token in its "sessionToken" attribute.</li>
 * <li>POST /request: {command, address, attributes, restful} with the session token as bearer;
 * the reply is the response event {type, source, attributes}.</li>
 * <li>POST /events: the events pushed to this session since the last poll, {events: [...]}; the
 * client polls while a session is open.</li>
 * <li>POST /logout ends the session.</li>
 * </ul>
 * An error answers {error: message}; 401 means the session has ended. Received values are turned
 * into the types that the definitions declare. Listeners and futures are called on the client's
 * own threads.
 */
public class HttpIrisClient implements IrisClient {
   /**
    * Used for login and logout, and for any request whose own timeout is zero or less, e.g. 0
    * becomes 30000 ms.
    */
   public static final int DEFAULT_TIMEOUT_MS = 30000;
   /**
    * This is also the delay before the first poll; a poll's read timeout is ten times this, 5000
    * ms.
    */
   private static final int POLL_INTERVAL_MS = 500;
   private static final String ATTR_SESSION_TOKEN = "sessionToken";
   private static final String ATTR_USERNAME = "username";
   /**
    * Lets Gson parse a reply into a map, with nested objects as maps and arrays as lists.
    */
   private static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() { }.getType();

   /**
    * LONG_OR_DOUBLE turns JSON 8080 into Long 8080 and 1.5 into Double 1.5; null attributes go out
    * as explicit nulls, a Date as epoch milliseconds and a Mappable as its toMap() result.
    */
   private final Gson gson = new GsonBuilder()
         .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
         .serializeNulls()
         .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
         .registerTypeHierarchyAdapter(Mappable.class, (JsonSerializer<Mappable>) (value, type, context) -> context.serialize(value.toMap()))
         .create();
   /**
    * Daemon threads, so the client's pools do not keep the JVM running.
    */
   private final ThreadFactory threads = runnable -> {
      Thread thread = new Thread(runnable, "iris-client");
      thread.setDaemon(true);
      return thread;
   };
   private final ExecutorService executor = Executors.newCachedThreadPool(threads);
   private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(threads);
   /**
    * A poll may block for up to 5000 ms, so it runs on its own thread; on the timer thread it
    * would hold back the timeouts.
    */
   private final ScheduledExecutorService pollTimer = Executors.newSingleThreadScheduledExecutor(threads);
   private final ListenerList<ClientEvent> messageListeners = new ListenerList<ClientEvent>();
   private final ListenerList<SessionEvent> sessionListeners = new ListenerList<SessionEvent>();
   /**
    * Set by login and read by post; until the first login, post fails with "No server".
    */
   private volatile String connectionURL;
   private volatile String sessionToken;
   private volatile ConnectionState connectionState = ConnectionState.DISCONNECTED;
   private ScheduledFuture<?> poller;

   /**
    * Opens a session with the server that the credentials name. The future fails with the
    * server's reason when it refuses.
    */
   public ClientFuture<SessionInfo> login(final Credentials credentials) {
      final SettableClientFuture<SessionInfo> future = new SettableClientFuture<SessionInfo>();
      // Set before the call, so even a refused login leaves this server in place for later
      // requests.
      connectionURL = credentials.getConnectionURL();
      final JsonObject body = gson.toJsonTree(credentials).getAsJsonObject();
      body.addProperty("credentials", credentials.getClass().getSimpleName());
      if (credentials instanceof UsernameAndPasswordCredentials && ((UsernameAndPasswordCredentials) credentials).getPassword() != null) {
         // Sends the password as a string property; with a null password this step is skipped.
         body.addProperty("password", new String(((UsernameAndPasswordCredentials) credentials).getPassword()));
      }
      send(future, "login", DEFAULT_TIMEOUT_MS, () -> {
         ClientEvent event = toEvent(post("/login", body, DEFAULT_TIMEOUT_MS, null));
         String token = (String) event.getAttribute(ATTR_SESSION_TOKEN);
         SessionInfo info = new SessionInfo((String) event.getAttribute(ATTR_USERNAME), token, event);
         // The token and CONNECTED are set before listeners hear of the session, so a request sent
         // by a listener already carries the token.
         opened(token);
         sessionListeners.fireEvent(new SessionAuthenticatedEvent(info));
         return info;
      });
      return future;
   }

   /**
    * Ends the session on the server; locally it ends at once.
    */
   public ClientFuture<ClientEvent> logout() {
      // Read before closed clears it, so the logout request still carries the session's token.
      final String token = sessionToken;
      // The session ends locally before the server answers; the state becomes DISCONNECTED, not
      // CLOSED, so send still runs the call.
      closed(ConnectionState.DISCONNECTED);
      SettableClientFuture<ClientEvent> future = new SettableClientFuture<ClientEvent>();
      send(future, "logout", DEFAULT_TIMEOUT_MS, () -> toEvent(post("/logout", new JsonObject(), DEFAULT_TIMEOUT_MS, token)));
      return future;
   }

   /**
    * Events that the platform pushes (txtmsg:TextMessageAdded, base:ValueChange, ...).
    */
   public ListenerRegistration addMessageListener(Listener<? super ClientEvent> listener) {
      return messageListeners.addListener(listener);
   }

   /**
    * SessionAuthenticatedEvent after a login, SessionExpiredEvent when the server ends the session.
    */
   public ListenerRegistration addSessionListener(Listener<? super SessionEvent> listener) {
      return sessionListeners.addListener(listener);
   }

   @Override
   public ClientFuture<ClientEvent> request(ClientRequest request) {
      SettableClientFuture<ClientEvent> future = new SettableClientFuture<ClientEvent>();
      final int timeoutMs = request.getTimeoutMs() > 0 ? request.getTimeoutMs() : DEFAULT_TIMEOUT_MS;
      final JsonObject body = new JsonObject();
      body.addProperty("command", request.getCommand());
      body.addProperty("address", request.getAddress());
      body.add("attributes", gson.toJsonTree(request.getAttributes()));
      body.addProperty("restful", request.isRestfulRequest());
      // Taken now, so a login that finishes later does not change this request; with no session
      // the request goes without an Authorization header.
      final String token = sessionToken;
      send(future, request.getCommand(), timeoutMs, () -> toEvent(post("/request", body, timeoutMs, token)));
      return future;
   }

   @Override
   public ConnectionState getConnectionState() {
      return connectionState;
   }

   @Override
   public void close() throws IOException {
      // The state is set to CLOSED first, so send refuses further calls and IrisClientFactory
      // makes a new client on its next call.
      closed(ConnectionState.CLOSED);
      executor.shutdownNow();
      timer.shutdownNow();
      pollTimer.shutdownNow();
   }

   private interface Call<V> {
      V call() throws Exception;
   }

   /**
    * Runs the call on the client's threads; the future fails with "timed out" when no answer
    * comes in time.
    */
   private <V> void send(final SettableClientFuture<V> future, final String what, final int timeoutMs, final Call<V> call) {
      if (connectionState == ConnectionState.CLOSED) {
         future.setError(new IOException("The client is closed"));
         return;
      }
      // One exception serves both timeout paths, so a socket timeout and the timer report the same
      // message.
      final TimeoutException timedOut = new TimeoutException(what + " timed out after " + timeoutMs + " ms");
      final Future<?> task = executor.submit(() -> {
         try {
            future.setValue(call.call());
         } catch (SocketTimeoutException e) {
            future.setError(timedOut);
         } catch (Exception e) {
            future.setError(e);
         }
      });
      // The timer bounds the whole call; the socket timeouts alone do not, since each covers a
      // single connect or read.
      final ScheduledFuture<?> timeout = timer.schedule(() -> {
         if (future.setError(timedOut)) {
            task.cancel(true);
         }
      }, timeoutMs, TimeUnit.MILLISECONDS);
      // When the future completes, the pending timer task is cancelled so it does not wait out the
      // full timeout.
      future.onCompletion(result -> timeout.cancel(false));
   }

   private synchronized void opened(String token) {
      sessionToken = token;
      connectionState = ConnectionState.CONNECTED;
      // A second login cancels the earlier poll, so only one poll runs per client.
      if (poller != null) {
         poller.cancel(false);
      }
      poller = pollTimer.scheduleWithFixedDelay(this::poll, POLL_INTERVAL_MS, POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
   }

   private synchronized void closed(ConnectionState state) {
      sessionToken = null;
      // A null token makes an already scheduled poll return at once, and clearing poller lets the
      // next opened start afresh.
      connectionState = state;
      if (poller != null) {
         poller.cancel(false);
         poller = null;
      }
   }

   @SuppressWarnings("unchecked")
   private void poll() {
      // The token is kept and compared afterwards, so a poll started in an old session cannot
      // change the state of a newer one.
      String token = sessionToken;
      if (token == null) {
         return;
      }
      try {
         Map<String, Object> reply = post("/events", new JsonObject(), POLL_INTERVAL_MS * 10, token);
         synchronized (this) {
            if (token.equals(sessionToken)) {
               connectionState = ConnectionState.CONNECTED;
            }
         }
         for (Object event : (List<Object>) reply.get("events")) {
            messageListeners.fireEvent(toEvent((Map<String, Object>) event));
         }
      } catch (IOException e) {
         synchronized (this) {
            if (token.equals(sessionToken)) {
               connectionState = ConnectionState.DISCONNECTED;
            }
         }
      } catch (RuntimeException e) {
         // a bad reply or a failing listener must not stop the polling
      }
   }

   @SuppressWarnings("unchecked")
   private ClientEvent toEvent(Map<String, Object> json) {
      String type = (String) json.get("type");
      Map<String, Object> attributes = (Map<String, Object>) json.get("attributes");
      // Without an attributes object the event gets an empty map; otherwise values are coerced by
      // the event's type name.
      return new ClientEvent(type, (String) json.get("source"),
            attributes == null ? null : DefinitionRegistry.coerce(type, attributes));
   }

   private Map<String, Object> post(String path, JsonElement body, int timeoutMs, String token) throws IOException {
      if (connectionURL == null) {
         throw new IOException("No server: log in first");
      }
      HttpURLConnection connection = (HttpURLConnection) new URL(connectionURL + path).openConnection();
      try {
         connection.setConnectTimeout(timeoutMs);
         connection.setReadTimeout(timeoutMs);
         connection.setRequestMethod("POST");
         connection.setDoOutput(true);
         connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
         if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
         }
         try (OutputStream out = connection.getOutputStream()) {
            out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
         }
         int status = connection.getResponseCode();
         // A status of 400 or more is read from the error stream, which may be null and then gives
         // a null reply.
         Map<String, Object> reply = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
         boolean expired;
         synchronized (this) {
            // Only a 401 for the current session's token ends the session; a 401 for a token
            // already replaced by a new login changes nothing.
            expired = status == HttpURLConnection.HTTP_UNAUTHORIZED && token != null && token.equals(sessionToken);
            if (expired) {
               closed(ConnectionState.DISCONNECTED);
            }
         }
         if (expired) {
            sessionListeners.fireEvent(new SessionExpiredEvent());
         }
         if (status >= 400) {
            Object error = reply == null ? null : reply.get("error");
            throw new IOException(error != null ? error.toString() : "HTTP " + status);
         }
         return reply;
      } finally {
         connection.disconnect();
      }
   }

   private Map<String, Object> read(InputStream in) throws IOException {
      if (in == null) {
         return null;
      }
      try (InputStream input = in) {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         byte[] buffer = new byte[8192];
         for (int n; (n = input.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
         }
         // The whole body is decoded as UTF-8 and parsed with the client's Gson settings, so
         // numbers come back as Long or Double.
         return gson.fromJson(new String(bytes.toByteArray(), StandardCharsets.UTF_8), MAP_TYPE);
      }
   }
}
