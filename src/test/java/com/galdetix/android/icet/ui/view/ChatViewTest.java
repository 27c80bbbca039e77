/*
 * Runs a real platform server with two users, logs the plugin in as the first user and opens a
 * direct session with the second. The second user then posts messages from a separate HTTP client.
 * One message is sent before the chat is opened and must appear as history. Two more are then sent
 * back to back, before the main thread runs, and the open chat must list all three. Finally, back
 * from the chat must show the chat list.
 */
package com.galdetix.android.icet.ui.view;

import static com.galdetix.android.icet.StartedPlugin.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.android.icet.IceTakDropDownReceiver;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.StartedPlugin;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.app.ATAKActivity;
import com.valrotra.client.HttpIrisClient;
import com.valrotra.client.model.ProxyModelFactory;
import com.valrotra.client.model.TextMessageSessionModel;
import com.valrotra.client.session.UsernameAndPasswordCredentials;
import com.valrotra.server.PlatformServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import talvator.icetak.UnreadEntry;

@RunWith(RobolectricTestRunner.class)
public class ChatViewTest {


    @Test
    public void messagesArrivingTogetherAllReachTheOpenChat() throws Exception {
        PlatformServer server = new PlatformServer();
        server.addUser("alice", "secret", "Alice", "Ames");
        String bobId = server.addUser("bob", "hunter2", "Bob", "Burns");
        // Port 0 lets the server choose a free port; the returned URL is what both the plugin and
        // the second client use.
        String url = server.start(0);
        ATAKActivity host = StartedPlugin.start();
        List<String> login = new ArrayList<>();
        IceTakUtil.mapComponent.getChatManager().login(url, "alice", "secret", login::add);
        // Waits until the login callback has added anything; what it added is not checked.
        await(() -> !login.isEmpty());
        List<String> session = new ArrayList<>();
        IceTakUtil.mapComponent.startDirectSession(bobId, "Bob", session::add);
        // session.get(0) is the id of the new direct session, which both the message address and
        // openChatSession use below.
        await(() -> !session.isEmpty());

        HttpIrisClient bob = new HttpIrisClient();
        bob.login(new UsernameAndPasswordCredentials("bob", "hunter2".toCharArray(), url, false, null, false)).get(10, TimeUnit.SECONDS);
        Map<String, Object> address = new HashMap<>();
        // The text-message session model is addressed under this key, built from that session id.
        address.put("base:address", "SERV:txtmsg:" + session.get(0));
        TextMessageSessionModel chat = new ProxyModelFactory(bob).create(address, TextMessageSessionModel.class);
        // This first message is sent before the chat is opened, so it must show up as existing
        // history.
        chat.addTextMessage(null, "zero", null).get(10, TimeUnit.SECONDS);
        AtakBroadcast.getInstance().sendBroadcast(new Intent(IceTakDropDownReceiver.SHOW_PLUGIN_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.home_chat_tab).performClick();
        IceTakUtil.mapComponent.openChatSession(session.get(0), bobId, "Bob", false, ChatView.ChatType.PERSON);
        await(() -> host.findViewById(R.id.chat_messages_recycler) != null);
        RecyclerView.Adapter<?> shown = ((RecyclerView) host.findViewById(R.id.chat_messages_recycler)).getAdapter();
        // Waiting for exactly one item makes sure the first message is shown before the burst
        // below.
        await(() -> shown.getItemCount() == 1);

        // Both arrive before the main thread runs again.
        chat.addTextMessage(null, "one", null).get(10, TimeUnit.SECONDS);
        chat.addTextMessage(null, "two", null).get(10, TimeUnit.SECONDS);
        // Polls up to 200 times, 50 ms apart (about ten seconds), until the message store's entry
        // for this peer shows the last message. The main thread stays idle during the loop, so
        // both new messages are pending when it next runs.
        for (int i = 0; i < 200; i++) {
            UnreadEntry entry = IceTakUtil.mapComponent.getMessageStore().findSessionEntry(bobId);
            if (entry != null && "two".equals(entry.getLastMessage())) {
                break;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Three items, one old and two new, means neither message from the burst was dropped when
        // both were handled in one pass.
        assertEquals(3, shown.getItemCount());

        // Back from the chat returns to the chat list.
        host.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The chat list must be shown after the single back press.
        assertTrue(host.findViewById(R.id.chat_list_recycler).isShown());

        bob.close();
        server.stop();
    }
}
