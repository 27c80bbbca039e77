package com.galdetix.android.icet;

import static com.galdetix.android.icet.StartedPlugin.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.app.ATAKActivity;
import com.obbelix.ice.core.data.engine.EngineIdentity;
import com.obbelix.ice.core.data.engine.EnginePresenceDescriptor;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.HttpIrisClient;
import com.valrotra.client.capability.PlatformClient;
import com.valrotra.client.service.TelephonyServiceImpl;
import com.valrotra.client.session.UsernameAndPasswordCredentials;
import com.valrotra.server.PlatformServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Bob, on his own client, calls Alice, who is logged in through the plug-in and knows Bob's node. */
@RunWith(RobolectricTestRunner.class)
public class PrivateCallTest {
    private final PlatformServer server = new PlatformServer();
    private final HttpIrisClient bob = new HttpIrisClient();
    private final BlockingQueue<ClientEvent> heard = new LinkedBlockingQueue<>();
    private ATAKActivity host;


    @Before
    public void bobCallsAlice() throws Exception {
        String aliceId = server.addUser("alice", "secret", "Alice", "Ames");
        String bobId = server.addUser("bob", "hunter2", "Bob", "Burns");
        String url = server.start(0);
        host = StartedPlugin.start();
        List<String> login = new ArrayList<>();
        IceTakUtil.mapComponent.getChatManager().login(url, "alice", "secret", login::add);
        await(() -> !login.isEmpty());
        EngineIdentity identity = new EngineIdentity();
        identity.setNodeId("{bob-node}");
        identity.setUserId(bobId);
        identity.setDisplayName("Bob");
        EnginePresenceDescriptor presence = new EnginePresenceDescriptor();
        presence.setIdentity(identity);
        IceTakUtil.mapComponent.getChatStore().addUser(new IceTakUser(presence));

        bob.login(new UsernameAndPasswordCredentials("bob", "hunter2".toCharArray(), url, false, null, false)).get(10, TimeUnit.SECONDS);
        bob.addMessageListener(heard::add);
        Map<String, Object> callTo = new HashMap<>();
        callTo.put("personId", aliceId);
        Map<String, Object> call = new HashMap<>();
        call.put("callType", "PRIVATE");
        call.put("callTo", callTo);
        new TelephonyServiceImpl(bob).makeCall(null, call).get(10, TimeUnit.SECONDS);
        await(() -> IceTakUtil.mapComponent.getChatManager().hasActiveCall());
    }

    @After
    public void stop() throws Exception {
        bob.close();
        server.stop();
    }

    private String bobHears() throws InterruptedException {
        await(() -> !heard.isEmpty());
        return new PlatformClient.CallStateEvent(heard.poll()).getState();
    }

    @Test
    public void anIncomingCallThatNobodyAnswersTimesOut() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(PlatformClient.CallStateEvent.STATE_ENDED, bobHears());
        assertFalse(IceTakUtil.mapComponent.getChatManager().hasActiveCall());
    }

    @Test
    public void anAcceptedCallOpensTheCallScreenWhereEndingItEndsItForBoth() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> host.findViewById(R.id.call_user_name) != null);
        assertEquals("Bob", ((TextView) host.findViewById(R.id.call_user_name)).getText().toString());
        assertEquals(PlatformClient.CallStateEvent.STATE_ESTABLISHED, bobHears());

        host.findViewById(R.id.btn_end_call).performClick();
        assertEquals(PlatformClient.CallStateEvent.STATE_ENDED, bobHears());
        assertFalse(IceTakUtil.mapComponent.getCallState().isActive());
    }

    @Test
    public void aDeclinedCallEndsTheCallState() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(PlatformClient.CallStateEvent.STATE_REJECTED, bobHears());
        assertFalse(IceTakUtil.mapComponent.getCallState().isActive());
    }
}
