/*
 * Keeps one UnreadEntry per chat session in a LinkedHashMap ordered newest conversation first, and
 * after each change posts a copy of that list and the summed unread count. onMessage moves the
 * session to the front and updates its preview; setActiveSession marks the session on screen, so
 * its messages don't count as unread and opening it zeroes its count. Every mutator is
 * synchronized, and publish runs only inside them.
 */
package talvator.icetak;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galdetix.android.icet.chat.ChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory chat store (see MessageStore). Entries are kept by session, newest first; LiveData
 * values are posted, so any thread may record a message.
 */
public class InMemoryMessageStore implements MessageStore {
    /**
     * Keyed by session id; insertion order is the display order, which onMessage rebuilds.
     */
    private final Map<String, UnreadEntry> entries = new LinkedHashMap<>();
    private final MutableLiveData<ChatMessage> messageStream = new MutableLiveData<>();
    private final MutableLiveData<List<UnreadEntry>> messages = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Integer> unreadCount = new MutableLiveData<>(0);
    private String activeSession;

    @Override
    public LiveData<ChatMessage> getMessageStream() {
        return messageStream;
    }

    @Override
    public LiveData<List<UnreadEntry>> getMessages() {
        return messages;
    }

    @Override
    public LiveData<Integer> getUnreadCount() {
        return unreadCount;
    }

    @Override
    public synchronized void onMessage(ChatMessage message, UnreadEntry session, boolean own) {
        // Removing first lets a stored entry keep its count; the passed session is used only when
        // none is stored yet.
        UnreadEntry entry = entries.remove(session.getSessionId());
        if (entry == null) {
            entry = session;
        }
        // The newest conversation goes first.
        Map<String, UnreadEntry> reordered = new LinkedHashMap<>();
        reordered.put(entry.getSessionId(), entry);
        reordered.putAll(entries);
        entries.clear();
        entries.putAll(reordered);
        entry.setLastMessage(message.getContent());
        entry.setTimestamp(message.getModified());
        entry.setSender(message.getSenderName());
        // Own messages and those in the viewed session don't raise the count; e.g. 2 becomes 3
        // only for another user's message in a background session.
        if (!own && !entry.getSessionId().equals(activeSession)) {
            entry.setCount(entry.getCount() + 1);
        }
        publish();
        // One post per message: postValue would keep only the last before the main thread runs.
        new Handler(Looper.getMainLooper()).post(() -> messageStream.setValue(message));
    }

    @Override
    public synchronized void setActiveSession(String sessionId) {
        activeSession = sessionId;
        UnreadEntry entry = sessionId == null ? null : entries.get(sessionId);
        if (entry != null && entry.getCount() > 0) {
            entry.setCount(0);
            publish();
        }
    }

    @Override
    public synchronized void clearActiveSession() {
        activeSession = null;
    }

    @Override
    public synchronized UnreadEntry findSessionEntry(String entityId) {
        for (UnreadEntry entry : entries.values()) {
            // Matches by uid, not by the session-id key, and returns the first match in
            // newest-first order.
            if (entry.getUid() != null && entry.getUid().equals(entityId)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public UnreadEntry getEntry(String uid) {
        return findSessionEntry(uid);
    }

    @Override
    public synchronized void deleteMessage(String id) {
        // Removes the whole entry for this session id; nothing is published when the id is
        // unknown.
        if (entries.remove(id) != null) {
            publish();
        }
    }

    @Override
    public synchronized void clear() {
        entries.clear();
        activeSession = null;
        publish();
    }

    private void publish() {
        // Sums every entry's count, e.g. 2 and 3 give 5, and posts an unmodifiable copy, so
        // observers never see the map itself.
        int count = 0;
        for (UnreadEntry entry : entries.values()) {
            count += entry.getCount();
        }
        messages.postValue(Collections.unmodifiableList(new ArrayList<>(entries.values())));
        unreadCount.postValue(count);
    }
}
