/*
 * Keeps the user's session with the platform server and what it learns there, or a tactical login
 * that needs no server. An enterprise login reads the person, then onLoggedIn stores the identity
 * in the preferences, registers the client's message and session listeners, and calls refresh to
 * load names, the chat inbox and channels. Pushed events enter through onPlatformEvent. Text
 * messages go through onTextMessage and record into the message store and notifications. Typing
 * changes go to the channel listeners, and call states to onCallState. Client answers arrive on
 * the client's threads, so shared state sits in concurrent maps and volatile fields, and every
 * callback to a caller is posted to the main thread. Most enterprise calls do nothing, or answer
 * null, until a login has set sessionInfo.
 */
package talvator.icetak;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import androidx.lifecycle.LiveData;

import com.galdetix.android.icet.IceTakDropDownReceiver;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.chat.ChatMessage;
import com.galdetix.android.icet.chat.Message;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.listener.IConfigurationChangeListener;
import com.obbelix.ice.core.listener.IPrivateCallStateListener;
import com.obbelix.ice.core.types.GroupType;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.util.Utils;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.HttpIrisClient;
import com.valrotra.client.capability.Person;
import com.valrotra.client.capability.PlatformClient;
import com.valrotra.client.capability.TextMessageSession;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Listener;
import com.valrotra.client.event.ListenerRegistration;
import com.valrotra.client.model.ChannelModel;
import com.valrotra.client.model.PersonModel;
import com.valrotra.client.model.PlatformClientModel;
import com.valrotra.client.model.ProxyModelFactory;
import com.valrotra.client.model.TextMessageSessionModel;
import com.valrotra.client.service.FileDataService;
import com.valrotra.client.service.FileDataServiceImpl;
import com.valrotra.client.service.PersonServiceImpl;
import com.valrotra.client.service.SessionServiceImpl;
import com.valrotra.client.service.TelephonyServiceImpl;
import com.valrotra.client.service.TextMessageSessionServiceImpl;
import com.valrotra.client.session.SessionExpiredEvent;
import com.valrotra.client.session.SessionInfo;
import com.valrotra.client.session.SessionTokenCredentials;
import com.valrotra.client.session.UsernameAndPasswordCredentials;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The session: the login state (a tactical login on the plug-in's missions, or an enterprise
 * session with the platform server) and, for the enterprise session, the platform's channels and the
 * channel status reported for them, chat (channel chats and direct chats: sessions, pages, sending
 * text and attachments, typing state, unread counts kept in the chat store) and private calls.
 * Answers come on the client's threads and are handed to callers on the main thread.
 */
public class IceServerClient {
    private static final String TAG = "IceServerClient";
    /**
     * Number of messages asked for per page by pageTextMessages.
     */
    static final int PAGE_SIZE = 50;

    /** A page of a session's messages, newest first, with the session's total. */
    public interface ChatMessageListener {
        /**
         * Called on the main thread.
         */
        void onMessages(List<Message> list, int totalCount);
    }

    /** Someone started or stopped typing in a session. */
    public interface ChannelChangeListener {
        /**
         * Called on the main thread. personId is the user named in the platform's texting-status
         * event.
         */
        void onTypingChanged(String sessionId, String personId, boolean isTyping);
    }

    private final MessageStore messageStore;
    /**
     * Every listener and callback call goes through post on this main-looper handler, so it runs
     * on the main thread whatever thread the client answered on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so attachments are read and uploaded one after another and off the main thread,
     * since each step blocks on I/O or on a future's get.
     */
    private final ExecutorService uploads = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write lets listeners be added or removed while a posted loop iterates over them,
     * without ConcurrentModificationException.
     */
    private final List<IPrivateCallStateListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ChannelChangeListener> channelListeners = new CopyOnWriteArrayList<>();
    /**
     * Session models by session id, filled by remember and onTextMessage. session() falls back to
     * a new proxy for ids not found here.
     */
    private final Map<String, TextMessageSessionModel> sessions = new ConcurrentHashMap<>();
    /**
     * Inbox entry per session id. putIfAbsent keeps the first entry made for a session, so a later
     * lookup can't replace it.
     */
    private final Map<String, UnreadEntry> sessionEntries = new ConcurrentHashMap<>();
    /**
     * Person id to display name, filled from the directory read by refresh.
     */
    private final Map<String, String> userNames = new ConcurrentHashMap<>();
    private final Map<String, ChannelModel> channels = new ConcurrentHashMap<>();
    /**
     * Sanitized node id to the ids of channels the not-yet-known talker was heard on, kept until
     * applyPendingChannels consumes them.
     */
    private final Map<String, Set<String>> pendingChannels = new ConcurrentHashMap<>();
    private IConfigurationChangeListener configurationListener;
    private IceTakDropDownReceiver dropDownReceiver;
    /**
     * Kept so unregisterClientListeners can remove them before a new login adds fresh ones. That
     * leaves at most one of each registered.
     */
    private ListenerRegistration messageRegistration;
    private ListenerRegistration sessionRegistration;
    /**
     * The session fields are written on the main thread and client threads and read on others,
     * hence volatile.
     */
    private volatile SessionInfo sessionInfo;
    private volatile LoginType loginType;
    private volatile boolean loggedIn;
    private volatile boolean offlineMode;
    private volatile boolean loginBroadcastPending;
    /**
     * Id of the current private call, null when there is none. The call methods and onCallState's
     * id check all key on it.
     */
    private volatile String callingId;
    private volatile String callPeerId;
    private volatile boolean callEstablished;

    public IceServerClient(MessageStore messageStore) {
        this.messageStore = messageStore;
    }

