/*
 * Tests MessageAdapter in its two modes: built with a user name it shows a conversation of Message
 * items, built without one it shows UnreadEntry inbox rows. Rows are created and bound by calling
 * the adapter's onCreateViewHolder and onBindViewHolder directly against a bare FrameLayout
 * parent, with no RecyclerView involved.
 */
package talvator.icetak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.android.icet.chat.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageAdapterTest {

    @Test
    public void aConversationKeepsOneCopyOfEachMessageAndOlderPagesGoOnTop() {
        // The view type checks below expect the other user's messages at positions 0 and 1 to
        // share a type and the named user's own message at 2 to differ.
        MessageAdapter adapter = new MessageAdapter("alice");
        List<Message> page = new ArrayList<>();
        page.add(new Message("m2", "bob", "second", "group", 2L));
        adapter.setMessages(page);
        adapter.addMessage(new Message("m3", "alice", "third", "group", 3L));
        // Same id added twice; the loaded count of 3 shows only one copy is kept.
        adapter.addMessage(new Message("m3", "alice", "third", "group", 3L));
        List<Message> older = new ArrayList<>();
        older.add(new Message("m1", "bob", "first", "group", 1L));

        // One older message is prepended and counted, putting it at position 0 for the order m1,
        // m2, m3.
        assertEquals(1, adapter.prependMessages(older));
        assertEquals(3, adapter.getLoadedCount());
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(0));
        assertEquals(false, adapter.getItemViewType(2) == adapter.getItemViewType(1));
    }

    @Test
    public void anInboxRowTapHandsOverItsEntry() {
        MessageAdapter adapter = new MessageAdapter();
        UnreadEntry entry = new UnreadEntry("s1", "bob", UnreadEntry.Type.PERSON, "Bob");
        List<UnreadEntry> entries = new ArrayList<>();
        entries.add(entry);
        // Inbox entries go in through the same setMessages used for conversation pages.
        adapter.setMessages(entries);
        List<UnreadEntry> tapped = new ArrayList<>();
        adapter.setActionListener(new MessageAdapter.MessageActionListener() {
            @Override
            public void onMessageClick(UnreadEntry message, int position) {
                tapped.add(message);
            }

            @Override
            public void onMessageLongClick(UnreadEntry message, int position) {
            }
        });

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder((MessageAdapter.ViewHolder) holder, 0);
        // Clicking the bound row must pass the very same entry object to onMessageClick.
        holder.itemView.performClick();
        assertSame(entry, tapped.get(0));
        assertSame(entry, adapter.getMessage(0));
    }

    @Test
    public void aSenderWithOnlyAFirstNameIsShownByThatName() {
        MessageAdapter adapter = new MessageAdapter("alice");
        Message message = new Message("m1", "bob", "hello", "group", 1L);
        // Only the first name is set, and the bound title shows it alone.
        message.setSenderFirstName("Bob");
        List<Message> page = new ArrayList<>();
        page.add(message);
        adapter.setMessages(page);

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        MessageAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Bob", holder.title.getText().toString());
    }
}
