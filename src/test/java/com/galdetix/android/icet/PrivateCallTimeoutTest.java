package com.galdetix.android.icet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;

import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.obbelix.ice.core.data.PreferenceKeys;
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
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivateCallTimeoutTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void anIncomingCallThatNobodyAnswersTimesOut() throws Exception {
        StartedPlugin.bindServices();
        PlatformServer server = new PlatformServer();
        String aliceId = server.addUser("alice", "secret", "Alice", "Ames");
        server.addUser("bob", "hunter2", "Bob", "Burns");
        String url = server.start(0);
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(host).edit().putString(PreferenceKeys.ENTERPRISE_SERVER, url).commit();
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        List<String> login = new ArrayList<>();
        IceTakUtil.mapComponent.getChatManager().login(url, "alice", "secret", login::add);
        await(() -> !login.isEmpty());

        HttpIrisClient bob = new HttpIrisClient();
        bob.login(new UsernameAndPasswordCredentials("bob", "hunter2".toCharArray(), url, false, null, false)).get(10, TimeUnit.SECONDS);
        BlockingQueue<ClientEvent> heard = new LinkedBlockingQueue<>();
        bob.addMessageListener(heard::add);
        Map<String, Object> callTo = new HashMap<>();
        callTo.put("personId", aliceId);
        Map<String, Object> call = new HashMap<>();
        call.put("callType", "PRIVATE");
        call.put("callTo", callTo);
        new TelephonyServiceImpl(bob).makeCall(null, call).get(10, TimeUnit.SECONDS);
        await(() -> IceTakUtil.mapComponent.getChatManager().hasActiveCall());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        ClientEvent ended = heard.poll(10, TimeUnit.SECONDS);
        assertEquals(PlatformClient.CallStateEvent.STATE_ENDED, new PlatformClient.CallStateEvent(ended).getState());
        assertFalse(IceTakUtil.mapComponent.getChatManager().hasActiveCall());

        bob.close();
        server.stop();
    }
}
