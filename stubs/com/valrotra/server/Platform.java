package com.valrotra.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * The data and commands of the platform server stand-in (see PlatformServer), all in memory: one
 * organisation with its persons (each with its platform client), channels, text-message sessions
 * and their messages, file data, private calls, and the open sessions with the events waiting for
 * each. Objects are attribute maps kept by
 * address ("SERV:&lt;namespace&gt;:&lt;id&gt;"); times are epoch milliseconds.
 */
class Platform {
   private static final String API_LEVEL = "9";
   private static final String VERSION = "1.0-stub";

   private final String organizationId = UUID.randomUUID().toString();
   private final Map<String, Map<String, Object>> objects = new LinkedHashMap<String, Map<String, Object>>();
   private final Map<String, String> passwords = new HashMap<String, String>();
   private final Map<String, String> personIds = new HashMap<String, String>();
   private final Map<String, Long> lastLogons = new HashMap<String, Long>();
   private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
   private final Map<String, List<Map<String, Object>>> messages = new HashMap<String, List<Map<String, Object>>>();
   private final Map<String, String> lastRead = new HashMap<String, String>();
   private final Map<String, byte[]> files = new HashMap<String, byte[]>();
   private final Map<String, Map<String, Object>> calls = new HashMap<String, Map<String, Object>>();
   private final Map<String, Handler> handlers = new HashMap<String, Handler>();
   private String url;

   private interface Handler {
      Map<String, Object> handle(Session session, String address, Map<String, Object> attributes);
   }

   private static class Session {
      final String token = UUID.randomUUID().toString();
      final String personId;
      final String presenceId = UUID.randomUUID().toString();
      final String deviceId = UUID.randomUUID().toString();
      final List<Map<String, Object>> events = new ArrayList<Map<String, Object>>();
      final Set<String> watchedChannels = new HashSet<String>();
      List<?> channelStatus = Collections.emptyList();
      String platformClientId;

      Session(String personId) {
         this.personId = personId;
      }
   }

