/*
 * Shows the user's chat conversations from the shared message store in a RecyclerView, and swaps
 * in an empty-state view when there are none. onCreateView inflates the binding and then calls
 * initView, which gets the view model, seeds its items only on a fresh start, and calls setupList
 * to wire the adapter, swipe-to-delete and a store observer. Each store update is posted to the
 * map view's thread, pushed into the view model, and then the list or the empty state is shown. A
 * tap opens a person, group or channel session, and a left swipe asks for confirmation before the
 * entry is deleted from the store.
 */
package com.galdetix.android.icet.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import talvator.icetak.BaseDropDownView;
import talvator.icetak.ChatMessageListBinding;
import talvator.icetak.MessageAdapter;
import talvator.icetak.ChatMessageListViewModel;
import talvator.icetak.UnreadEntry;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.widget.EmptyStateView;
import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.log.Log;

import java.util.List;

public class ChatMessageListView extends BaseDropDownView {

    private static final String TAG = "d";
    private ChatMessageListViewModel viewModel;
    private RecyclerView recyclerView;
    private EmptyStateView emptyStateView;
    private ChatMessageListBinding binding;

    public ChatMessageListView(Context pluginContext, MapView mapView) {
        super(pluginContext, mapView);
    }

    /**
     * Picks a display title in three steps. A non-empty subtitle wins. For non-group entries, a
     * non-empty user name found in the chat store by uid comes next. Otherwise the sender is used,
     * or "" if it is null. For example, a group entry with an empty subtitle skips the user lookup
     * and returns its sender.
     */
    private String resolveTitle(UnreadEntry chatMessageModel) {
        String subtitle = chatMessageModel.getSubtitle();
        if (subtitle != null && !subtitle.isEmpty()) {
            return subtitle;
        }

        if (!chatMessageModel.isGroup()) {
            IceTakUser user = IceTakUtil.mapComponent.getChatStore().getUserByUserId(chatMessageModel.getUid());
            if (user != null && user.getName() != null && !user.getName().isEmpty()) {
                return user.getName();
            }
        }

        return chatMessageModel.getSender() != null ? chatMessageModel.getSender() : "";
    }

    private void initView(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the root view's context is not a
        // ViewModelStoreOwner. Scoping to that owner means the same view model instance outlives
        // this view's recreation.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) getRootView().getContext()).get(ChatMessageListViewModel.class);
        // On restore the view model already holds its items, so the store's current value is
        // copied in only when there is no saved state.
        if (savedInstanceState == null) {
            viewModel.setItems(IceTakUtil.mapComponent.getMessageStore().getMessages().getValue());
        }
        // binding is assigned in onCreateView just before initView runs, so it is non-null here.
        binding.bindViewModel(viewModel);
        recyclerView = binding.recyclerView;
        // setupList runs before emptyStateView is assigned. This works because the observer's work
        // is posted to the map view, so it runs after initView returns.
        setupList();
        emptyStateView = binding.emptyStateView;
        emptyStateView.setDownloadIconVisible(false);
        emptyStateView.hideActionButton();
        emptyStateView.setTitle(R.string.chat_list_empty_title);
        binding.newChatButton.setOnClickListener(ChatMessageListView::onNewChatClick);
    }

