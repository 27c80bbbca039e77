/*
 * Exercises the HTTP client against a local platform server seeded before each test with two users
 * and one channel. Two clients log in as the two users. The tests cover typed responses from
 * service calls and proxy models, one client's commit seen by the other after refresh, pushed
 * messages reaching listeners, and failures on refusal, unsupported commands and a silent server.
 * They also show that a throwing future listener does not stop a transformed result and that
 * expired sessions disconnect. The await helpers block for up to ten seconds.
 */
package com.valrotra.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrotra.client.capability.TextMessageSession;
import com.valrotra.client.connection.ConnectionState;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;
import com.valrotra.client.event.SettableClientFuture;
import com.valrotra.client.model.ChannelModel;
import com.valrotra.client.model.PersonModel;
import com.valrotra.client.model.ProxyModelFactory;
import com.valrotra.client.model.TextMessageSessionModel;
import com.valrotra.client.service.FileDataServiceImpl;
import com.valrotra.client.service.PersonServiceImpl;
import com.valrotra.client.service.TextMessageSessionService;
import com.valrotra.client.service.TextMessageSessionServiceImpl;
import com.valrotra.client.session.SessionExpiredEvent;
import com.valrotra.client.session.SessionInfo;
import com.valrotra.client.session.UsernameAndPasswordCredentials;
import com.valrotra.server.PlatformServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpIrisClientTest {
    private final PlatformServer server = new PlatformServer();
    /**
     * One client comes from the factory and the other is built directly; both are closed after
     * each test.
     */
    private final HttpIrisClient alice = IrisClientFactory.getClient();
    private final HttpIrisClient bob = new HttpIrisClient();
    private String url;
    private String bobId;

    @Before
    public void startServer() throws Exception {
        server.addUser("alice", "secret", "Alice", "Ames");
        bobId = server.addUser("bob", "hunter2", "Bob", "Burns");
        server.addChannel("Alpha", "#ff0000");
        // Port 0 picks a free port; the returned url goes into every login credential.
        url = server.start(0);
    }

    @After
    public void stopServer() throws Exception {
        alice.close();
        bob.close();
        server.stop();
    }

    private static <V> V await(ClientFuture<V> future) throws Exception {
        return future.get(10, TimeUnit.SECONDS);
    }

    private SessionInfo login(HttpIrisClient client, String user, String password) throws Exception {
        return await(client.login(new UsernameAndPasswordCredentials(user, password.toCharArray(), url, false, null, false)));
    }

    /**
     * Returns the cause of an ExecutionException; a future that succeeds raises AssertionError,
     * and a timeout propagates as TimeoutException.
     */
    private static Throwable failure(ClientFuture<?> future) throws Exception {
        try {
            future.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            return e.getCause();
        }
        throw new AssertionError("the request did not fail");
    }

    @Test
    public void loginAndServiceCallsComeBackAsTypedResponses() throws Exception {
        SessionInfo session = login(alice, "alice", "secret");
        assertEquals(ConnectionState.CONNECTED, alice.getConnectionState());
        assertEquals(9, session.getInternalAPI());

        // Creates a session in alice's organization with one channel id; the returned map is then
        // wrapped in a typed proxy model.
        Map<String, Object> chat = await(new TextMessageSessionServiceImpl(alice).createTextMessageSession(
                session.getOrganizationId(), session.getPersonId(), List.of("channel-1"), "Alpha")).getNewSession();
        TextMessageSessionModel model = new ProxyModelFactory(alice).create(chat, TextMessageSessionModel.class);
        await(model.addTextMessage(null, "hello", null));
        await(model.addTextMessage(null, "again", null));

        // Page 0 with size 1 reports a total of 2 but holds only "again", the second message, so
        // the newest comes first, with created as a Date.
        TextMessageSession.PageTextMessagesResponse page = await(model.pageTextMessages(0, 1, null));
        assertEquals(Long.valueOf(2), page.getTotalCount());
        Map<String, Object> newest = page.getTextMessages().get(0);
        assertEquals("again", newest.get("content"));
        assertTrue(newest.get("created") instanceof Date);
    }

    @Test
    public void aModelCommitReachesTheServerAndAnotherSessionSeesIt() throws Exception {
        SessionInfo session = login(alice, "alice", "secret");
        login(bob, "bob", "hunter2");
        // A model can be built from just its address entry, "SERV:person:" plus the person id.
        PersonModel me = new ProxyModelFactory(alice).create(Map.of("base:address", "SERV:person:" + session.getPersonId()), PersonModel.class);
        Map<String, Object> alpha = await(me.listAvailableChannels()).getChannels().get(0);
        ChannelModel mine = new ProxyModelFactory(alice).create(alpha, ChannelModel.class);
        mine.setColor("#00ff00");
        await(mine.commit());

        // Bob's model is built from the map read before the commit, so it keeps the old colour
        // until refresh fetches the new one.
        ChannelModel theirs = new ProxyModelFactory(bob).create(alpha, ChannelModel.class);
        assertEquals("#ff0000", theirs.getColor());
        await(theirs.refresh());
        assertEquals("#00ff00", theirs.getColor());
        assertTrue(theirs.getCreated() instanceof Date);
    }

    @Test
    public void aPushedMessageReachesTheOtherUsersListener() throws Exception {
        SessionInfo session = login(alice, "alice", "secret");
        login(bob, "bob", "hunter2");
        BlockingQueue<ClientEvent> heard = new LinkedBlockingQueue<>();
        bob.addMessageListener(heard::add);

        // Null organization and person, with alice and bob as participants, so the added message
        // is pushed to bob.
        Map<String, Object> chat = await(new TextMessageSessionServiceImpl(alice).createTextMessageSession(
                null, null, List.of(session.getPersonId(), bobId), "dm")).getNewSession();
        await(new ProxyModelFactory(alice).create(chat, TextMessageSessionModel.class).addTextMessage(null, "hi bob", null));

        ClientEvent event = heard.poll(10, TimeUnit.SECONDS);
        assertEquals(TextMessageSession.TextMessageAddedEvent.NAME, event.getType());
        assertEquals("hi bob", new TextMessageSession.TextMessageAddedEvent(event).getTextMessage().get("content"));
    }

    @Test
    public void refusalsAndErrorsFailTheFutureWithTheServersReason() throws Exception {
        // A wrong password fails with the server's reason and leaves the client disconnected.
        Throwable refused = failure(alice.login(new UsernameAndPasswordCredentials("alice", "wrong".toCharArray(), url, false, null, false)));
        assertEquals("Invalid user name or password", refused.getMessage());
        assertEquals(ConnectionState.DISCONNECTED, alice.getConnectionState());

        login(alice, "alice", "secret");
        // A command the server does not serve fails with a message naming the command.
        Throwable unserved = failure(new FileDataServiceImpl(alice).pageFileData(null, 0, 10, null));
        assertEquals("Unsupported command: file:PageFileData", unserved.getMessage());
    }

    @Test
    public void aRequestWithNoAnswerFailsAsTimedOut() throws Exception {
        login(alice, "alice", "secret");
        server.stop();
        // The server's port now accepts connections and never answers.
        try (ServerSocket silent = new ServerSocket(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)), 1, InetAddress.getLoopbackAddress())) {
            ClientRequest request = new ClientRequest();
            request.setCommand(TextMessageSessionService.CMD_CREATETEXTMESSAGESESSION);
            request.setTimeoutMs(300);
            String message = failure(alice.request(request)).getMessage();
            assertTrue(message, message.contains("timed out"));
        }
    }

    @Test
    public void aThrowingListenerDoesNotKeepTheOthersFromTheResult() throws Exception {
        SettableClientFuture<String> future = new SettableClientFuture<>();
        future.onSuccess(value -> { throw new IllegalStateException("listener failed"); });
        ClientFuture<Integer> length = Futures.transform(future, String::length);
        try {
            // setValue may rethrow the listener's exception, so it is caught here; the transform
            // must still get 5, the length of "hello".
            future.setValue("hello");
        } catch (IllegalStateException expected) {
        }
        assertEquals(Integer.valueOf(5), await(length));
    }

    @Test
    public void anEndedSessionIsReportedAndDisconnects() throws Exception {
        login(alice, "alice", "secret");
        SessionInfo bobs = login(bob, "bob", "hunter2");
        BlockingQueue<Object> heard = new LinkedBlockingQueue<>();
        bob.addSessionListener(heard::add);

        // Alice expires bob's sessions; bob's listener must then get a SessionExpiredEvent and his
        // client must be disconnected.
        await(new PersonServiceImpl(alice).expireUserSessions(bobs.getPersonId()));

        assertTrue(heard.poll(10, TimeUnit.SECONDS) instanceof SessionExpiredEvent);
        assertEquals(ConnectionState.DISCONNECTED, bob.getConnectionState());
    }
}
