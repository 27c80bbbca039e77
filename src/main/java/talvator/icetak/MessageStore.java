package talvator.icetak;

import androidx.lifecycle.LiveData;

import com.galdetix.android.icet.chat.ChatMessage;

import java.util.List;

/**
 * The chat store behind the map component's getMessageStore(): the inbox entries with their unread
 * counts, the stream of arriving messages and the session that is open on screen.
 */
public interface MessageStore {
    LiveData<ChatMessage> getMessageStream();

    LiveData<List<UnreadEntry>> getMessages();

    LiveData<Integer> getUnreadCount();

    /** Records a message of a session; it counts as unread unless it is one's own or the session is open. */
    void onMessage(ChatMessage message, UnreadEntry session, boolean own);

    void setActiveSession(String sessionId);

    void clearActiveSession();

    UnreadEntry findSessionEntry(String entityId);

    UnreadEntry getEntry(String uid);

    void deleteMessage(String id);

    void clear();
}
