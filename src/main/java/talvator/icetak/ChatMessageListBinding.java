/*
 * Inflates chat_message_list and finds its recycler, empty-state view and new-chat button once,
 * keeping them as fields for the caller.
 */
package talvator.icetak;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.widget.EmptyStateView;

/**
 * The views of the chat inbox (layout chat_message_list).
 */
public class ChatMessageListBinding {
    private final View root;
    public final RecyclerView recyclerView;
    public final EmptyStateView emptyStateView;
    public final View newChatButton;
    private ChatMessageListViewModel viewModel;

    /**
     * Each findViewById returns null if the layout has no view with that id. Instances are made
     * only through inflate.
     */
    private ChatMessageListBinding(View root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.chat_list_recycler);
        this.emptyStateView = root.findViewById(R.id.chat_list_empty);
        this.newChatButton = root.findViewById(R.id.chat_list_new_chat);
    }

    public static ChatMessageListBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the XML root's layout params are not applied; the caller
        // attaches getRoot() itself.
        return new ChatMessageListBinding(inflater.inflate(R.layout.chat_message_list, null, false));
    }

    public void bindViewModel(ChatMessageListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public View getRoot() {
        return root;
    }
}