    public void setConfigurationListener(IConfigurationChangeListener configurationListener) {
        this.configurationListener = configurationListener;
    }

    public void setDropDownReceiver(IceTakDropDownReceiver dropDownReceiver) {
        this.dropDownReceiver = dropDownReceiver;
    }

    /**
     * Read from the holder on every use, so each call goes to whatever client the holder has at
     * that moment.
     */
    private HttpIrisClient client() {
        return ClientHolder.getInstance().getClient();
    }

    /**
     * Builds a proxy model with only base:address set, e.g. "SERV:person:" + id for a person. Its
     * other attributes come from refresh or from the calls made on it.
     */
    private <M extends com.valrotra.client.model.Model> M model(String address, Class<M> type) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("base:address", address);
        return new ProxyModelFactory(client()).create(attributes, type);
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    // ---------------------------------------------------------------------------------------
    // Login and session state
    // ---------------------------------------------------------------------------------------

    /**
     * Logs in at the server (the net preferences' enterprise server) with a user name and password.
     * The result is null on success, or the server's reason for refusing.
     */
    public void login(String server, String username, String password, Listener<String> result) {
        // The result listener gets null on success or a reason string on failure, as connect posts
        // it.
        connect(client().login(new UsernameAndPasswordCredentials(username, password.toCharArray(), server, false, null, false)),
                server, result);
    }

    /** Logs in again with the token of an earlier session. */
    public void loginWithToken(String authToken, Listener<Boolean> listener) {
        // Reuses the stored enterprise server and turns connect's reason into a flag: a null
        // reason, meaning success, becomes true.
        String server = Globals.getSharedPreferences().getString(PreferenceKeys.ENTERPRISE_SERVER, null);
        connect(client().login(new SessionTokenCredentials(authToken, server)), server,
                reason -> listener.onEvent(reason == null));
    }

    private void connect(ClientFuture<SessionInfo> login, String server, Listener<String> result) {
        // The person is read first: the identity that the session writes has the person's name.
        login.onSuccess(info -> {
            // After login the person is refreshed. onLoggedIn and the success result then run
            // together on the main thread, so callers see the login complete only once the
            // identity has been stored.
            PersonModel person = model("SERV:person:" + info.getPersonId(), PersonModel.class);
            person.refresh().onCompletion(read -> post(() -> {
                onLoggedIn(info, server, person);
                result.onEvent(null);
            }));
        });
        // A failure reports the message, or the exception's toString when the message is null. The
        // listener never gets null on failure, since null means success.
        login.onFailure(e -> post(() -> {
            Log.w(TAG, "##ARCUS## login refused: " + e.getMessage());
            result.onEvent(e.getMessage() != null ? e.getMessage() : e.toString());
        }));
    }

    /** The tactical login: no server; the session runs on the plug-in's missions. */
    public void loginTactical() {
        // No server session is made. The generated callsign is stored as user id, display name and
        // alias, and the node id is kept or made by sessionNodeId.
        loginType = LoginType.TACTICAL;
        loggedIn = true;
        offlineMode = false;
        String callsign = Utils.generateUserAlias();
        Globals.getSharedPreferencesEditor()
                .putString(PreferenceKeys.USER_LOGIN_TYPE, LoginType.TACTICAL.name())
                .putString(PreferenceKeys.USER_NODE_ID, sessionNodeId())
                .putString(PreferenceKeys.USER_ID, callsign)
                .putString(PreferenceKeys.USER_DISPLAY_NAME, callsign)
                .putString(PreferenceKeys.USER_ALIAS_ID, callsign)
                .putBoolean(PreferenceKeys.USER_LOGIN_AUTO, true)
                .apply();
        // apply updates the in-memory preferences at once, so runWithSessionIdentity already reads
        // the node id just stored.
        runWithSessionIdentity();
    }

    /**
     * Runs on the main thread after the person's refresh. It stores the session, writes the
     * enterprise identity and token to the preferences and starts listening for pushed events.
     */
    private void onLoggedIn(SessionInfo info, String server, PersonModel person) {
        sessionInfo = info;
        loginType = LoginType.ENTERPRISE;
        loggedIn = true;
        offlineMode = false;
        loginBroadcastPending = true;
        // E.g. first "Ann" and last null give "Ann". Both empty fall back to the session's user
        // name.
        String name = nameOf(person.getFirstName(), person.getLastName(), info.getUsername());
        Globals.getSharedPreferencesEditor()
                .putString(PreferenceKeys.USER_LOGIN_TYPE, LoginType.ENTERPRISE.name())
                .putString(PreferenceKeys.ENTERPRISE_SERVER, server)
                .putString(PreferenceKeys.ENTERPRISE_USERNAME, info.getUsername())
                .putString(PreferenceKeys.ENTERPRISE_TOKEN, info.getSessionToken())
                .putString(PreferenceKeys.USER_NODE_ID, sessionNodeId())
                .putString(PreferenceKeys.USER_ID, info.getPersonId())
                .putString(PreferenceKeys.USER_DISPLAY_NAME, name)
                .putString(PreferenceKeys.USER_ALIAS_ID, name)
                .putBoolean(PreferenceKeys.USER_LOGIN_AUTO, true)
                .apply();
        runWithSessionIdentity();
        // Old registrations go before new ones are added. A repeated login, as reset causes, then
        // doesn't receive each pushed event twice.
        unregisterClientListeners();
        messageRegistration = client().addMessageListener(this::onPlatformEvent);
        sessionRegistration = client().addSessionListener(event -> {
            if (event instanceof SessionExpiredEvent) {
                // Session events arrive on a client thread; only expiry is acted on, and on the
                // main thread.
                post(this::onSessionExpired);
            }
        });
        refresh();
    }

