/*
 * Runs the server chat client against an in-process PlatformServer holding two users and one
 * channel. Setup points the plug-in's static context and preferences at the test application,
 * clears the map component and closes the shared platform client so each test begins disconnected.
 * Teardown closes the second user's client, then the shared client, then the server. Results
 * arrive through callbacks into lists, and each test polls with await until a callback has fired.
 */
package talvator.icetak;

import static com.galdetix.android.icet.StartedPlugin.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.chat.Message;
import com.galdetix.android.icet.plugin.R;
import com.obbelix.ice.core.activity.LoginFragment;
import com.obbelix.ice.core.types.LoginType;
import com.valrotra.client.HttpIrisClient;
import com.valrotra.client.connection.ConnectionState;
import com.valrotra.client.model.ProxyModelFactory;
import com.valrotra.client.model.TextMessageSessionModel;
import com.valrotra.client.session.UsernameAndPasswordCredentials;
import com.valrotra.server.PlatformServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IceServerClientTest {
    /**
     * Fresh server per test; users and the channel are added before it starts.
     */
    private final PlatformServer server = new PlatformServer();
    /**
     * The second user's own client, used to post into the channel from outside the plug-in.
     */
    private final HttpIrisClient bob = new HttpIrisClient();
    private String url;
    private String channelId;
    private IceServerClient alice;

    @Before
    public void start() throws Exception {
        server.addUser("alice", "secret", "Alice", "Ames");
        server.addUser("bob", "hunter2", "Bob", "Burns");
        channelId = server.addChannel("Alpha", "#ff0000");
        // The URL returned by start is what both clients log in to.
        url = server.start(0);
        IceTakUtil.context = RuntimeEnvironment.getApplication();
        IceTakUtil.preferences = PreferenceManager.getDefaultSharedPreferences(IceTakUtil.context);
        // The session runs without the rest of the plug-in, on a fresh platform client.
        IceTakUtil.mapComponent = null;
        // Closing the holder's client drops any connection left by an earlier test.
        ClientHolder.getInstance().getClient().close();
        alice = new IceServerClient(new InMemoryMessageStore());
    }

    @After
    public void stop() throws Exception {
        bob.close();
        ClientHolder.getInstance().getClient().close();
        server.stop();
    }


    /**
     * Fails unless the callback's first value is null, which is how a successful login reports; a
     * refused one passes the error text instead.
     */
    private void logInAlice() throws InterruptedException {
        List<String> result = new ArrayList<>();
        alice.login(url, "alice", "secret", result::add);
        await(() -> !result.isEmpty());
        assertEquals(null, result.get(0));
    }

    @Test
    public void aWrongPasswordIsRefusedAndAnEmptyUserNameIsCaughtBeforeSending() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginFragment login = new LoginFragment();
        Bundle extras = new Bundle();
        // The fragment reads the login type from its extras as the enum's string form.
        extras.putSerializable("LOGIN_TYPE", LoginType.ENTERPRISE.toString());
        login.refresh(extras);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, login).commitNow();
        View root = login.getView();
        ((TextView) root.findViewById(R.id.login_server)).setText(url);
        ((TextView) root.findViewById(R.id.login_password)).setText("secret");
        // Server and password are filled but the user name is left empty.
        root.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.login_username_missing), ((TextView) root.findViewById(R.id.login_error)).getText().toString());
        // The missing name is caught in the form, so the shared client never leaves DISCONNECTED.
        assertEquals(ConnectionState.DISCONNECTED, ClientHolder.getInstance().getClient().getConnectionState());

        List<String> result = new ArrayList<>();
        alice.login(url, "alice", "wrong", result::add);
        await(() -> !result.isEmpty());
        // The server's error text comes back through the same callback and the client stays logged
        // out.
        assertEquals("Invalid user name or password", result.get(0));
        assertFalse(alice.isLoggedIn());
    }

    @Test
    public void aChannelMessageComesBackOnTheNextPageAndRaisesTheOtherUsersUnreadCount() throws Exception {
        logInAlice();
        List<String> session = new ArrayList<>();
        // The callback's value is the chat session id, used below to address the session's text
        // model.
        alice.openOrCreateChannelChat(channelId, session::add);
        await(() -> !session.isEmpty());
        assertTrue(session.get(0) != null);

        bob.login(new UsernameAndPasswordCredentials("bob", "hunter2".toCharArray(), url, false, null, false)).get(10, TimeUnit.SECONDS);
        Map<String, Object> address = new HashMap<>();
        // The session is addressed as SERV:txtmsg: followed by the session id.
        address.put("base:address", "SERV:txtmsg:" + session.get(0));
        new ProxyModelFactory(bob).create(address, TextMessageSessionModel.class)
                .addTextMessage(null, "hello alpha", null).get(10, TimeUnit.SECONDS);
        // The other user's message raises the unread count to exactly 1.
        await(() -> Integer.valueOf(1).equals(alice.getUnreadCount().getValue()));

        List<Boolean> sent = new ArrayList<>();
        alice.addTextMessage(session.get(0), "roger", sent::add);
        await(() -> !sent.isEmpty());
        assertTrue(sent.get(0));
        // The user's own reply leaves the unread count at 1.
        assertEquals(Integer.valueOf(1), alice.getUnreadCount().getValue());

        List<List<Message>> pages = new ArrayList<>();
        // Page 0 comes back newest first: the reply at index 0, the earlier channel message at
        // index 1 with its sender's first name filled in.
        alice.pageTextMessages(session.get(0), 0, (list, total) -> pages.add(list));
        await(() -> !pages.isEmpty());
        assertEquals("roger", pages.get(0).get(0).getMessageText());
        assertEquals("hello alpha", pages.get(0).get(1).getMessageText());
        assertEquals("Bob", pages.get(0).get(1).getSenderFirstName());
    }
}