   Platform() {
      handlers.put("base:GetAttributes", (session, address, attributes) -> new HashMap<String, Object>(object(address)));
      handlers.put("base:SetAttributes", this::setAttributes);
      handlers.put("person:ReportPresenceLocation", this::reportPresenceLocation);
      handlers.put("person:ReportPresenceChannelStatus", (session, address, attributes) -> {
         session.channelStatus = (List<?>) attributes.get("channelStatus");
         push(sessions.values(), session, "person:PresenceChannelStatusUpdated", address, attributes);
         return reply();
      });
      handlers.put("person:ListAvailableChannels", (session, address, attributes) -> reply("channels", objectsOf("chan")));
      handlers.put("person:FindPersons", this::findPersons);
      handlers.put("person:ExpireUserSessions", (session, address, attributes) -> {
         sessions.values().removeIf(s -> s.personId.equals(attributes.get("personId")));
         return reply();
      });
      handlers.put("sess:SetActivePlatformClient", (session, address, attributes) -> {
         session.platformClientId = (String) attributes.get("platformClientId");
         return reply();
      });
      handlers.put("sess:AddChannelsToWatch", (session, address, attributes) -> {
         session.watchedChannels.addAll(strings(attributes.get("channelIds")));
         return reply();
      });
      handlers.put("sess:RemoveChannelsToWatch", (session, address, attributes) -> {
         session.watchedChannels.removeAll(strings(attributes.get("channelIds")));
         return reply();
      });
      handlers.put("txtmsg:CreateTextMessageSession", this::createTextMessageSession);
      handlers.put("txtmsg:ListTextMessageSessionsForEntity", (session, address, attributes) -> {
         List<Map<String, Object>> found = textSessionsFor((String) attributes.get("entityId"));
         List<Map<String, Object>> creators = new ArrayList<Map<String, Object>>();
         for (Map<String, Object> textSession : found) {
            creators.add(personDescriptor((String) textSession.get("txtmsg:creator")));
         }
         return reply("sessions", found, "creators", creators);
      });
      handlers.put("txtmsg:ListTextMessageSessionInfosForEntity", (session, address, attributes) -> {
         List<Map<String, Object>> infos = new ArrayList<Map<String, Object>>();
         for (Map<String, Object> textSession : textSessionsFor((String) attributes.get("entityId"))) {
            List<Map<String, Object>> list = messagesOf((String) textSession.get("base:address"));
            infos.add(reply("creator", personDescriptor((String) textSession.get("txtmsg:creator")),
                  "lastTextMessage", list.isEmpty() ? null : list.get(list.size() - 1), "textMessageSession", textSession));
         }
         return reply("sessionInfos", infos);
      });
      handlers.put("txtmsg:AddTextMessage", this::addTextMessage);
      handlers.put("txtmsg:PageTextMessages", this::pageTextMessages);
      handlers.put("txtmsg:UpdateUserTextingStatus", (session, address, attributes) -> {
         object(address);
         push(audience(address), session, "txtmsg:UserTextingStatusUpdated", address,
               reply("user", user(session, attributes), "status", attributes.get("status")));
         return reply();
      });
      handlers.put("txtmsg:ReportUserLastMessageRead", (session, address, attributes) -> {
         object(address);
         lastRead.put(address + "|" + user(session, attributes), (String) attributes.get("textMessageId"));
         return reply();
      });
      handlers.put("txtmsg:GetUserLastMessageRead", (session, address, attributes) ->
            reply("textMessageId", lastRead.get(address + "|" + user(session, attributes))));
      handlers.put("file:CreateFileData", (session, address, attributes) -> {
         Map<String, Object> fileData = new HashMap<String, Object>();
         for (String name : new String[] { "name", "fileStorageName", "description", "contentType", "dataType", "metadata" }) {
            fileData.put("file:" + name, attributes.get(name));
         }
         fileData.put("file:organizationId", organizationId);
         fileData.put("file:creator", session.personId);
         fileData.put("file:expiredAt", attributes.get("expirationTime"));
         return reply("fileData", newObject("file", fileData));
      });
      handlers.put("file:GetPresignedUrl", (session, address, attributes) -> {
         Map<String, Object> fileData = object("SERV:file:" + attributes.get("fileDataId"));
         return reply("url", url + "/files/" + fileData.get("base:id"), "fileStorageName", fileData.get("file:fileStorageName"));
      });
      handlers.put("chan:OpenIntercomChannel", (session, address, attributes) -> {
         // An intercom channel keeps its persons in its metadata; the same persons reopen the same channel.
         List<String> persons = new ArrayList<String>(new TreeSet<String>(strings(attributes.get("persons"))));
         for (Map<String, Object> channel : objectsOf("chan")) {
            if (persons.equals(((Map<?, ?>) channel.get("chan:metadata")).get("persons"))) {
               return reply("channel", channel, "isNew", false);
            }
         }
         Map<String, Object> channel = object("SERV:chan:" + addChannel((String) attributes.get("name"), null));
         channel.put("chan:channelType", "INTERCOM");
         channel.put("chan:metadata", reply("persons", persons));
         return reply("channel", channel, "isNew", true);
      });
      callHandlers();
   }

   /**
    * Private calls between persons: tel:MakeCall rings the callee's sessions with client:CallState
    * RECEIVED; accepting, rejecting and ending it tell the other party the new state.
    */
   private void callHandlers() {
      handlers.put("tel:MakeCall", this::makeCall);
      handlers.put("client:AcceptCall", (session, address, attributes) ->
            reply("success", callState(session, (String) attributes.get("callingId"), "RECEIVED", "ESTABLISHED", (String) attributes.get("sourceId"))));
      handlers.put("client:RejectCall", (session, address, attributes) ->
            reply("success", callState(session, (String) attributes.get("callingId"), "RECEIVED", "REJECTED", null)));
      handlers.put("tel:EndCall", (session, address, attributes) ->
            reply("success", callState(session, (String) attributes.get("callingId"), null, "ENDED", null)));
      handlers.put("client:RequestCallStateUpdate", (session, address, attributes) -> {
         Map<String, Object> call = calls.get(attributes.get("callingId"));
         if (call == null) {
            throw new PlatformServer.PlatformError(404, "No call " + attributes.get("callingId"));
         }
         push(sessionsOf(call), session, "client:CallStateUpdateReceived", "SERV:client:", attributes);
         return reply();
      });
   }

