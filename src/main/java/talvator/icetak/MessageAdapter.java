/*
 * Feeds a RecyclerView from one mixed list, in two modes. With a user id it shows a conversation's
 * Message items, and the sender decides which of two bubble layouts each one gets. Without an id
 * it shows UnreadEntry inbox rows, which report taps and long presses to the action listener. The
 * list is changed by replacing it, by prepending older messages or by appending one new message.
 * Each change sends the matching notify call, so the view redraws only what moved.
 */
package talvator.icetak;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.android.icet.chat.Message;
import com.galdetix.android.icet.plugin.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The chat lists: a conversation's message bubbles (built with the user's person id, Message
 * items, one's own on the right) or the inbox of conversations (UnreadEntry items, with a tap and
 * long-press listener).
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    /**
     * View types: ENTRY for any UnreadEntry, otherwise OWN or OTHER by comparing the sender with
     * currentUserId.
     */
    private static final int TYPE_OWN = 0;
    private static final int TYPE_OTHER = 1;
    private static final int TYPE_ENTRY = 2;

    public interface MessageActionListener {
        void onMessageClick(UnreadEntry message, int position);

        void onMessageLongClick(UnreadEntry message, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;
        final TextView detail;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.chat_item_title);
            text = itemView.findViewById(R.id.chat_item_text);
            detail = itemView.findViewById(R.id.chat_item_detail);
        }
    }

    /**
     * Null in inbox mode. A Message is then never OWN, because sender.equals(null) is false.
     */
    private final String currentUserId;
    /**
     * Holds only Message or UnreadEntry objects. getItemViewType casts anything that is not an
     * UnreadEntry to Message.
     */
    private final List<Object> items = new ArrayList<>();
    private MessageActionListener actionListener;

    /** The inbox of conversations. */
    public MessageAdapter() {
        this(null);
    }

    /** The messages of one conversation, as the given person sees them. */
    public MessageAdapter(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setActionListener(MessageActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** Replaces the items (Message or UnreadEntry). */
    public void setMessages(List<?> list) {
        // A null list just empties the adapter, and everything is redrawn.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Older messages go on top; gives how many were added. */
    public int prependMessages(List<Message> older) {
        // Inserted at index 0, so existing items shift down. With 3 items, prepending 2 puts them
        // at 0 and 1 and moves the old ones to 2 through 4. The list must not be null.
        items.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
        return older.size();
    }

    /** A new message at the bottom, unless it is shown already. */
    public void addMessage(Message message) {
        // Linear duplicate scan by message id. A message whose id is null never matches, so it is
        // always appended.
        for (Object item : items) {
            if (item instanceof Message && message.getMessageId() != null
                    && message.getMessageId().equals(((Message) item).getMessageId())) {
                return;
            }
        }
        items.add(message);
        // After the add, the new item sits at the last index.
        notifyItemInserted(items.size() - 1);
    }

    public int getLoadedCount() {
        return items.size();
    }

    /**
     * Valid only where the item at that position is an UnreadEntry, as in inbox mode.
     */
    public UnreadEntry getMessage(int position) {
        return (UnreadEntry) items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof UnreadEntry) {
            return TYPE_ENTRY;
        }
        String sender = ((Message) item).getSenderId();
        return sender != null && sender.equals(currentUserId) ? TYPE_OWN : TYPE_OTHER;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ENTRY ? R.layout.chat_inbox_item
                : viewType == TYPE_OWN ? R.layout.chat_message_own : R.layout.chat_message_other;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = items.get(position);
        // Short time style of the default locale, used for the message timestamp below.
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
        if (item instanceof UnreadEntry) {
            UnreadEntry entry = (UnreadEntry) item;
            // Person entries show their display name when they have one; every other case falls
            // back to the subtitle.
            String title = entry.getType() == UnreadEntry.Type.PERSON && entry.getDisplayName() != null
                    ? entry.getDisplayName() : entry.getSubtitle();
            holder.title.setText(title);
            holder.text.setText(entry.getLastMessage());
            // A count of zero leaves the badge empty and removes it from the layout, not just
            // hides it.
            holder.detail.setText(entry.getCount() > 0 ? String.valueOf(entry.getCount()) : "");
            holder.detail.setVisibility(entry.getCount() > 0 ? View.VISIBLE : View.GONE);
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks. getAdapterPosition gives the row's current place, which can change
            // after items are prepended.
            holder.itemView.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onMessageClick(entry, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onMessageLongClick(entry, holder.getAdapterPosition());
                }
                // Returning true consumes the long press.
                return true;
            });
            return;
        }
        Message message = (Message) item;
        // With no first name the title is empty even if a last name exists. "Ana" with a null last
        // name gives "Ana " before trim, so "Ana".
        String name = message.getSenderFirstName() == null ? ""
                : (message.getSenderFirstName() + " "
                        + (message.getSenderLastName() == null ? "" : message.getSenderLastName())).trim();
        holder.title.setText(name);
        // The sender is named only on group messages with a non-empty name.
        holder.title.setVisibility("group".equals(message.getMessageType()) && !name.isEmpty() ? View.VISIBLE : View.GONE);
        String text = message.getMessageText();
        if (message.getAttachmentUrl() != null) {
            // The attachment URL follows the text on a new line, after a fixed marker. With empty
            // or null text, only the marker and the URL are shown.
            text = (text == null || text.isEmpty() ? "" : text + "\n") + "\uD83D\uDCCE " + message.getAttachmentUrl();
        }
        holder.text.setText(text);
        // A timestamp of zero or less shows no time.
        holder.detail.setText(message.getTimestamp() > 0 ? time.format(new Date(message.getTimestamp())) : "");
    }
}