    private void setupList() {
        MessageAdapter adapter = viewModel.getAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(IceTakUtil.context));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        setupSwipeToDelete(adapter);
        // The observer is tied to this view's lifecycle, so updates are delivered only while that
        // lifecycle is active.
        IceTakUtil.mapComponent.getMessageStore().getMessages().observe(this, new Observer<List<UnreadEntry>>() {
            @Override
            public void onChanged(List<UnreadEntry> chatMessageModels) {
                // Posting keeps every view change on the map view's thread, and it also defers the
                // work until initView has finished assigning its fields.
                IceTakUtil.mapView.post(() -> {
                    // A null or empty list shows the empty state directly, and setItems is not
                    // called in that case.
                    if (chatMessageModels == null || chatMessageModels.isEmpty()) {
                        showEmptyState();
                    } else {
                        viewModel.setItems(chatMessageModels);
                        // The choice uses the adapter's count after setItems, not the size of the
                        // incoming list.
                        if (viewModel.getAdapter().getItemCount() == 0) {
                            showEmptyState();
                        } else {
                            showRecyclerView();
                        }
                    }
                });
            }
        });
        // Group and channel entries go to openGroupChat; all other entries go to openPersonChat.
        adapter.setActionListener(new MessageAdapter.MessageActionListener() {
            @Override
            public void onMessageClick(UnreadEntry message, int position) {
                if (message.isGroup()) {
                    openGroupChat(message);
                } else {
                    openPersonChat(message);
                }
            }

            @Override
            public void onMessageLongClick(UnreadEntry message, int position) {
                showMessageOptions(message, position);
            }
        });
    }

    private void showEmptyState() {
        emptyStateView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * A long press currently only logs the entry's subtitle.
     */
    private void showMessageOptions(UnreadEntry message, int position) {
        Log.d(TAG, "showMessageOptions " + message.getSubtitle());
    }

    private void setupSwipeToDelete(MessageAdapter adapter) {
        // The paint and icon are created once and reused on every draw frame of the swipe.
        final Paint background = new Paint();
        background.setColor(0xFFB00020);
        Drawable deleteIcon = ContextCompat.getDrawable(IceTakUtil.context, R.drawable.ic_delete);
        // No drag directions are allowed and only a left swipe counts, so onMove always refuses
        // and onSwiped only ever sees LEFT.
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder vh, @NonNull RecyclerView.ViewHolder t) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder vh, int direction) {
                int position = vh.getAdapterPosition();
                // The holder can report NO_POSITION while its item is being removed or rebound.
                // Returning early avoids calling getMessage with -1.
                if (position == RecyclerView.NO_POSITION) return;
                UnreadEntry message = adapter.getMessage(position);
                // A swipe does not delete anything by itself. The row stays swiped out until the
                // dialog rebinds it or the store removes the entry.
                showDeleteDialog(message, position, adapter);
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder vh, float dX, float dY, int actionState, boolean isActive) {
                // The background is drawn only while swiping left, where dX is negative. The red
                // rectangle runs from right + dX to the right edge, so it grows with the swipe
                // distance.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
                    View itemView = vh.itemView;
                    float right = itemView.getRight();
                    c.drawRect(right + dX, itemView.getTop(), right, itemView.getBottom(), background);
                    if (deleteIcon != null) {
                        // The icon is 35% of the row height, centred vertically and inset from the
                        // right edge by the same gap. For a 100px row, iconSize is 35, margin is
                        // (100 - 35) / 2 = 32, and the icon spans right-67 to right-32
                        // horizontally and top+32 to top+67 vertically.
                        int iconSize = (int) (itemView.getHeight() * 0.35f);
                        int margin = (itemView.getHeight() - iconSize) / 2;
                        int left = (int) (right - margin - iconSize);
                        int top = itemView.getTop() + margin;
                        deleteIcon.setBounds(left, top, left + iconSize, top + iconSize);
                        deleteIcon.setTint(0xFFFFFFFF);
                        deleteIcon.draw(c);
                    }
                }
                // The super call moves the row after the background is drawn, so the row slides
                // over the red area.
                super.onChildDraw(c, rv, vh, dX, dY, actionState, isActive);
            }
        };
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
    }

    private void showDeleteDialog(UnreadEntry model, int position, MessageAdapter adapter) {
        // Groups are named by subtitle and person chats by sender in the prompt text.
        String target = model.isGroup() ? model.getSubtitle() : model.getSender();
        View dialogView = LayoutInflater.from(IceTakUtil.context)
                .inflate(R.layout.dialog_delete_mission, null);
        TextView title = dialogView.findViewById(R.id.dialog_delete_title);
        TextView message = dialogView.findViewById(R.id.dialog_delete_message);
        title.setText(R.string.delete_chat_title);
        message.setText(IceTakUtil.getFormattedString(R.string.delete_chat_prompt, target));
        Dialog dialog = new Dialog(IceTakUtil.mapView.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout's own background define the
            // dialog's shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialogView.findViewById(R.id.dialog_delete_close).setOnClickListener(v -> {
            dialog.dismiss();
            // Rebinding the row brings it back from its swiped-out state when the user backs out.
            adapter.notifyItemChanged(position);
        });
        dialogView.findViewById(R.id.dialog_delete_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            adapter.notifyItemChanged(position);
        });
        dialogView.findViewById(R.id.dialog_delete_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            // Only the store is told to delete here; the adapter is not touched. The list changes
            // when the store observer in setupList receives a new list.
            IceTakUtil.mapComponent.getMessageStore().deleteMessage(model.getId());
        });
        dialog.show();
    }

    /**
     * Does nothing until initView has set viewModel. Otherwise it posts a full
     * notifyDataSetChanged to the map view's thread.
     */
    public void requestRefresh() {
        if (viewModel != null) {
            IceTakUtil.mapView.post(this::notifyDataChanged);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // The layout is inflated with the plugin context's inflater, not the one passed in.
        // binding must be set before initView, which reads it.
        binding = ChatMessageListBinding.inflate(LayoutInflater.from(getPluginContext()));
        initView(savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void showRecyclerView() {
        emptyStateView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void notifyDataChanged() {
        viewModel.getAdapter().notifyDataSetChanged();
    }

    /**
     * Static so it can serve as the new-chat button's listener through a method reference.
     */
    private static void onNewChatClick(View v) {
        IceTakUtil.mapComponent.openNewChat();
    }

    private void openGroupChat(UnreadEntry message) {
        // Only the CHANNEL entry type maps to a channel session; every other group entry opens as
        // GROUP.
        ChatView.ChatType chatType = (message.getType() == UnreadEntry.Type.CHANNEL)
                ? ChatView.ChatType.CHANNEL
                : ChatView.ChatType.GROUP;
        // true marks a group session, and the title comes from resolveTitle.
        IceTakUtil.mapComponent.openChatSession(message.getId(), message.getUid(), resolveTitle(message),
                true, chatType);
    }

    private void openPersonChat(UnreadEntry message) {
        IceTakUtil.mapComponent.openChatSession(message.getId(), message.getUid(), resolveTitle(message),
                false, ChatView.ChatType.PERSON);
    }
}