   @SuppressWarnings("unchecked")
   private Map<String, Object> makeCall(Session session, String address, Map<String, Object> attributes) {
      Map<String, Object> descriptor = new HashMap<String, Object>((Map<String, Object>) attributes.get("callDescriptor"));
      Map<String, Object> from = reply("personId", session.personId, "type", "PERSON");
      Map<String, Object> to = (Map<String, Object>) descriptor.get("callTo");
      Map<String, Object> callee = to == null ? null : objects.get("SERV:person:" + to.get("personId"));
      if (callee == null) {
         throw new PlatformServer.PlatformError(404, "No person to call: " + to);
      }
      String callingId = UUID.randomUUID().toString();
      descriptor.put("callFrom", from);
      boolean reachable = sessions.values().stream().anyMatch(s -> s.personId.equals(callee.get("base:id")));
      descriptor.put("callState", reachable ? "RECEIVED" : "UNREACHABLE");
      Map<String, Object> call = reply("callingId", callingId, "state", descriptor.get("callState"), "callFrom", from, "callTo", to);
      if (reachable) {
         calls.put(callingId, call);
         push(sessionsOf(call), session, "client:CallState", "SERV:client:", call);
      }
      return reply("callingParty", reply("partyType", "PERSON", "person", callee), "callingId", callingId, "callDescriptor", descriptor);
   }

   /**
    * Moves a call to a new state and tells both parties' other sessions; false when the call is
    * unknown or not in the state asked for.
    */
   private boolean callState(Session session, String callingId, String from, String to, String sourceId) {
      Map<String, Object> call = calls.get(callingId);
      if (call == null || "ENDED".equals(call.get("state")) || "REJECTED".equals(call.get("state")) || (from != null && !from.equals(call.get("state")))) {
         return false;
      }
      call = new LinkedHashMap<String, Object>(call);
      call.put("state", to);
      call.put("sourceId", sourceId);
      calls.put(callingId, call);
      push(sessionsOf(call), session, "client:CallState", "SERV:client:", call);
      return true;
   }

   @SuppressWarnings("unchecked")
   private List<Session> sessionsOf(Map<String, Object> call) {
      List<Session> parties = new ArrayList<Session>();
      for (Session session : sessions.values()) {
         if (session.personId.equals(((Map<String, Object>) call.get("callFrom")).get("personId"))
               || session.personId.equals(((Map<String, Object>) call.get("callTo")).get("personId"))) {
            parties.add(session);
         }
      }
      return parties;
   }

   synchronized void setUrl(String url) {
      this.url = url;
   }

   synchronized String addPerson(String username, String password, String firstName, String lastName) {
      Map<String, Object> client = new HashMap<String, Object>();
      client.put("client:name", username);
      client.put("client:state", "ACTIVE");
      client.put("client:primaryClientType", "PERSON");
      Map<String, Object> person = new HashMap<String, Object>();
      person.put("person:organizationId", organizationId);
      person.put("person:platformClientId", newObject("client", client).get("base:id"));
      person.put("person:userName", username);
      person.put("person:firstName", firstName);
      person.put("person:lastName", lastName);
      person.put("person:status", "offline");
      String id = (String) newObject("person", person).get("base:id");
      client.put("client:primaryAuthorizedId", id);
      passwords.put(username, password);
      personIds.put(username, id);
      return id;
   }

   synchronized String addChannel(String name, String color) {
      Map<String, Object> channel = new HashMap<String, Object>();
      channel.put("chan:organizationId", organizationId);
      channel.put("chan:name", name);
      channel.put("chan:color", color);
      channel.put("chan:metadata", new HashMap<String, Object>());
      // Each channel gets its own multicast group, the same for sending and receiving.
      Map<String, Object> multicast = reply("address", "239.42.0." + (objectsOf("chan").size() + 1), "port", 49000L);
      channel.put("chan:rxMcAddress", multicast);
      channel.put("chan:txMcAddress", multicast);
      return (String) newObject("chan", channel).get("base:id");
   }

