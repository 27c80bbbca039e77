/*
 * Checks InMemoryMessageStore's unread counting across two sessions, its entry order, the active
 * session and deletion. The unread helper idles the main looper before reading the LiveData count,
 * so posted updates land first.
 */
package talvator.icetak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galdetix.android.icet.chat.ChatMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InMemoryMessageStoreTest {
    private final InMemoryMessageStore store = new InMemoryMessageStore();

    /**
     * Builds a chat message from the attribute map: session id, creator and content.
     */
    private static ChatMessage message(String sessionId, String text) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("sessionId", sessionId);
        attributes.put("creator", "bob");
        attributes.put("content", text);
        return new ChatMessage(attributes);
    }

    private int unread() {
        shadowOf(Looper.getMainLooper()).idle();
        return store.getUnreadCount().getValue();
    }

    @Test
    public void onlyOthersMessagesInAClosedChatCountAsUnread() {
        UnreadEntry alpha = new UnreadEntry("s1", "channel-1", UnreadEntry.Type.CHANNEL, "Alpha");
        UnreadEntry bob = new UnreadEntry("s2", "bob", UnreadEntry.Type.PERSON, "Bob");
        // Of three messages, the one flagged true is the user's own and is not counted, so s1 and
        // s2 add one unread each for a total of 2.
        store.onMessage(message("s1", "one"), alpha, false);
        store.onMessage(message("s1", "mine"), alpha, true);
        store.onMessage(message("s2", "hi"), bob, false);
        assertEquals(2, unread());
        // The entry for s2, written last, comes first.
        assertEquals("s2", store.getMessages().getValue().get(0).getSessionId());

        // Opening s1 clears its unread, and a message arriving while it is open is not counted,
        // leaving only s2's 1.
        store.setActiveSession("s1");
        store.onMessage(message("s1", "seen"), alpha, false);
        assertEquals(1, unread());
        assertEquals(bob, store.findSessionEntry("bob"));

        // Deleting s2 removes its entry and its unread, bringing the count to 0.
        store.deleteMessage("s2");
        assertEquals(0, unread());
        assertNull(store.getEntry("bob"));
    }
}
