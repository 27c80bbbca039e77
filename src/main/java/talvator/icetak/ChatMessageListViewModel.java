/*
 * Keeps one message adapter for the view model's lifetime; setItems stores a list and passes it to
 * the adapter, while clearItems only resets the stored field.
 */
package talvator.icetak;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageListViewModel extends ViewModel {

    private static final String TAG = "Ye";

    private final MessageAdapter adapter = new MessageAdapter();

    public MessageAdapter getAdapter() {
        return adapter;
    }

    private List<UnreadEntry> items;

    public void clearItems() {
        items = new ArrayList<>();
    }

    public void setItems(List<UnreadEntry> items) {
        this.items = items;
        adapter.setMessages(items);
    }
}