    /** The node id of the session: made at its first login, kept until the logout removes it. */
    private static String sessionNodeId() {
        // An empty stored id yields a new generated one. This method doesn't store it; the logins
        // put it into the preferences.
        String nodeId = Globals.getSharedPreferences().getString(PreferenceKeys.USER_NODE_ID, "");
        return nodeId.isEmpty() ? Utils.generateUserNodeId() : nodeId;
    }

    /**
     * The configuration reads the identity when it is made: a mission made before this login (on
     * another node id) is made again, and its engine restarted, with the session's identity.
     */
    private static void runWithSessionIdentity() {
        // Without a map component, engine or active configuration nothing is reloaded.
        EngageEngineClient engine = IceTakUtil.mapComponent == null ? null : IceTakUtil.mapComponent.getEngineController();
        ActiveConfiguration config = engine == null ? null : engine.getActiveConfiguration2();
        // Reloads only when the mission's node id differs from the stored one. The same node id
        // leaves the running engine alone.
        if (config != null && !config.getUserNodeId().equals(Globals.getSharedPreferences().getString(PreferenceKeys.USER_NODE_ID, ""))) {
            engine.reloadMission();
        }
    }

    private void onSessionExpired() {
        // Expiry clears only loggedIn; sessionInfo and loginType stay, and the configuration
        // listener decides what follows.
        loggedIn = false;
        if (configurationListener != null) {
            configurationListener.onSessionExpired();
        }
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /** True while logged in; the contact list shows the enterprise directory only then. */
    public boolean isActive() {
        return loggedIn && loginType == LoginType.ENTERPRISE;
    }

    public boolean isServerConfigured() {
        String server = Globals.getSharedPreferences().getString(PreferenceKeys.ENTERPRISE_SERVER, null);
        return server != null && !server.isEmpty();
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public boolean isLoginBroadcastPending() {
        return loginBroadcastPending;
    }

    public void setLoginBroadcastPending(boolean pending) {
        this.loginBroadcastPending = pending;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    /** The user name that the platform gave; null clears the remembered one. */
    public void setCurrentUser(String username) {
        if (username == null) {
            // Only null acts, by removing the stored token. A non-null name changes nothing here.
            Globals.getSharedPreferencesEditor().remove(PreferenceKeys.ENTERPRISE_TOKEN).apply();
        }
    }

    /** Managed users are the persons that an enterprise session logged in. */
    public boolean isManagedUser() {
        return loggedIn && sessionInfo != null;
    }

    public String getServerVersion() {
        // Before any enterprise login these give an empty version and API 0.
        return sessionInfo == null ? "" : sessionInfo.getIceServiceVersion();
    }

    public int getApiVersion() {
        return sessionInfo == null ? 0 : sessionInfo.getInternalAPI();
    }

    public void logoutEnterprise() {
        unregisterClientListeners();
        // The server logout is asked for only while loggedIn is set. The three fields are cleared
        // either way.
        if (loggedIn) {
            client().logout();
        }
        loggedIn = false;
        sessionInfo = null;
        loginType = null;
    }

    /** Drops what the session learnt (logout). */
    public void clear() {
        // Clears chat state, channels, pending channels, names and the call ids. loggedIn and
        // sessionInfo are left as they are.
        resetChatState();
        channels.clear();
        pendingChannels.clear();
        userNames.clear();
        callingId = null;
        callPeerId = null;
        loginType = null;
    }

    public void resetChatState() {
        sessions.clear();
        sessionEntries.clear();
        messageStore.clear();
    }

    /**
     * The certificates or trust policy changed: the connection is closed and, when a session was
     * open, opened again with its token.
     */
    public void reset() {
        // The token is taken before the close. sessionInfo isn't cleared, so the token login that
        // follows can reopen the same session.
        String token = sessionInfo == null ? null : sessionInfo.getSessionToken();
        unregisterClientListeners();
        try {
            client().close();
        } catch (Exception e) {
            Log.w(TAG, "##ARCUS## close failed", e);
        }
        // Reconnects only when logged in with a known token; otherwise the connection just stays
        // closed.
        if (loggedIn && token != null) {
            loginWithToken(token, ok -> Log.d(TAG, "##ARCUS## reconnected: " + ok));
        }
    }

    public void onNetworkChanged(boolean connected, String typeName) {
        Log.d(TAG, "##ARCUS## network " + (connected ? "up (" + typeName + ")" : "down"));
        // Offline counts only for an enterprise login. A tactical login is never offline, even
        // with the network down.
        offlineMode = !connected && loginType == LoginType.ENTERPRISE;
        for (IPrivateCallStateListener l : listeners) {
            // Only listeners that also implement IStatusUpdateListener get network and volume
            // updates; the others are skipped.
            if (l instanceof com.obbelix.ice.core.listener.IStatusUpdateListener) {
                ((com.obbelix.ice.core.listener.IStatusUpdateListener) l).updateNetworkConnectionStatus(connected);
            }
        }
    }

    public void setSpeakerVolume(int level) {
        for (IPrivateCallStateListener l : listeners) {
            if (l instanceof com.obbelix.ice.core.listener.IStatusUpdateListener) {
                ((com.obbelix.ice.core.listener.IStatusUpdateListener) l).volumeChanged(level);
            }
        }
    }

    private void unregisterClientListeners() {
        if (messageRegistration != null) {
            messageRegistration.remove();
            messageRegistration = null;
        }
        if (sessionRegistration != null) {
            sessionRegistration.remove();
            sessionRegistration = null;
        }
    }

    public void addListener(IPrivateCallStateListener listener) {
        // A listener already present isn't added twice, so it gets each call once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IPrivateCallStateListener listener) {
        listeners.remove(listener);
    }

    // ---------------------------------------------------------------------------------------
    // Directory and channels
    // ---------------------------------------------------------------------------------------

    /**
     * Reloads the directory of persons, the platform's channels for this person and the inbox of
     * the chats this person is in (with their last messages, which count as read).
     */
    public void refresh() {
        // Read once into a local, so a logout that nulls sessionInfo meanwhile can't change it
        // halfway through.
        SessionInfo info = sessionInfo;
        if (info == null) {
            return;
        }
        // An empty search string asks for the organisation's whole directory. Results fill
        // userNames on the client thread, which the concurrent map allows.
        new PersonServiceImpl(client()).findPersons(info.getOrganizationId(), "", null, null, false, false)
                .onSuccess(found -> {
                    for (Map<String, Object> person : found.getPersons()) {
                        rememberName(person);
                    }
                });
        new TextMessageSessionServiceImpl(client()).listTextMessageSessionInfosForEntity(info.getPersonId(), null)
                .onSuccess(listed -> {
                    // Each session's last message goes through onTextMessage with own set. The
                    // inbox learns the session, and no notification is raised for these older
                    // messages.
                    for (Map<String, Object> sessionInfo : listed.getSessionInfos()) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> last = (Map<String, Object>) sessionInfo.get("lastTextMessage");
                        if (last != null) {
                            onTextMessage(last, true);
                        }
                    }
                });
        // The channels are stored on the main thread, and then processPendingChannels runs so a
        // mission can be built from them.
        model("SERV:person:" + info.getPersonId(), PersonModel.class).listAvailableChannels()
                .onSuccess(response -> post(() -> {
                    for (Map<String, Object> channel : response.getChannels()) {
                        ChannelModel model = new ProxyModelFactory(client()).create(channel, ChannelModel.class);
                        channels.put(model.getId(), model);
                    }
                    processPendingChannels();
                }));
    }

    private void rememberName(Map<String, Object> person) {
        // Persons without an id are skipped, since the id is the map key.
        if (person == null || person.get("id") == null) {
            return;
        }
        userNames.put((String) person.get("id"),
                nameOf((String) person.get("firstName"), (String) person.get("lastName"), person.get("userName")));
    }

    /** A person's first and last name, or the user name where both are empty. */
    private static String nameOf(String first, String last, Object userName) {
        // E.g. first null and last "Ro" give " Ro", trimmed to "Ro". Both null give an empty
        // string, and the user name is used instead.
        String name = ((first != null ? first : "") + " " + (last != null ? last : "")).trim();
        return name.isEmpty() ? String.valueOf(userName) : name;
    }

    /**
     * The platform's channels that came before the engine ran: without a mission they become one
     * (an audio group per channel), which the engine then runs; each is linked to the mission's
     * group of the same id, and the mission gets the logged-in person.
     */
    public void processPendingChannels() {
        // Needs both the map component and a session; without either nothing happens until a later
        // call.
        if (IceTakUtil.mapComponent == null || sessionInfo == null) {
            return;
        }
        ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        // A mission is built from the channels only when the engine has none and at least one
        // channel is known. An existing mission is never replaced here.
        if (config == null && !channels.isEmpty()) {
            config = enterpriseMission();
            if (config != null) {
                IceTakUtil.mapComponent.getEngineController().setMission(config);
            }
        }
        if (config == null) {
            return;
        }
        // The logged-in person is set on the mission on every call.
        config.setPerson(model("SERV:person:" + sessionInfo.getPersonId(), PersonModel.class));
        for (EngineGroup group : config.getAllGroups()) {
            ChannelModel channel = channels.get(group.getId());
            // Only groups without a channel get one, matched by equal id. A group already linked
            // keeps its channel.
            if (channel != null && group.getChannelModel() == null) {
                group.setChannelModel(channel);
            }
        }
    }

    /** The mission of the platform's channels: their multicast addresses and keys; null when it can't be read. */
    private ActiveConfiguration enterpriseMission() {
        // Each channel becomes one audio group with its id, name, rx/tx addresses and key. The
        // mission takes the organisation's id and the server's host as its name. Any exception
        // from building the JSON or from ActiveConfiguration gives null, which
        // processPendingChannels treats as no mission.
        try {
            JSONArray groups = new JSONArray();
            for (ChannelModel channel : channels.values()) {
                JSONObject group = new JSONObject()
                        .put("id", channel.getId())
                        .put("name", channel.getName())
                        .put("type", GroupType.gtAudio.ordinal());
                if (channel.getRxMcAddress() != null) {
                    // The address strings are parsed as JSON objects. One that isn't JSON throws,
                    // and the whole mission is dropped.
                    group.put("rx", new JSONObject(channel.getRxMcAddress()));
                }
                if (channel.getTxMcAddress() != null) {
                    group.put("tx", new JSONObject(channel.getTxMcAddress()));
                }
                if (channel.getEncryptKey() != null) {
                    group.put("cryptoPassword", channel.getEncryptKey());
                }
                groups.put(group);
            }
            String server = Globals.getSharedPreferences().getString(PreferenceKeys.ENTERPRISE_SERVER, "");
            JSONObject mission = new JSONObject()
                    .put("id", sessionInfo.getOrganizationId())
                    .put("name", Uri.parse(server).getHost())
                    .put("groups", groups);
            return new ActiveConfiguration(mission.toString());
        } catch (Exception e) {
            Log.e(TAG, "##ARCUS## the channels make no mission", e);
            return null;
        }
    }

    /** A joined channel is watched, so its changes reach this session. */
    public void addChannel(ChannelModel channel) {
        if (channel == null) {
            return;
        }
        channels.put(channel.getId(), channel);
        // Asks the server to watch this one channel; the request's result isn't awaited.
        new SessionServiceImpl(client()).addChannelsToWatch(Collections.singletonList(channel.getId()));
    }

    /** Reports the person's joined, left or disconnected state in the group's channel. */
    public void sendChannelStatus(EngineGroup group) {
        // Does nothing unless logged in with a session and given a group.
        if (!loggedIn || sessionInfo == null || group == null) {
            return;
        }
        Map<String, Object> status = new HashMap<>();
        // One status entry per call: the group's id and its joined and connected flags, reported
        // through the person model.
        status.put("channelId", group.getId());
        status.put("joined", group.isJoined());
        status.put("connected", group.isConnected());
        Person person = model("SERV:person:" + sessionInfo.getPersonId(), PersonModel.class);
        person.reportPresenceChannelStatus(Collections.singletonList(status))
                .onFailure(e -> Log.w(TAG, "##ARCUS## channel status not sent: " + e.getMessage()));
    }

    /** A talker whose node is not known yet: the channel is kept for it until it is discovered. */
    public void fetchMissingTalker(String sanitizedNodeId, String channelId) {
        // computeIfAbsent creates the set atomically. The linked set keeps the order channels were
        // heard in without duplicates, e.g. A, B, A gives {A, B}. It is synchronized because
        // talkers may be reported from several threads.
        pendingChannels.computeIfAbsent(sanitizedNodeId, k -> Collections.synchronizedSet(new LinkedHashSet<>())).add(channelId);
    }

    /** The node was discovered: it joins the channels it was heard on. */
    public void applyPendingChannels(String nodeId) {
        Set<String> channelIds = pendingChannels.get(IceTakUtil.sanitizeId(nodeId));
        ContactManager contacts = IceTakUtil.mapComponent.getChatStore();
        IceTakUser user = contacts.getUserByNodeId(IceTakUtil.sanitizeId(nodeId));
        // If the contact is still unknown, the pending channels stay for a later call.
        if (channelIds == null || user == null) {
            return;
        }
        pendingChannels.remove(IceTakUtil.sanitizeId(nodeId));
        // Iterates over a copy, so an add to the set meanwhile can't break the loop.
        for (String channelId : new ArrayList<>(channelIds)) {
            contacts.addUserToChannel(user, channelId);
        }
    }

    public String resolveUserName(String userId) {
        return userId == null ? null : userNames.get(userId);
    }

    // ---------------------------------------------------------------------------------------
    // Chat
    // ---------------------------------------------------------------------------------------

    /** The chat of a channel: its existing session, or a new one. */
    public void openOrCreateChannelChat(String channelId, Listener<String> sessionIdCb) {
        // A channel not yet loaded is named by its id. The only member of its session is the
        // channel.
        ChannelModel channel = channels.get(channelId);
        openOrCreate(channelId, Collections.singletonList(channelId), channel != null ? channel.getName() : channelId,
                UnreadEntry.Type.CHANNEL, sessionIdCb);
    }

    /** The direct chat with a person: the session of the two of them, or a new one. */
    public void openOrCreateDmChat(String targetUserId, String targetHandle, Listener<String> sessionIdCb) {
        if (sessionInfo == null) {
            post(() -> sessionIdCb.onEvent(null));
            return;
        }
        List<String> entities = new ArrayList<>();
        entities.add(sessionInfo.getPersonId());
        entities.add(targetUserId);
        // The lookup lists the other person's sessions and keeps the one whose members are exactly
        // the user and that person.
        openOrCreate(targetUserId, entities, targetHandle, UnreadEntry.Type.PERSON, sessionIdCb);
    }

    /** A new chat of the user and the chosen persons, under a name. */
    public void createGroupChat(List<String> personIds, String name, Listener<String> sessionIdCb) {
        if (sessionInfo == null) {
            post(() -> sessionIdCb.onEvent(null));
            return;
        }
        List<String> entities = new ArrayList<>();
        entities.add(sessionInfo.getPersonId());
        entities.addAll(personIds);
        new TextMessageSessionServiceImpl(client())
                .createTextMessageSession(sessionInfo.getOrganizationId(), sessionInfo.getPersonId(), entities, name)
                .onSuccess(created -> {
                    String id = (String) created.getNewSession().get("base:id");
                    // A group chat is remembered with its own session id as entity, as a GROUP
                    // entry under the given name.
                    id = remember(created.getNewSession(), id, UnreadEntry.Type.GROUP, name);
                    String sessionId = id;
                    post(() -> sessionIdCb.onEvent(sessionId));
                })
                .onFailure(e -> post(() -> sessionIdCb.onEvent(null)));
    }

    /** The persons of the organisation other than the user, by id, with their names. */
    public Map<String, String> getUserNames() {
        // A sorted copy keyed by person id, so removing the user doesn't touch the shared map.
        Map<String, String> others = new java.util.TreeMap<>(userNames);
        if (sessionInfo != null) {
            others.remove(sessionInfo.getPersonId());
        }
        return others;
    }

    /** The platform's channels available to the user. */
    public List<ChannelModel> getChannels() {
        return new ArrayList<>(channels.values());
    }

    private void openOrCreate(String entityId, List<String> entities, String name, UnreadEntry.Type type, Listener<String> cb) {
        if (sessionInfo == null) {
            post(() -> cb.onEvent(null));
            return;
        }
        TextMessageSessionServiceImpl service = new TextMessageSessionServiceImpl(client());
        // Members are compared as sets, so order and duplicates don't matter: [me, you] matches
        // [you, me]. The first match is used; a failure of either step answers null.
        service.listTextMessageSessionsForEntity(entityId, null).onSuccess(listed -> {
            for (Map<String, Object> session : listed.getSessions()) {
                @SuppressWarnings("unchecked")
                List<String> members = (List<String>) session.get(TextMessageSession.ATTR_ASSOCIATEDENTITIES);
                if (members != null && new LinkedHashSet<>(members).equals(new LinkedHashSet<>(entities))) {
                    String id = remember(session, entityId, type, name);
                    post(() -> cb.onEvent(id));
                    return;
                }
            }
            // No existing session matched, so a new one is created with exactly these members.
            service.createTextMessageSession(sessionInfo.getOrganizationId(), sessionInfo.getPersonId(), entities, name)
                    .onSuccess(created -> {
                        String id = remember(created.getNewSession(), entityId, type, name);
                        post(() -> cb.onEvent(id));
                    })
                    .onFailure(e -> post(() -> cb.onEvent(null)));
        }).onFailure(e -> post(() -> cb.onEvent(null)));
    }

    private String remember(Map<String, Object> session, String entityId, UnreadEntry.Type type, String name) {
        TextMessageSessionModel model = new ProxyModelFactory(client()).create(session, TextMessageSessionModel.class);
        sessions.put(model.getId(), model);
        UnreadEntry entry = new UnreadEntry(model.getId(), entityId, type, name);
        // A direct chat shows the other person's directory name, which is null if the directory
        // hasn't loaded that person. Other types show the given name.
        entry.setDisplayName(type == UnreadEntry.Type.PERSON ? resolveUserName(entityId) : name);
        // An entry already present for this session, with its unread state, is kept.
        sessionEntries.putIfAbsent(model.getId(), entry);
        return model.getId();
    }

    private TextMessageSessionModel session(String sessionId) {
        TextMessageSessionModel model = sessions.get(sessionId);
        // An id not seen yet gets a proxy model addressed by it, without any cached attributes.
        return model != null ? model : model("SERV:txtmsg:" + sessionId, TextMessageSessionModel.class);
    }

    /** A page of PAGE_SIZE messages, newest first; a failure gives null and -1. */
    public void pageTextMessages(String sessionId, int page, ChatMessageListener cb) {
        session(sessionId).pageTextMessages(page, PAGE_SIZE, null).onSuccess(response -> {
            List<Message> list = new ArrayList<>();
            for (Map<String, Object> textMessage : response.getTextMessages()) {
                list.add(named(new ChatMessage(textMessage)).toMessage());
            }
            // Without a total from the server, the page's own size stands in as the total.
            int total = response.getTotalCount() == null ? list.size() : response.getTotalCount().intValue();
            post(() -> cb.onMessages(list, total));
        }).onFailure(e -> post(() -> cb.onMessages(null, -1)));
    }

    private ChatMessage named(ChatMessage message) {
        message.setSenderName(resolveUserName(message.getId()));
        return message;
    }

    public void addTextMessage(String sessionId, String text, Listener<Boolean> cb) {
        send(sessionId, text, null, cb);
    }

    /** Uploads the file (file:CreateFileData, then PUT to its presigned URL) and sends it with the text. */
    public void addTextMessageWithAttachment(String sessionId, String text, Uri uri, String mimeType, Listener<Boolean> cb) {
        // Runs on the upload thread. Every step blocks, and any exception ends in cb(false) on the
        // main thread.
        uploads.execute(() -> {
            try {
                ContentResolver resolver = IceTakUtil.context.getContentResolver();
                byte[] bytes;
                // The whole file is read into memory first, in 8 KB reads until read returns -1.
                try (InputStream in = resolver.openInputStream(uri); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    bytes = out.toByteArray();
                }
                // The name starts as the URI's last path segment, or "attachment" when it has
                // none. The provider's display name replaces it when the query returns one.
                String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "attachment";
                try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                        name = cursor.getString(0);
                    }
                }
                FileDataService files = new FileDataServiceImpl(client());
                // get blocks on the client's future, so a refused file record throws into the
                // catch below.
                Map<String, Object> fileData = files.createFileData(sessionInfo.getOrganizationId(), name, name, text,
                        mimeType, "ATTACHMENT", null, null).get().getFileData();
                // A presigned URL for a PUT of the file record just made.
                String url = files.getPresignedUrl("PUT", (String) fileData.get("base:id"), null, null).get().getUrl();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    connection.setRequestMethod("PUT");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", mimeType);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(bytes);
                    }
                    // Any status outside 200–299, e.g. 403 where 403 / 100 is 4, throws, so the
                    // message isn't sent with a file that never arrived.
                    if (connection.getResponseCode() / 100 != 2) {
                        throw new java.io.IOException("Upload refused: HTTP " + connection.getResponseCode());
                    }
                } finally {
                    connection.disconnect();
                }
                // Only after the upload succeeded is the message sent, with the file record as its
                // attachment. send answers cb.
                send(sessionId, text, Collections.singletonList(fileData), cb);
            } catch (Exception e) {
                Log.e(TAG, "##Chat## attachment not sent", e);
                post(() -> cb.onEvent(false));
            }
        });
    }

    private void send(String sessionId, String text, List<Map<String, Object>> attachments, Listener<Boolean> cb) {
        session(sessionId).addTextMessage(null, text, attachments).onSuccess(response -> {
            // The platform tells the other sessions; one's own message joins the stream here.
            onTextMessage(response.getTextMessage(), true);
            post(() -> cb.onEvent(true));
        }).onFailure(e -> {
            Log.w(TAG, "##Chat## message not sent: " + e.getMessage());
            post(() -> cb.onEvent(false));
        });
    }

    public void sendTypingState(String sessionId, boolean typing) {
        // The platform's status strings are "TYPING" and "NOT_TYPING"; the same strings are
        // compared when status events come in.
        session(sessionId).updateUserTextingStatus(null, typing ? "TYPING" : "NOT_TYPING");
    }

    public void addChannelStateListener(ChannelChangeListener listener) {
        channelListeners.add(listener);
    }

    public void removeChannelChangeListener(ChannelChangeListener listener) {
        channelListeners.remove(listener);
    }

    public LiveData<Integer> getUnreadCount() {
        return messageStore.getUnreadCount();
    }

    public LiveData<List<UnreadEntry>> getUnreadEntries() {
        return messageStore.getMessages();
    }

    /**
     * A message of a session: the inbox learns the session (from its attributes when it is new),
     * and a message from someone else raises a notification.
     */
    private void onTextMessage(Map<String, Object> textMessage, boolean own) {
        // A message of a known session is recorded at once. An unknown session is refreshed first,
        // so its members can decide what kind of inbox entry it gets.
        ChatMessage message = named(new ChatMessage(textMessage));
        UnreadEntry known = sessionEntries.get(message.getSessionId());
        if (known != null) {
            record(message, known, own);
            return;
        }
        String id = message.getSessionId();
        TextMessageSessionModel model = session(id);
        model.refresh().onSuccess(ignored -> {
            List<String> members = model.getAssociatedEntities() != null ? model.getAssociatedEntities() : Collections.emptyList();
            String me = sessionInfo != null ? sessionInfo.getPersonId() : null;
            UnreadEntry entry;
            // One member who isn't a known person makes a channel chat. Two members including the
            // user make a direct chat with the other, e.g. [me, p2] gives a PERSON entry for p2.
            // Anything else is a group chat named after the session.
            if (members.size() == 1 && !userNames.containsKey(members.get(0))) {
                entry = new UnreadEntry(id, members.get(0), UnreadEntry.Type.CHANNEL, model.getName());
            } else if (members.size() == 2 && members.contains(me)) {
                String other = members.get(0).equals(me) ? members.get(1) : members.get(0);
                entry = new UnreadEntry(id, other, UnreadEntry.Type.PERSON, resolveUserName(other));
                entry.setDisplayName(resolveUserName(other));
            } else {
                entry = new UnreadEntry(id, id, UnreadEntry.Type.GROUP, model.getName());
            }
            sessions.put(id, model);
            // putIfAbsent and then get: if two messages of a new session race here, both are
            // recorded against the same entry.
            sessionEntries.putIfAbsent(id, entry);
            record(message, sessionEntries.get(id), own);
        });
    }

    private void record(ChatMessage message, UnreadEntry entry, boolean own) {
        // The store gets every message. Only messages from others, and only once a drop-down
        // receiver is set, raise a notification.
        messageStore.onMessage(message, entry, own);
        // Read once, so the posted notification uses the receiver present now even if the field
        // changes.
        IceTakDropDownReceiver receiver = dropDownReceiver;
        if (!own && receiver != null) {
            // With no sender name the entry's subtitle is the title.
            String title = message.getSenderName() != null ? message.getSenderName() : entry.getSubtitle();
            post(() -> receiver.showChatNotification(title, message.getContent(), entry.getSessionId(), entry.getUid(),
                    entry.getSubtitle(), entry.isGroup()));
        }
    }

    // ---------------------------------------------------------------------------------------
    // Pushed events
    // ---------------------------------------------------------------------------------------

    private void onPlatformEvent(ClientEvent event) {
        // Events of other types are ignored.
        String type = event.getType();
        if (TextMessageSession.TextMessageAddedEvent.NAME.equals(type)) {
            onTextMessage(new TextMessageSession.TextMessageAddedEvent(event).getTextMessage(), false);
        } else if (TextMessageSession.UserTextingStatusUpdatedEvent.NAME.equals(type)) {
            TextMessageSession.UserTextingStatusUpdatedEvent typing = new TextMessageSession.UserTextingStatusUpdatedEvent(event);
            String address = event.getSourceAddress();
            // The session id is the text after the last colon of the source address, e.g.
            // "SERV:txtmsg:abc" gives "abc".
            String sessionId = address.substring(address.lastIndexOf(':') + 1);
            boolean isTyping = "TYPING".equals(typing.getStatus());
            post(() -> {
                for (ChannelChangeListener l : channelListeners) {
                    l.onTypingChanged(sessionId, typing.getUser(), isTyping);
                }
            });
        } else if (PlatformClient.CallStateEvent.NAME.equals(type)) {
            onCallState(new PlatformClient.CallStateEvent(event));
        }
    }

    // ---------------------------------------------------------------------------------------
    // Private calls
    // ---------------------------------------------------------------------------------------

    /** Calls the person behind a contact's node (its user id is the platform person). */
    public void startCall(String nodeId) {
        if (sessionInfo == null) {
            return;
        }
        IceTakUser contact = IceTakUtil.mapComponent == null ? null : IceTakUtil.mapComponent.getChatStore().getUserByNodeId(nodeId);
        // The contact's user id is the platform person; without a contact or user id, the node id
        // itself is used as the person id.
        String personId = contact != null && contact.getPresence().getIdentity().getUserId() != null
                ? contact.getPresence().getIdentity().getUserId() : nodeId;
        Map<String, Object> callTo = new HashMap<>();
        callTo.put("personId", personId);
        Map<String, Object> descriptor = new HashMap<>();
        descriptor.put("callType", "PRIVATE");
        descriptor.put("callTo", callTo);
        // Set before the request, so a later rejection can name the peer.
        callPeerId = personId;
        new TelephonyServiceImpl(client()).makeCall(sessionInfo.getOrganizationId(), descriptor).onSuccess(response -> {
            Object state = response.getCallDescriptor() == null ? null : response.getCallDescriptor().get("callState");
            // An UNREACHABLE call state fails the call at once, and no calling id is kept.
            if ("UNREACHABLE".equals(state)) {
                post(() -> callFailed("unreachable"));
            } else {
                callingId = response.getCallingId();
                callEstablished = false;
                post(() -> {
                    for (IPrivateCallStateListener l : listeners) {
                        l.onPrivateCallInitiated(response.getCallingId());
                    }
                });
            }
        }).onFailure(e -> post(() -> callFailed(e.getMessage())));
    }

    private void callFailed(String cause) {
        // Clears both call fields before telling the listeners, so hasActiveCall is false inside
        // their callbacks.
        callingId = null;
        callPeerId = null;
        for (IPrivateCallStateListener l : listeners) {
            l.onPrivateCallFailed(cause);
        }
    }

    /**
     * The event's fields are read on the client thread; the state is handled on the main thread.
     */
    private void onCallState(PlatformClient.CallStateEvent event) {
        String state = event.getState();
        String id = event.getCallingId();
        Map<String, Object> from = event.getCallFrom();
        String callerId = from == null ? null : (String) from.get("personId");
        post(() -> {
            // A received call takes over callingId whatever call was current, and its caller
            // becomes the peer.
            if (PlatformClient.CallStateEvent.STATE_RECEIVED.equals(state)) {
                callingId = id;
                callEstablished = false;
                callPeerId = callerId;
                String name = resolveUserName(callerId);
                // The contacts are keyed by node id: the caller's contact is the one of its person.
                IceTakUser caller = IceTakUtil.mapComponent == null ? null : IceTakUtil.mapComponent.getChatStore().getUserByUserId(callerId);
                // The caller's contact is found by user id. Listeners get its node id, or the
                // person id when there is no contact.
                String callerNodeId = caller != null ? caller.getNodeId() : callerId;
                for (IPrivateCallStateListener l : listeners) {
                    l.onPrivateCallReceived(id, callerNodeId, name != null ? name : callerId);
                }
                return;
            }
            // Later states are applied only to the current call; events for any other id are
            // dropped.
            if (!id.equals(callingId)) {
                return;
            }
            if (PlatformClient.CallStateEvent.STATE_ESTABLISHED.equals(state)) {
                callEstablished = true;
                for (IPrivateCallStateListener l : listeners) {
                    l.onPrivateCallEstablished(id);
                }
            } else if (PlatformClient.CallStateEvent.STATE_REJECTED.equals(state)) {
                // A rejection tells listeners of the rejection and then of the end, with false.
                // callPeerId is kept so the name can be resolved again.
                String name = resolveUserName(callPeerId);
                callingId = null;
                for (IPrivateCallStateListener l : listeners) {
                    l.onPrivateCallRejected(id, name);
                    l.onPrivateCallEnded(id, false);
                }
            } else if (PlatformClient.CallStateEvent.STATE_ENDED.equals(state)
                    || PlatformClient.CallStateEvent.STATE_FAILED.equals(state)) {
                // Ended or failed calls are reported to listeners as ended with true.
                callingId = null;
                for (IPrivateCallStateListener l : listeners) {
                    l.onPrivateCallEnded(id, true);
                }
            }
        });
    }

    private PlatformClientModel myPlatformClient() {
        // Uses the session's first platform client. Callers check sessionInfo first, since it is
        // read without a null check.
        return model("SERV:client:" + sessionInfo.getPlatformClients().get(0).getPlatformClientId(), PlatformClientModel.class);
    }

    public void acceptCall() {
        String id = callingId;
        if (id != null && sessionInfo != null) {
            // Establishment is reported only once the server has accepted; a failed accept leaves
            // the call as it was.
            myPlatformClient().acceptCall(id, sessionInfo.getDeviceId()).onSuccess(response -> post(() -> {
                callEstablished = true;
                for (IPrivateCallStateListener l : listeners) {
                    l.onPrivateCallEstablished(id);
                }
            }));
        }
    }

    public void declineCall() {
        String id = callingId;
        // Cleared before the rejection is sent, so onCallState's id check drops later events for
        // this call.
        callingId = null;
        if (id != null && sessionInfo != null) {
            myPlatformClient().rejectCall(id);
            for (IPrivateCallStateListener l : listeners) {
                l.onPrivateCallEnded(id, false);
            }
        }
    }

    public void endCall() {
        String id = callingId;
        callingId = null;
        if (id != null) {
            // The end request isn't awaited; listeners are told at once with false.
            new TelephonyServiceImpl(client()).endCall(id);
            for (IPrivateCallStateListener l : listeners) {
                l.onPrivateCallEnded(id, false);
            }
        }
    }

    public boolean isCallEstablished() {
        // True only for a current call that has reached the established state.
        return callingId != null && callEstablished;
    }

    public boolean hasActiveCall() {
        return callingId != null;
    }

    public boolean isInCall() {
        // The same as hasActiveCall: true from making or receiving a call until it ends, fails or
        // is declined.
        return hasActiveCall();
    }
}