   /**
    * Opens a session for a user name and password, or for the token of an open session.
    */
   synchronized Map<String, Object> login(Map<String, Object> credentials) {
      String kind = String.valueOf(credentials.get("credentials"));
      String personId;
      if ("UsernameAndPasswordCredentials".equals(kind)) {
         String username = (String) credentials.get("username");
         if (username == null || !passwords.containsKey(username) || !passwords.get(username).equals(credentials.get("password"))) {
            throw new PlatformServer.PlatformError(401, "Invalid user name or password");
         }
         personId = personIds.get(username);
      } else if ("SessionTokenCredentials".equals(kind)) {
         Session open = sessions.get(credentials.get("token"));
         if (open == null) {
            throw new PlatformServer.PlatformError(401, "Invalid or expired session token");
         }
         personId = open.personId;
      } else {
         throw new PlatformServer.PlatformError(400, "Unsupported credentials: " + kind);
      }
      Session session = new Session(personId);
      sessions.put(session.token, session);
      Map<String, Object> person = object("SERV:person:" + personId);
      person.put("person:status", "online");
      Map<String, Object> server = new HashMap<String, Object>();
      server.put("address", url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf(':')));
      server.put("port", Long.valueOf(url.substring(url.lastIndexOf(':') + 1)));
      Map<String, Object> place = reply("platformClientId", person.get("person:platformClientId"), "entityType", "person", "entityId", personId);
      Map<String, Object> attributes = reply("sessionToken", session.token, "username", person.get("person:userName"),
            "personId", personId, "organizationId", organizationId, "presenceId", session.presenceId, "deviceId", session.deviceId,
            "places", Collections.singletonList(place), "internalAPI", API_LEVEL, "minAPIVersion", 1L, "iceServiceVersion", VERSION,
            "orgServerAddresses", Collections.singletonList(server), "orgServerConnMechanism", "RANDOM",
            "lastLogonTime", lastLogons.get(personId));
      lastLogons.put(personId, System.currentTimeMillis());
      return PlatformServer.event("sess:SessionCreated", "SERV:sess:", attributes);
   }

   synchronized void logout(String token) {
      Session session = sessions.remove(token);
      if (session != null && sessions.values().stream().noneMatch(s -> s.personId.equals(session.personId))) {
         object("SERV:person:" + session.personId).put("person:status", "offline");
      }
   }

   /**
    * The events pushed to a session since its last poll.
    */
   synchronized List<Map<String, Object>> takeEvents(String token) {
      Session session = open(token);
      List<Map<String, Object>> events = new ArrayList<Map<String, Object>>(session.events);
      session.events.clear();
      return events;
   }

   @SuppressWarnings("unchecked")
   synchronized Map<String, Object> request(String token, Map<String, Object> request) {
      String command = (String) request.get("command");
      String address = (String) request.get("address");
      Session session = Boolean.TRUE.equals(request.get("restful")) ? sessions.get(token) : open(token);
      Handler handler = handlers.get(command);
      if (handler == null) {
         throw new PlatformServer.PlatformError(400, "Unsupported command: " + command);
      }
      Map<String, Object> attributes = (Map<String, Object>) request.get("attributes");
      return PlatformServer.event(command + "Response", address,
            handler.handle(session, address, attributes == null ? new HashMap<String, Object>() : attributes));
   }

   synchronized void putFile(String id, byte[] bytes) {
      object("SERV:file:" + id).put("file:status", "UPLOADED");
      files.put(id, bytes);
   }

   synchronized byte[] getFile(String id) {
      byte[] bytes = files.get(id);
      if (bytes == null) {
         throw new PlatformServer.PlatformError(404, "No data for file " + id);
      }
      return bytes;
   }

   private Session open(String token) {
      Session session = token == null ? null : sessions.get(token);
      if (session == null) {
         throw new PlatformServer.PlatformError(401, token == null ? "Not logged in" : "Session expired");
      }
      return session;
   }

   private Map<String, Object> object(String address) {
      Map<String, Object> object = objects.get(address);
      if (object == null) {
         throw new PlatformServer.PlatformError(404, "No object at " + address);
      }
      return object;
   }

   private Map<String, Object> newObject(String namespace, Map<String, Object> attributes) {
      String id = UUID.randomUUID().toString();
      String address = "SERV:" + namespace + ":" + id;
      long now = System.currentTimeMillis();
      attributes.put("base:id", id);
      attributes.put("base:type", namespace);
      attributes.put("base:address", address);
      attributes.put("base:caps", new ArrayList<String>(List.of("base", namespace)));
      attributes.put("base:created", now);
      attributes.put("base:modified", now);
      objects.put(address, attributes);
      return attributes;
   }

   private List<Map<String, Object>> objectsOf(String namespace) {
      List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
      for (Map<String, Object> object : objects.values()) {
         if (namespace.equals(object.get("base:type"))) {
            found.add(object);
         }
      }
      return found;
   }

   private Map<String, Object> setAttributes(Session session, String address, Map<String, Object> attributes) {
      Map<String, Object> object = object(address);
      object.putAll(attributes);
      object.put("base:modified", System.currentTimeMillis());
      push(sessions.values(), session, "base:ValueChange", address, attributes);
      return reply();
   }

   @SuppressWarnings("unchecked")
   private Map<String, Object> reportPresenceLocation(Session session, String address, Map<String, Object> attributes) {
      Map<String, Object> location = new HashMap<String, Object>((Map<String, Object>) attributes.get("location"));
      location.putIfAbsent("locationTime", System.currentTimeMillis());
      location.putIfAbsent("deviceId", session.deviceId);
      location.put("latest", true);
      object(address).put("person:latestLocation", location);
      push(sessions.values(), session, "person:PresenceLocationUpdated", address, reply("location", location));
      return reply();
   }

   private Map<String, Object> findPersons(Session session, String address, Map<String, Object> attributes) {
      String search = attributes.get("searchString") == null ? "" : attributes.get("searchString").toString().toLowerCase();
      int limit = attributes.get("limit") instanceof Number ? ((Number) attributes.get("limit")).intValue() : Integer.MAX_VALUE;
      List<Map<String, Object>> persons = new ArrayList<Map<String, Object>>();
      for (Map<String, Object> person : objectsOf("person")) {
         String names = person.get("person:userName") + " " + person.get("person:firstName") + " " + person.get("person:lastName");
         if (persons.size() < limit && names.toLowerCase().contains(search)) {
            persons.add(personDescriptor((String) person.get("base:id")));
         }
      }
      return reply("persons", persons);
   }

   private Map<String, Object> personDescriptor(String personId) {
      Map<String, Object> person = objects.get("SERV:person:" + personId);
      if (person == null) {
         return null;
      }
      Map<String, Object> descriptor = new HashMap<String, Object>();
      descriptor.put("id", personId);
      for (String name : new String[] { "organizationId", "platformClientId", "userName", "firstName", "lastName", "status", "latestLocation" }) {
         descriptor.put(name, person.get("person:" + name));
      }
      return descriptor;
   }

   private Map<String, Object> createTextMessageSession(Session session, String address, Map<String, Object> attributes) {
      Map<String, Object> textSession = new HashMap<String, Object>();
      textSession.put("txtmsg:organizationId", attributes.get("organizationId") != null ? attributes.get("organizationId") : organizationId);
      textSession.put("txtmsg:creator", attributes.get("creator") != null ? attributes.get("creator") : session.personId);
      textSession.put("txtmsg:associatedEntities", new ArrayList<String>(strings(attributes.get("associatedEntities"))));
      textSession.put("txtmsg:name", attributes.get("name"));
      return reply("newSession", newObject("txtmsg", textSession));
   }

   private List<Map<String, Object>> textSessionsFor(String entityId) {
      List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
      for (Map<String, Object> textSession : objectsOf("txtmsg")) {
         if (strings(textSession.get("txtmsg:associatedEntities")).contains(entityId)) {
            found.add(textSession);
         }
      }
      return found;
   }

   private List<Map<String, Object>> messagesOf(String address) {
      return messages.computeIfAbsent(address, a -> new ArrayList<Map<String, Object>>());
   }

   @SuppressWarnings("unchecked")
   private Map<String, Object> addTextMessage(Session session, String address, Map<String, Object> attributes) {
      Map<String, Object> textSession = object(address);
      List<String> fileDataIds = new ArrayList<String>();
      List<Map<String, Object>> attachments = new ArrayList<Map<String, Object>>();
      if (attributes.get("attachments") != null) {
         for (Map<String, Object> fileData : (List<Map<String, Object>>) attributes.get("attachments")) {
            Map<String, Object> stored = object("SERV:file:" + fileData.get("base:id"));
            fileDataIds.add((String) stored.get("base:id"));
            attachments.add(reply("fileName", stored.get("file:name"), "contentType", stored.get("file:contentType"),
                  "expiredAt", stored.get("file:expiredAt"), "url", url + "/files/" + stored.get("base:id")));
         }
      }
      long now = System.currentTimeMillis();
      Map<String, Object> message = reply("messageId", UUID.randomUUID().toString(), "sessionId", textSession.get("base:id"),
            "created", now, "modified", now, "creator", attributes.get("creator") != null ? attributes.get("creator") : session.personId,
            "content", attributes.get("textContent"), "fileDataIds", fileDataIds, "attachments", attachments);
      messagesOf(address).add(message);
      push(audience(address), session, "txtmsg:TextMessageAdded", address, reply("textMessage", message));
      return reply("textMessage", message);
   }

   /**
    * Newest first: page n holds messages n*size+1 to (n+1)*size; with a threshold, only those
    * added after that message.
    */
   private Map<String, Object> pageTextMessages(Session session, String address, Map<String, Object> attributes) {
      object(address);
      List<Map<String, Object>> all = messagesOf(address);
      int from = 0;
      Object threshold = attributes.get("messageIdThreshold");
      for (int i = 0; threshold != null && i < all.size(); i++) {
         if (threshold.equals(all.get(i).get("messageId"))) {
            from = i + 1;
         }
      }
      List<Map<String, Object>> newestFirst = new ArrayList<Map<String, Object>>(all.subList(from, all.size()));
      Collections.reverse(newestFirst);
      int page = attributes.get("pageNumber") instanceof Number ? ((Number) attributes.get("pageNumber")).intValue() : 0;
      int size = attributes.get("pageSize") instanceof Number ? ((Number) attributes.get("pageSize")).intValue() : 10;
      int start = Math.min(page * size, newestFirst.size());
      return reply("totalCount", (long) newestFirst.size(),
            "textMessages", new ArrayList<Map<String, Object>>(newestFirst.subList(start, Math.min(start + size, newestFirst.size()))));
   }

   /**
    * The sessions that hear about a text-message session: those of the persons it is associated
    * with, or every session when none is (a channel's chat).
    */
   private Collection<Session> audience(String address) {
      List<String> entities = strings(object(address).get("txtmsg:associatedEntities"));
      List<Session> audience = new ArrayList<Session>();
      for (Session session : sessions.values()) {
         if (entities.contains(session.personId)) {
            audience.add(session);
         }
      }
      boolean anyPerson = entities.stream().anyMatch(id -> objects.containsKey("SERV:person:" + id));
      return anyPerson ? audience : sessions.values();
   }

   /**
    * Queues the event for each of the sessions except the one that caused it.
    */
   private void push(Collection<Session> to, Session from, String type, String source, Map<String, Object> attributes) {
      for (Session session : to) {
         if (session != from) {
            session.events.add(PlatformServer.event(type, source, attributes));
         }
      }
   }

   private String user(Session session, Map<String, Object> attributes) {
      return attributes.get("user") != null ? (String) attributes.get("user") : session.personId;
   }

   @SuppressWarnings("unchecked")
   private static List<String> strings(Object value) {
      return value == null ? Collections.<String>emptyList() : new ArrayList<String>((Collection<String>) value);
   }

   private static Map<String, Object> reply(Object... namesAndValues) {
      Map<String, Object> reply = new LinkedHashMap<String, Object>();
      for (int i = 0; i < namesAndValues.length; i += 2) {
         reply.put((String) namesAndValues[i], namesAndValues[i + 1]);
      }
      return reply;
   }
}
