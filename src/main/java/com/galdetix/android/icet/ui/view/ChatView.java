/*
 * Shows one conversation as a navigation stack item: a paged message list, a text input whose send
 * button swaps with a camera button, a media attachment preview and a live typing indicator. The
 * constructor inflates the layout, wires the views, registers a broadcast receiver, a message
 * stream observer and a typing listener, requests the first page and marks the session active in
 * the message store; onClose undoes each of these. Outgoing text or an attachment goes to the map
 * component, and the result is posted back to the UI thread. Incoming messages for this session,
 * or for a refreshed session of the same entity, are appended and scrolled into view. Soft
 * keyboard state is inferred from global layout passes and drives the navigation stack's compose
 * mode.
 */
package com.galdetix.android.icet.ui.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Size;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import talvator.icetak.IceServerClient;
import talvator.icetak.MessageAdapter;
import talvator.icetak.UnreadEntry;

import com.galdetix.android.icet.IceTakMapComponent;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.chat.ChatMessage;
import com.galdetix.android.icet.chat.IceMediaPickerActivity;
import com.galdetix.android.icet.chat.Message;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.icet.ui.navigation.NavigationHeaderBuilder;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.valrotra.client.capability.Channel;
import com.valrotra.client.event.Listener;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Navigation stack item that renders the full chat interface for a single conversation.
 */
public class ChatView extends IceTakNavigationStackItem {

    /**
     * Picks the header look: PERSON shows an initials avatar, GROUP and CHANNEL show an icon, and
     * a CHANNEL icon is tinted from the server configuration.
     */
    public enum ChatType {
        PERSON,   // 1:1 direct conversation
        GROUP,    // group conversation
        CHANNEL   // channel conversation
    }

    private static final String TAG = ChatView.class.getSimpleName();
    private static final int PAGE_SIZE = 50;
    /**
     * How long a remote user stays listed as typing after their last typing-on event, unless a
     * typing-off event for them arrives first.
     */
    private static final long TYPING_TIMEOUT_MS = 6_000;
    /**
     * Idle delay after the local user's last edit before a typing-off state is sent for this
     * session.
     */
    private static final long TYPING_IDLE_MS    = 3_000;

    private final String sessionTitle;
    private final String entityId;
    private final boolean group;
    private final ChatType chatType;
    private final Context pluginContext;
    /**
     * Not final because onIncomingMessage can switch it to a refreshed session for the same
     * entity.
     */
    private String sessionId;

    /**
     * Last page loaded; page 0 is requested on open, and this only advances when an older page
     * comes back non-empty.
     */
    private int pageIndex = 0;
    /**
     * Total count reported by the last page response; -1 means not yet known, which lets
     * loadOlderMessages go ahead.
     */
    private int totalMessageCount = -1;
    /**
     * Set while a page request is outstanding so a burst of scroll events does not fire duplicate
     * requests.
     */
    private boolean loadingMessages = false;
    /**
     * Held so onClose can remove the keyboard detection listener from the root view's tree
     * observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    private RecyclerView messagesRecycler;
    private MessageAdapter adapter;
    private View inputBar;
    private EditText messageInput;
    private ImageButton sendButton;
    private ImageButton cameraButton;
    private ProgressBar sendProgress;
    private LinearLayout attachmentPreview;
    private ImageView attachmentThumbnail;
    private ImageView playOverlay;
    private TextView attachmentDuration;
    private LinearLayout typingContainer;
    private TextView typingIndicator;
    private View inputDivider;
    private Observer<ChatMessage> messageObserver;
    private IceServerClient.ChannelChangeListener sessionListener;
    private PopupWindow popupWindow;
    private androidx.recyclerview.widget.RecyclerView.OnItemTouchListener touchListener;
    private Uri attachmentUri;
    private String attachmentMimeType;
    private BroadcastReceiver mediaReceiver;
    /**
     * Single thread, so thumbnail jobs run one at a time, in submission order, off the UI thread.
     */
    private final ExecutorService thumbnailExecutor = Executors.newSingleThreadExecutor();

    /**
     * Runs remote typing timeouts and the dots animation; onClose clears all of its callbacks in
     * one call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending timeout per remote person, kept so a repeated typing event can cancel and replace
     * the earlier timeout.
     */
    private final LinkedHashMap<String, Runnable> typingTimeouts = new LinkedHashMap<>();
    /**
     * Remote users currently typing, in arrival order, which is the order names are gathered for
     * the indicator.
     */
    private final LinkedHashSet<String> typingUsers = new LinkedHashSet<>();
    private int dotCount = 0;
    /**
     * Separate handler for the local idle timer, so clearing mainHandler does not cancel it and
     * the two sets of callbacks stay apart.
     */
    private final Handler typingHandler = new Handler(Looper.getMainLooper());
    private Runnable typingStopTask = null;
    /**
     * True once a typing-on state has been sent and no typing-off has followed, so each burst of
     * edits sends at most one typing-on.
     */
    private boolean typingNotified = false;
    /**
     * Last keyboard state seen by checkKeyboardVisibility; only changes of it trigger compose mode
     * transitions.
     */
    private boolean keyboardVisible = false;
    /**
     * Last visible adapter position saved before opening the media picker; -1 means there is
     * nothing to restore.
     */
    private int savedScrollPosition = -1;
    private Runnable typingAnimation;
    /**
     * False forces the next updateSendButtonState to set button visibility directly, without
     * animation.
     */
    private boolean sendButtonsShown = false;

    /**
     * Convenience constructor that derives the chat type from the group flag: true gives GROUP and
     * false gives PERSON, so a CHANNEL view needs the other constructor.
     */
    public ChatView(@NonNull MapView mapView,
                    @NonNull Context pluginContext,
                    @NonNull String sessionId,
                    @NonNull String entityId,
                    @NonNull String sessionTitle,
                    boolean isGroup) {
        this(mapView, pluginContext, sessionId, entityId, sessionTitle, isGroup,
                isGroup ? ChatType.GROUP : ChatType.PERSON);
    }

    public ChatView(@NonNull MapView mapView,
                    @NonNull Context pluginContext,
                    @NonNull String sessionId,
                    @NonNull String entityId,
                    @NonNull String sessionTitle,
                    boolean isGroup,
                    @NonNull ChatType chatType) {
        super(mapView);
        this.pluginContext = pluginContext;
        this.sessionId = sessionId;
        this.entityId = entityId;
        this.sessionTitle = sessionTitle;
        this.group = isGroup;
        this.chatType = chatType;

        // Inflate using the plugin context
        @SuppressLint("InflateParams") View view = LayoutInflater.from(pluginContext)
                .inflate(R.layout.chat_message_view_layout, null, false);

        // setupRecycler runs before loadInitialMessages and the observers because their callbacks
        // write into the adapter it creates.
        setupRecycler(view);
        bindViews(view);
        registerMediaReceiver();
        loadInitialMessages();
        registerMessageObserver();
        registerSessionListener();

        // Marks this session active in the message store; onClose clears it again.
        IceTakUtil.mapComponent.getMessageStore().setActiveSession(sessionId);

        contentView = view;
    }

    private void setupRecycler(@NonNull View view) {
        messagesRecycler = view.findViewById(R.id.chat_messages_recycler);
        String currentUserId = getCurrentUserId();
        adapter = new MessageAdapter(currentUserId);

        LinearLayoutManager layoutManager = new LinearLayoutManager(pluginContext);
        // Stacking from the end keeps a short conversation pinned to the bottom next to the input
        // bar.
        layoutManager.setStackFromEnd(true);

        messagesRecycler.setLayoutManager(layoutManager);
        messagesRecycler.setItemAnimator(null);
        messagesRecycler.setAdapter(adapter);

        // Load older messages when user scrolls near the top
        messagesRecycler.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                // Negative dy means the user is dragging toward the top, where older messages are;
                // other directions are ignored.
                if (dy >= 0) return;
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm == null) return;
                int firstVisible = lm.findFirstVisibleItemPosition();
                // Fires while any of the first three positions is visible; loadOlderMessages
                // itself drops the call if a request is running or everything is loaded.
                if (firstVisible <= 2) {
                    loadOlderMessages();
                }
            }
        });
    }

    private void bindViews(@NonNull View view) {
        inputBar = view.findViewById(R.id.input_bar_container);
        ImageButton galleryButton  = view.findViewById(R.id.gallery_button);
        cameraButton               = view.findViewById(R.id.camera_button);
        messageInput               = view.findViewById(R.id.message_input);
        sendButton                 = view.findViewById(R.id.send_button);
        sendProgress               = view.findViewById(R.id.send_progress);
        attachmentPreview          = view.findViewById(R.id.attachment_preview_container);
        attachmentThumbnail        = view.findViewById(R.id.attachment_thumbnail);
        playOverlay                = view.findViewById(R.id.iv_attachment_play_overlay);
        attachmentDuration         = view.findViewById(R.id.tv_attachment_duration);
        typingContainer            = view.findViewById(R.id.typing_indicator_container);
        typingIndicator            = view.findViewById(R.id.tv_typing_indicator);
        inputDivider               = view.findViewById(R.id.input_divider);
        ImageButton removeAttachBtn = view.findViewById(R.id.attachment_remove_button);

        // Keep the input buttons from taking focus away from the EditText.
        galleryButton.setFocusable(false);
        galleryButton.setFocusableInTouchMode(false);
        cameraButton.setFocusable(false);
        cameraButton.setFocusableInTouchMode(false);

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        galleryButton.setOnClickListener(this::onGalleryClick);
        cameraButton.setOnClickListener(this::onCameraClick);
        removeAttachBtn.setOnClickListener(this::onRemoveAttachmentClick);

        // Limit the input length and ask the IME to hide its toolbar.
        messageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1024)});
        messageInput.setPrivateImeOptions("disableToolbar=true");
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Every edit re-evaluates the send and camera swap and feeds the local typing state;
            // an empty result stops the idle timer and sends typing-off if typing-on was sent.
            @Override public void afterTextChanged(Editable s) {
                updateSendButtonState();
                notifyTyping(s.toString());
            }
        });
        sendButton.setOnClickListener(this::onSendClick);
        messageInput.setOnFocusChangeListener(this::onInputFocusChanged);
        messageInput.setOnEditorActionListener(this::onEditorAction);

        // Keyboard detection starts only once the input bar is bound, since
        // checkKeyboardVisibility returns early without it.
        registerLayoutListener();
    }

    /**
     * Converts density-independent pixels to pixels: at density 2.0, 52dp becomes 104.0.
     */
    private float dpToPx(float dp) {
        return dp * pluginContext.getResources().getDisplayMetrics().density;
    }

    /**
     * Toggles a popup list of attachment actions above the anchor: if a popup is already showing,
     * this call only dismisses it.
     */
    private void showPopupMenu(@NonNull View anchor, @NonNull List<MenuItem> items) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }

        int popupWidth  = (int) dpToPx(240);
        int itemHeightPx = (int) dpToPx(52);
        int paddingPx   = (int) dpToPx(8);
        // The height is fixed from the item count: with two items at density 2, 2 × 104 + 16 = 224
        // pixels.
        int popupHeight = items.size() * itemHeightPx + paddingPx;

        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(pluginContext)
                .inflate(R.layout.popup_import_menu, null);
        ListView listView = popupView.findViewById(R.id.import_menu_list);
        listView.setAdapter(new MenuAdapter(items));
        // Dismisses before running the action, so the popup is gone before the picker activity
        // starts.
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            popupWindow.dismiss();
            items.get(position).action.run();
        });

        // Not focusable, so the message input keeps focus; taps elsewhere are caught by the hooks
        // from registerDismissListeners instead.
        popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, false);
        popupWindow.setAnimationStyle(R.style.ImportPopupAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setElevation(dpToPx(8));
        // Removes the touch hooks that registerDismissListeners installs, whichever path dismissed
        // the popup.
        popupWindow.setOnDismissListener(this::detachListeners);
        registerDismissListeners();
        // Drop-down offsets are measured from the anchor's bottom-left corner, so shifting up by
        // the popup height plus the anchor height puts the popup's bottom edge at the anchor's
        // top.
        popupWindow.showAsDropDown(anchor, 0, -popupHeight - anchor.getHeight());
    }

    /**
     * Offers still and video capture; both end in updateFocusPlaceholder with a picker action
     * string.
     */
    private void showCameraMenu(@NonNull View anchor) {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.outline_photo_camera_24, R.string.chat_attach_image_camera, this::launchCameraImage));
        items.add(new MenuItem(R.drawable.video_outline,          R.string.chat_attach_video_camera, this::launchCameraVideo));
        showPopupMenu(anchor, items);
    }

    private void showGalleryMenu(@NonNull View anchor) {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.outline_photo_library_24, R.string.chat_attach_image_gallery, this::launchGalleryImage));
        items.add(new MenuItem(R.drawable.video_library,             R.string.chat_attach_video_gallery, this::launchGalleryVideo));
        showPopupMenu(anchor, items);
    }

    /**
     * Each launcher differs only in the action string handed to IceMediaPickerActivity; the
     * picker's result comes back through the broadcasts that registerMediaReceiver listens for.
     */
    private void launchCameraImage()  { updateFocusPlaceholder("com.galdetix.android.icet.chat.PICK_IMAGE_CAMERA"); }
    private void launchGalleryImage() { updateFocusPlaceholder("com.galdetix.android.icet.chat.PICK_IMAGE_GALLERY"); }
    private void launchCameraVideo()  { updateFocusPlaceholder("com.galdetix.android.icet.chat.PICK_VIDEO_CAMERA"); }
    private void launchGalleryVideo() { updateFocusPlaceholder("com.galdetix.android.icet.chat.PICK_VIDEO_GALLERY"); }

    /**
     * Saves the scroll position and starts the media picker activity with the given action.
     */
    private void updateFocusPlaceholder(@NonNull String action) {
        // Save the scroll position so it can be restored when the picker reports back.
        if (messagesRecycler != null) {
            LinearLayoutManager lm = (LinearLayoutManager) messagesRecycler.getLayoutManager();
            if (lm != null) {
                // The last visible position is what restoreScrollPosition scrolls back to when a
                // MEDIA_SELECTED or MEDIA_CANCELLED broadcast arrives.
                savedScrollPosition = lm.findLastVisibleItemPosition();
                int first = lm.findFirstVisibleItemPosition();
                int total = adapter != null ? adapter.getItemCount() : -1;
                Log.d(TAG, "##Chat## launchPicker: action=" + action
                        + " savedScrollPosition=" + savedScrollPosition
                        + " firstVisible=" + first + " itemCount=" + total);
            }
        }
        Intent picker = new Intent(pluginContext, IceMediaPickerActivity.class);
        picker.setAction(action);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an Activity.
        picker.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pluginContext.startActivity(picker);
    }

    /**
     * Scrolls back to the position saved before the picker opened, at most once per save.
     */
    private void restoreScrollPosition() {
        if (messagesRecycler == null || savedScrollPosition < 0) {
            Log.d(TAG, "##Chat## restoreScrollPosition: skipped — recyclerView="
                    + (messagesRecycler == null ? "null" : "ok")
                    + " savedScrollPosition=" + savedScrollPosition);
            return;
        }
        final int positionToRestore = savedScrollPosition;
        // Reset before scrolling, so a second broadcast for the same pick finds -1 and does
        // nothing.
        savedScrollPosition = -1;
        LinearLayoutManager lm = (LinearLayoutManager) messagesRecycler.getLayoutManager();
        int currentFirst = lm != null ? lm.findFirstVisibleItemPosition() : -1;
        int currentLast  = lm != null ? lm.findLastVisibleItemPosition() : -1;
        int total        = adapter != null ? adapter.getItemCount() : -1;
        Log.d(TAG, "##Chat## restoreScrollPosition: restoring to pos=" + positionToRestore
                + " currentFirst=" + currentFirst
                + " currentLast=" + currentLast
                + " itemCount=" + total);
        // Posted so the scroll runs after the current layout work, such as the attachment preview
        // becoming visible.
        messagesRecycler.post(() -> scrollToPositionSafe(positionToRestore));
    }

    /**
     * Listens for the picker's result broadcasts through AtakBroadcast; the receiver stays
     * registered until onClose.
     */
    private void registerMediaReceiver() {
        mediaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.d(TAG, "##Chat## mediaPickerReceiver: action=" + action
                        + " savedScrollPosition=" + savedScrollPosition);
                if ("com.galdetix.android.icet.chat.MEDIA_SELECTED".equals(action)) {
                    String uriStr   = intent.getStringExtra("content_uri");
                    String mimeType = intent.getStringExtra("mime_type");
                    // A selection without a content URI shows no preview but still restores the
                    // scroll position.
                    if (uriStr != null) {
                        showAttachmentPreview(Uri.parse(uriStr), mimeType);
                    }
                }
                // Runs for both actions, so a cancelled pick also returns the list to where it
                // was.
                restoreScrollPosition();
            }
        };
        AtakBroadcast.DocumentedIntentFilter filter = new AtakBroadcast.DocumentedIntentFilter();
        filter.addAction("com.galdetix.android.icet.chat.MEDIA_SELECTED");
        filter.addAction("com.galdetix.android.icet.chat.MEDIA_CANCELLED");
        AtakBroadcast.getInstance().registerReceiver(mediaReceiver, filter);
    }

    /** Returns the current user's person ID, or an empty string if it cannot be resolved. */
    private String getCurrentUserId() {
        // The empty fallback never equals a non-empty person ID in onTypingEvent, and it is what
        // the adapter receives as the current user ID.
        try {
            return IceTakUtil.mapComponent.getChatManager()
                    .getSessionInfo().getPersonId();
        } catch (Exception e) {
            Log.w(TAG, "getCurrentUserId: could not resolve person ID: " + e.getMessage());
            return "";
        }
    }

    @Nullable
    @Override
    public NavigationHeaderBuilder buildHeader() {
        return new NavigationHeaderBuilder().setCustomView(buildHeaderView());
    }

    /**
     * Builds the header: the title, an avatar or icon chosen by chat type, and a close button that
     * acts like back.
     */
    private View buildHeaderView() {
        View headerView = LayoutInflater.from(pluginContext)
                .inflate(R.layout.chat_view_header, null, false);

        View avatarBg    = headerView.findViewById(R.id.chat_header_avatar_bg);
        TextView initials = headerView.findViewById(R.id.chat_header_initials);
        ImageView icon   = headerView.findViewById(R.id.chat_header_icon);
        TextView title   = headerView.findViewById(R.id.chat_header_title);
        ImageButton close = headerView.findViewById(R.id.chat_header_close);

        title.setText(sessionTitle != null ? sessionTitle : "");

        if (chatType == ChatType.PERSON) {
            avatarBg.setVisibility(View.VISIBLE);
            initials.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
            initials.setText(getInitials(sessionTitle));
        } else {
            avatarBg.setVisibility(View.GONE);
            initials.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            // CHANNEL gets the channels icon tinted by resolveChannelTint; GROUP gets the groups
            // icon in the app primary color.
            icon.setImageResource(chatType == ChatType.CHANNEL
                    ? R.drawable.ic_channels : R.drawable.outline_groups_24);
            if (chatType == ChatType.CHANNEL) {
                icon.setColorFilter(resolveChannelTint(entityId));
            } else {
                icon.setColorFilter(IceTakUtil.context.getColor(R.color.app_primary));
            }
        }

        close.setOnClickListener(this::onCloseClicked);
        return headerView;
    }

    /**
     * Resolves the UI theme tint color for the chat channel as defined by the server
     * configuration.
     *
     * @param channelId The identifier of the chat channel.
     * @return The tint color integer, or a fallback default color if unresolved.
     */
    private int resolveChannelTint(String channelId) {
        // Walks configuration, then the group for this ID, then its channel model, then its color
        // name; any null link or exception falls through to the dark blue default.
        try {
            ActiveConfiguration config =
                    IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            if (config != null) {
                EngineGroup group = config.getGroup(channelId);
                if (group != null) {
                    Channel channelModel = group.getChannelModel();
                    if (channelModel != null) {
                        String colorStr = channelModel.getColor();
                        if (colorStr != null && !colorStr.isEmpty()) {
                            // The configuration holds a color name, which the palette maps to a
                            // hex string before Color.parseColor reads it.
                            String hex = IceTakUtil.ColorPalette.colorForName(colorStr);
                            if (hex != null) {
                                return Color.parseColor(hex);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "resolveChannelTint failed for channelId=" + channelId + ": " + e.getMessage());
        }
        return pluginContext.getColor(R.color.dark_blue);
    }

    @Override
    public boolean handleBackPressed() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        if (keyboardVisible) {
            hideSoftKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Clears focus, then asks the input method manager to hide the keyboard for the input's
     * window; compose mode exits later when checkKeyboardVisibility sees the keyboard close.
     */
    private void hideSoftKeyboard() {
        if (messageInput == null) return;
        messageInput.clearFocus();
        InputMethodManager imm = (InputMethodManager)
                IceTakUtil.mapView.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
    }

    /**
     * Unlike handleBackPressed this always consumes the request: it hides an open keyboard,
     * otherwise pops this item off the navigation stack.
     */
    public boolean onBackRequested() {
        if (keyboardVisible) {
            hideSoftKeyboard();
            return true;
        }
        popStackItem();
        return true;
    }

    @Override
    public String getTitle() {
        return sessionTitle != null ? sessionTitle : "";
    }

    @Override
    public void onClose() {
        if (globalLayoutListener != null) {
            IceTakUtil.mapView.getRootView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        // The layout listener is already gone at this point, so it can no longer exit compose mode
        // on a keyboard change; that is done here directly.
        if (keyboardVisible) {
            keyboardVisible = false;
            if (navigationStack != null) navigationStack.exitComposeMode();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (messageObserver != null) {
            IceTakUtil.mapComponent.getMessageStore().getMessageStream()
                    .removeObserver(messageObserver);
            messageObserver = null;
        }
        if (sessionListener != null && IceTakUtil.mapComponent != null) {
            IceTakUtil.mapComponent.getChatManager()
                    .removeChannelChangeListener(sessionListener);
            sessionListener = null;
        }
        // Cancels every remote typing timeout and the dots animation in one call.
        mainHandler.removeCallbacksAndMessages(null);
        // Sends a final typing-off if one is owed, before the active session is cleared.
        clearTypingState();
        if (mediaReceiver != null) {
            AtakBroadcast.getInstance().unregisterReceiver(mediaReceiver);
            mediaReceiver = null;
        }
        thumbnailExecutor.shutdown();
        IceTakUtil.mapComponent.getMessageStore().clearActiveSession();
        super.onClose();
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Stores the chosen attachment, swaps in the send button, then loads its thumbnail on the
     * background executor.
     */
    private void showAttachmentPreview(@NonNull Uri uri, @Nullable String mimeType) {
        attachmentUri      = uri;
        attachmentMimeType = mimeType;
        updateSendButtonState();
        // The attachment is kept even when the preview views are missing, so it can still be sent.
        if (attachmentPreview == null || attachmentThumbnail == null) return;
        attachmentPreview.setVisibility(View.VISIBLE);
        // Only a MIME type starting with video/ takes the video path; a null type is treated as an
        // image.
        final boolean isVideo = mimeType != null && mimeType.startsWith("video/");
        thumbnailExecutor.execute(() -> loadThumbnail(isVideo, uri));
    }

    /**
     * Runs on thumbnailExecutor; builds a thumbnail and, for video, a duration label, then posts
     * both to the UI thread.
     */
    private void loadThumbnail(boolean isVideo, @NonNull Uri uri) {
        Bitmap bitmap = null;
        String duration = null;
        try {
            ContentResolver cr = IceTakUtil.mapView.getContext().getContentResolver();
            if (isVideo) {
                // API 29 and up use the File overload with a target size, older versions the path
                // overload with MINI_KIND; both need a file path from the DATA column, and without
                // one the bitmap stays null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String path = resolveDataPath(uri, cr);
                    if (path != null) {
                        File f = new File(path);
                        bitmap = ThumbnailUtils.createVideoThumbnail(f, new Size(256, 256), null);
                    }
                } else {
                    String path = resolveDataPath(uri, cr);
                    if (path != null) bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                }
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(IceTakUtil.mapView.getContext(), uri);
                    String ms = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (ms != null) {
                        // Duration metadata is in milliseconds: 125000 gives 125 seconds,
                        // formatted as 2:05.
                        long s = Long.parseLong(ms) / 1000L;
                        duration = String.format(Locale.US, "%d:%02d", s / 60L, s % 60L);
                    }
                } catch (Exception ignored) {
                    // The duration label is left out if it cannot be read
                } finally {
                    try { mmr.release(); } catch (Exception ignored) {}
                }
            } else {
                try (InputStream is = cr.openInputStream(uri)) {
                    if (is != null) {
                        Bitmap src = BitmapFactory.decodeStream(is);
                        // extractThumbnail scales and center-crops the fully decoded image to 256
                        // × 256.
                        bitmap = ThumbnailUtils.extractThumbnail(src, 256, 256);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure leaves a null bitmap, which applyAttachmentPreview replaces with a
            // placeholder icon.
            Log.w(TAG, "showAttachmentPreview: thumbnail failed: " + e.getMessage());
        }

        final Bitmap finalBmp = bitmap;
        final String finalDur = duration;
        IceTakUtil.mapView.post(() -> {
            // Applied only if this URI is still the current attachment, so a thumbnail that
            // finishes after removal or replacement does not overwrite the newer state.
            if (uri.equals(attachmentUri)) applyAttachmentPreview(finalBmp, isVideo, finalDur);
        });
    }

    /**
     * A null bitmap shows a video or image placeholder icon; the play overlay appears only for
     * video, and the duration label only when a duration was read.
     */
    private void applyAttachmentPreview(@Nullable Bitmap bmp, boolean isVideo, @Nullable String duration) {
        if (attachmentThumbnail != null) {
            if (bmp != null) {
                attachmentThumbnail.setImageBitmap(bmp);
            } else {
                attachmentThumbnail.setImageResource(isVideo
                        ? R.drawable.ic_attach_video : R.drawable.ic_attach_image);
            }
        }
        if (playOverlay != null) {
            playOverlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        }
        if (attachmentDuration != null) {
            if (isVideo && duration != null) {
                attachmentDuration.setText(duration);
                attachmentDuration.setVisibility(View.VISIBLE);
            } else {
                attachmentDuration.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drops the attachment and hides its preview; updateSendButtonState then swaps back to the
     * camera button if the text is blank.
     */
    private void clearAttachment() {
        attachmentUri      = null;
        attachmentMimeType = null;
        if (attachmentPreview != null) attachmentPreview.setVisibility(View.GONE);
        if (attachmentThumbnail != null) attachmentThumbnail.setImageBitmap(null);
        if (playOverlay != null) playOverlay.setVisibility(View.GONE);
        if (attachmentDuration != null) attachmentDuration.setVisibility(View.GONE);
        updateSendButtonState();
    }

    @Nullable
    private String resolveDataPath(@NonNull Uri uri, @NonNull ContentResolver cr) {
        try (Cursor c = cr.query(
                uri, new String[]{ MediaStore.MediaColumns.DATA }, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (Exception e) { /* ignored */ }
        return null;
    }

    /**
     * Sends text, an attachment with optional caption, or nothing if both are empty; input stays
     * disabled and a spinner replaces the buttons until the result arrives.
     */
    private void sendMessage() {
        String text = messageInput.getText().toString().trim();
        if (text.isEmpty() && attachmentUri == null) return;
        clearTypingState();
        // The attachment is copied into locals for the send call; the fields are cleared only
        // after a successful result.
        final Uri uri      = attachmentUri;
        final String mime  = attachmentMimeType;
        // Starts hiding the keyboard and waits for the layout to settle before refreshing the
        // navigation stack.
        hideKeyboardAndWait(messageInput);
        messageInput.setEnabled(false);
        setSendingState(true);
        // postSendResult posts the outcome to the map view's thread before any view is touched.
        Listener<Boolean> listener = result -> postSendResult(result);
        if (uri != null) {
            IceTakUtil.mapComponent.sendAttachment(sessionId, text, uri, mime, listener);
        } else {
            IceTakUtil.mapComponent.sendMessage(sessionId, text, listener);
        }
    }

    /**
     * Drives the local typing state: typing "h" at 0 s sends typing-on and arms the timer for 3 s,
     * "hi" at 1 s moves it to 4 s, and with no more edits onTypingTimeout sends typing-off at 4 s;
     * clearing the field sends typing-off at once.
     */
    private void notifyTyping(@NonNull String text) {
        if (text.isEmpty()) {
            if (typingStopTask != null) {
                typingHandler.removeCallbacks(typingStopTask);
                typingStopTask = null;
            }
            if (typingNotified) {
                typingNotified = false;
                IceTakUtil.mapComponent.setTypingState(sessionId, false);
            }
        } else {
            if (!typingNotified) {
                typingNotified = true;
                IceTakUtil.mapComponent.setTypingState(sessionId, true);
            }
            if (typingStopTask != null) {
                typingHandler.removeCallbacks(typingStopTask);
            }
            typingStopTask = this::onTypingTimeout;
            typingHandler.postDelayed(typingStopTask, TYPING_IDLE_MS);
        }
    }

    /**
     * Fires after TYPING_IDLE_MS without edits; the next edit sends typing-on again because
     * typingNotified is now false.
     */
    private void onTypingTimeout() {
        typingNotified = false;
        typingStopTask = null;
        IceTakUtil.mapComponent.setTypingState(sessionId, false);
    }

    /**
     * Cancels the idle timer and sends typing-off only if typing-on was sent, so repeated calls
     * send nothing extra.
     */
    private void clearTypingState() {
        if (typingStopTask != null) {
            typingHandler.removeCallbacks(typingStopTask);
            typingStopTask = null;
        }
        if (typingNotified) {
            typingNotified = false;
            IceTakUtil.mapComponent.setTypingState(sessionId, false);
        }
    }

    /**
     * Sending hides both buttons at full scale and shows the spinner; finishing hides the spinner
     * and resets sendButtonsShown so updateSendButtonState sets visibility directly.
     */
    private void setSendingState(boolean sending) {
        if (sending) {
            if (sendButton != null) {
                sendButton.animate().cancel();
                sendButton.setScaleX(1f);
                sendButton.setScaleY(1f);
                sendButton.setVisibility(View.GONE);
            }
            if (cameraButton != null) {
                cameraButton.animate().cancel();
                cameraButton.setScaleX(1f);
                cameraButton.setScaleY(1f);
                cameraButton.setVisibility(View.GONE);
            }
            if (sendProgress != null) sendProgress.setVisibility(View.VISIBLE);
        } else {
            if (sendProgress != null) sendProgress.setVisibility(View.GONE);
            // Both buttons are GONE here; the animated path reacts only when send is hidden with
            // input or visible without it, so without this reset blank input would leave the
            // camera button hidden.
            sendButtonsShown = false;
            updateSendButtonState();
        }
    }

    /**
     * Swaps between send and camera: input text or an attachment shows send, neither shows camera.
     */
    private void updateSendButtonState() {
        // && binds tighter than ||, so an attachment counts as input even when the text is blank.
        boolean hasInput = messageInput != null
                && messageInput.getText().toString().trim().length() > 0
                || attachmentUri != null;

        // The first call, and the first after a send, sets visibility directly without animation.
        if (!sendButtonsShown) {
            sendButtonsShown = true;
            if (cameraButton != null) cameraButton.setVisibility(hasInput ? View.GONE : View.VISIBLE);
            sendButton.setVisibility(hasInput ? View.VISIBLE : View.GONE);
            return;
        }

        boolean sendVisible = sendButton.getVisibility() == View.VISIBLE;
        boolean camVisible  = cameraButton != null && cameraButton.getVisibility() == View.VISIBLE;

        // Animates only on a change; if the right button is already visible nothing is restarted.
        if (hasInput && !sendVisible) {
            if (cameraButton != null && camVisible) hideWithShrink(cameraButton);
            showWithBounce(sendButton);
        } else if (!hasInput && sendVisible) {
            hideWithShrink(sendButton);
            if (cameraButton != null && !camVisible) showWithBounce(cameraButton);
        }
    }

    /**
     * Starts at zero scale and overshoots to full size over 220 ms.
     */
    private static void showWithBounce(@NonNull View v) {
        v.animate().cancel();
        v.setScaleX(0f);
        v.setScaleY(0f);
        v.setVisibility(View.VISIBLE);
        v.animate().scaleX(1f).scaleY(1f)
                .setDuration(220)
                .setInterpolator(new OvershootInterpolator(2.2f))
                .start();
    }

    /**
     * Shrinks to zero over 150 ms, then marks the view GONE and resets its scale so a later direct
     * VISIBLE shows it at full size.
     */
    private void hideWithShrink(@NonNull View v) {
        v.animate().cancel();
        v.animate().scaleX(0f).scaleY(0f)
                .setDuration(150)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> {
                    v.setVisibility(View.GONE);
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                })
                .start();
    }

    /**
     * Resets paging and requests page 0; also called when the session is refreshed, to load the
     * new session.
     */
    private void loadInitialMessages() {
        pageIndex           = 0;
        totalMessageCount   = -1;
        loadingMessages     = true;
        IceTakUtil.mapComponent.requestPage(sessionId, 0,
                (list, total) -> onMessagesLoaded(list, total));
    }

    /**
     * Requests the page after the last one loaded, unless a request is running or the loaded count
     * has reached the reported total: with a total of 120, 100 loaded asks for more and 120 does
     * not.
     */
    private void loadOlderMessages() {
        if (loadingMessages) return;
        if (totalMessageCount >= 0 && adapter.getLoadedCount() >= totalMessageCount) return;
        loadingMessages = true;
        // Captured so the callback records the page it asked for.
        int nextPage = pageIndex + 1;
        IceTakUtil.mapComponent.requestPage(sessionId, nextPage,
                (list, total) -> onOlderMessagesLoaded(nextPage, list, total));
    }

    /**
     * observeForever keeps the observer attached without any lifecycle owner, so onClose must
     * remove it.
     */
    private void registerMessageObserver() {
        messageObserver = this::onIncomingMessage;
        IceTakUtil.mapComponent.getMessageStore().getMessageStream()
                .observeForever(messageObserver);
    }

    /**
     * Typing events for all sessions arrive through this listener; onTypingEvent filters them to
     * this session.
     */
    private void registerSessionListener() {
        IceServerClient chatClient = IceTakUtil.mapComponent != null
                ? IceTakUtil.mapComponent.getChatManager() : null;
        if (chatClient == null) return;

        sessionListener = (sessionId, personId, isTyping) ->
                onTypingEvent(sessionId, personId, isTyping);
        chatClient.addChannelStateListener(sessionListener);
    }

    /**
     * Hides the keyboard and watches layout passes until the visible frame grows taller than
     * before, then refreshes the navigation stack 500 ms later.
     */
    private void hideKeyboardAndWait(EditText editText) {
        editText.clearFocus();

        InputMethodManager imm = (InputMethodManager)
                IceTakUtil.mapView.getContext()
                        .getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

        final View decorView = IceTakUtil.mapView.getRootView();
        final Rect keyboardRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(keyboardRect);
        // Visible height with the keyboard still up; a taller frame later signals that it has
        // closed.
        final int originalHeight = keyboardRect.height();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int layoutPasses = 0;
            final Rect r = new Rect();

            @Override
            public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(r);
                layoutPasses++;
                if (r.height() > originalHeight) {
                    decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    IceTakUtil.mapView.postDelayed(() -> {
                        if (navigationStack != null) navigationStack.refreshLayout();
                    }, 500);
                } else if (layoutPasses > 20) {
                    decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void registerLayoutListener() {
        final View decorView = IceTakUtil.mapView.getRootView();
        // Kept in a field for removal in onClose.
        globalLayoutListener = () -> checkKeyboardVisibility(decorView);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Infers keyboard visibility from the gap between the root view's height and the visible
     * frame's bottom, and enters or exits compose mode on each change.
     */
    private void checkKeyboardVisibility(@NonNull View rootView) {
        if (inputBar == null) return;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getHeight();
        float density = pluginContext.getResources().getDisplayMetrics().density;
        int threshold = (int) (150 * density);

        // A gap above 150dp counts as open: with root height 2000, frame bottom 1200 and density
        // 2, the gap of 800 exceeds the threshold of 300.
        boolean heightBasedOpen = (screenHeight - r.bottom) > threshold;

        int[] loc = new int[2];
        inputBar.getLocationInWindow(loc);

        boolean wasVisible = keyboardVisible;
        keyboardVisible = heightBasedOpen;

        if (keyboardVisible && !wasVisible) {
            keyboardVisible = true;
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (navigationStack != null) {
                navigationStack.enterComposeModeKeepHeader();
                // The gap is passed on as the keyboard offset, 800 pixels in that example.
                navigationStack.updateKeyboardOffset(screenHeight - r.bottom);
            }
        } else if (!keyboardVisible && wasVisible) {
            keyboardVisible = false;
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (navigationStack != null) {
                navigationStack.exitComposeMode();
                navigationStack.refreshLayout();
            }
            // After the keyboard closes, the list is scrolled to its last item once layout has
            // run.
            if (messagesRecycler != null && adapter != null && adapter.getItemCount() > 0) {
                messagesRecycler.post(this::scrollToLastItem);
            }
        }
    }

    private void scrollToLastItem() {
        messagesRecycler
                .scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Gaining focus enters compose mode right away, before layout-based detection sees the
     * keyboard; losing focus does nothing here.
     */
    private void onInputFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (navigationStack != null) {
                navigationStack.onComposeInputFocused();
                navigationStack.enterComposeModeKeepHeader();
            }
        }
    }

    @SuppressWarnings("SameReturnValue")
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The IME send action sends like the send button and consumes the event; other actions
        // fall through.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage();
            return true;
        }
        return false;
    }

    // -------------------------------------------------------------------------
    // Popup helpers
    // -------------------------------------------------------------------------

    private void registerDismissListeners() {
        // Installs tap-outside hooks on the header, the message list and the input while the popup
        // is open; detachListeners removes them on dismiss.
        if (navigationStack != null) {
            navigationStack.setHeaderTouchListener((v, event) -> dismissPopupOnTouch(v, event));
        }
        if (messagesRecycler != null) {
            touchListener = new androidx.recyclerview.widget.RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull androidx.recyclerview.widget.RecyclerView rv, @NonNull MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN
                            && popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // Returns false so the list still handles the touch as usual.
                    return false;
                }
            };
            messagesRecycler.addOnItemTouchListener(touchListener);
        }
        if (messageInput != null) {
            messageInput.setOnTouchListener((v, event) -> dismissInputPopupOnTouch(v, event));
        }
    }

    /**
     * Clears all three hooks; runs as the popup's dismiss listener.
     */
    private void detachListeners() {
        if (navigationStack != null) navigationStack.setHeaderTouchListener(null);
        if (messagesRecycler != null && touchListener != null) {
            messagesRecycler.removeOnItemTouchListener(touchListener);
            touchListener = null;
        }
        if (messageInput != null) messageInput.setOnTouchListener(null);
    }

    @SuppressWarnings("SameReturnValue")
    private boolean dismissPopupOnTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        return false;
    }

    @SuppressWarnings("SameReturnValue")
    private boolean dismissInputPopupOnTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        return false;
    }

    // -------------------------------------------------------------------------
    // Button click handlers
    // -------------------------------------------------------------------------

    private void onCloseClicked(View v) {
        // The header close button behaves like back: with the keyboard open the first tap only
        // hides it, and a later tap pops the chat.
        onBackRequested();
    }

    private void onGalleryClick(View v) {
        showGalleryMenu(v);
    }

    private void onCameraClick(View v) {
        showCameraMenu(v);
    }

    private void onRemoveAttachmentClick(View v) {
        clearAttachment();
    }

    private void onSendClick(View v) {
        sendMessage();
    }

    // -------------------------------------------------------------------------
    // On-complete handlers
    // -------------------------------------------------------------------------

    private void onMessagesLoaded(@Nullable List<Message> list, int totalCount) {
        // Result of page 0: replaces the adapter's list and, if it is non-empty, scrolls to the
        // last item after layout.
        loadingMessages   = false;
        totalMessageCount = totalCount;
        if (list != null) {
            // The page is reversed in place before display, so the callback's list object is
            // modified.
            Collections.reverse(list);
            // Messages are tagged group or individual from the group flag, not from the chat type.
            for (Message m : list) m.setMessageType(group ? "group" : "individual");
            adapter.setMessages(list);
            if (!list.isEmpty() && messagesRecycler != null) {
                messagesRecycler.post(this::scrollToBottom);
            }
        }
    }

    /**
     * An empty or null page leaves pageIndex unchanged, so a later scroll asks for the same page
     * again unless the total check stops it.
     */
    private void onOlderMessagesLoaded(int loadedPage, @Nullable List<Message> list, int totalCount) {
        loadingMessages   = false;
        totalMessageCount = totalCount;
        if (list == null || list.isEmpty()) return;
        pageIndex = loadedPage;
        Collections.reverse(list);
        for (Message m : list) m.setMessageType(group ? "group" : "individual");
        int addedCount = adapter.prependMessages(list);
        // Keep the previously top item at the top after prepending.
        if (messagesRecycler != null) {
            LinearLayoutManager lm = (LinearLayoutManager) messagesRecycler.getLayoutManager();
            if (lm != null) {
                // The former top item now sits at index addedCount: after prepending 50 it moves
                // from 0 to 50, and position 50 is placed at the top edge.
                messagesRecycler.post(() -> scrollToPositionTop(lm, addedCount));
            }
        }
    }

    /**
     * Appends a message from the stream if it belongs to this session or to a refreshed session of
     * the same entity; all others are dropped.
     */
    private void onIncomingMessage(@Nullable ChatMessage cm) {
        if (cm == null) return;
        Log.d(TAG, "incoming message sessionId=" + cm.getSessionId());
        if (!cm.getSessionId().equals(sessionId)) {
            // Check if this is a session refresh for our entity
            UnreadEntry newEntry = IceTakUtil.mapComponent.getMessageStore()
                    .findSessionEntry(entityId);
            // A different session ID is accepted only if the store's entry for this entity now
            // carries it; the view then switches to it and reloads page 0 before appending.
            if (newEntry != null && newEntry.getSessionId().equals(cm.getSessionId())) {
                Log.d(TAG, "session refreshed for entity " + entityId
                        + ": " + sessionId + " -> " + newEntry.getSessionId());
                sessionId = newEntry.getSessionId();
                IceTakUtil.mapComponent.getMessageStore().setActiveSession(sessionId);
                loadInitialMessages();
            } else {
                return;
            }
        }
        Message msg = new Message();
        // The stream item's ID is stored as the sender ID.
        msg.setSenderId(cm.getId());
        msg.setMessageId(cm.getMessageId());
        msg.setMessageText(cm.getContent() != null ? cm.getContent() : "");
        msg.setAttachmentUrl(cm.getAttachmentUrl());
        msg.setAttachmentContentType(cm.getAttachmentContentType());
        msg.setTimestamp(cm.getModified());
        msg.setMessageType(group ? "group" : "individual");
        // Resolve the sender's name
        String senderName = IceTakUtil.mapComponent.getChatManager().resolveUserName(cm.getId());
        if (senderName != null) {
            // Splits at the first space only: "Ana Maria Lopez" gives first name "Ana" and last
            // name "Maria Lopez"; a single word leaves the last name empty.
            String[] parts = senderName.split(" ", 2);
            msg.setSenderFirstName(parts[0]);
            msg.setSenderLastName(parts.length > 1 ? parts[1] : "");
        }
        adapter.addMessage(msg);
        if (messagesRecycler != null) {
            // Posted so the scroll runs after the adapter change is laid out.
            messagesRecycler.post(this::scrollToEnd);
        }
    }

    private void onTypingEvent(String sessionId, String personId, boolean isTyping) {
        // Tracks remote typing for this session only; the local user's own events are ignored.
        if (!sessionId.equals(this.sessionId)) return;
        if (personId.equals(getCurrentUserId())) return;

        if (isTyping) {
            // A repeated typing-on cancels the old timeout and starts a fresh TYPING_TIMEOUT_MS
            // one, so the user stays listed until six seconds after their last event.
            Runnable old = typingTimeouts.remove(personId);
            if (old != null) mainHandler.removeCallbacks(old);
            Runnable timeout = () -> removeTypingUser(personId);
            typingTimeouts.put(personId, timeout);
            typingUsers.add(personId);
            mainHandler.postDelayed(timeout, TYPING_TIMEOUT_MS);
        } else {
            Runnable old = typingTimeouts.remove(personId);
            if (old != null) mainHandler.removeCallbacks(old);
            typingUsers.remove(personId);
        }
        refreshTypingIndicator();
    }

    /**
     * Runs on the UI thread; re-enables input either way, but clears the text and attachment only
     * on success, so after a failure they remain for another try.
     */
    private void onSendResult(Boolean success) {
        messageInput.setEnabled(true);
        setSendingState(false);
        if (success) {
            messageInput.setText("");
            clearAttachment();
            IceTakUtil.tones.notifyMessageSent();
        } else {
            Log.e(TAG, "sendMessage failed for sessionId=" + sessionId);
        }
    }

    private void postSendResult(Boolean success) {
        IceTakUtil.mapView.post(() -> onSendResult(success));
    }

    // -------------------------------------------------------------------------
    // Scroll helpers
    // -------------------------------------------------------------------------

    private void scrollToBottom() {
        messagesRecycler
                .scrollToPosition(adapter.getItemCount() - 1);
    }

    private void scrollToEnd() {
        messagesRecycler
                .scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Posted by restoreScrollPosition; logs the target and scrolls it into view.
     */
    private void scrollToPositionSafe(int pos) {
        Log.d(TAG, "##Chat## restoreScrollPosition.post: calling scrollToPosition(" + pos + ")");
        messagesRecycler.scrollToPosition(pos);
    }

    /**
     * Puts the given position at the very top of the viewport, with no offset.
     */
    private static void scrollToPositionTop(LinearLayoutManager lm, int position) {
        lm.scrollToPositionWithOffset(position, 0);
    }

    // -------------------------------------------------------------------------
    // Typing helpers
    // -------------------------------------------------------------------------

    private void refreshTypingIndicator() {
        // Hides the indicator when nobody is typing; otherwise shows one name with animated dots,
        // or a count when several users are typing.
        if (typingContainer == null || typingIndicator == null) return;
        if (typingUsers.isEmpty()) {
            typingContainer.setVisibility(View.GONE);
            stopTypingAnimation();
        } else {
            List<String> names = new ArrayList<>();
            for (String uid : typingUsers) {
                String displayName = resolveDisplayName(uid);
                if (displayName != null && !displayName.isEmpty()) {
                    names.add(displayName);
                }
            }
            // If no typing user has a resolvable name, the indicator is left as it was.
            if (names.isEmpty()) return;
            typingContainer.setVisibility(View.VISIBLE);
            if (names.size() == 1) {
                startTypingAnimation(names.get(0) + " ");
            } else {
                // The count is the number of typing users: three give "3 users are typing"
                // followed by the dots.
                startTypingAnimation(typingUsers.size() + " users are typing");
            }
        }
    }

    @Nullable
    private String resolveDisplayName(@NonNull String userId) {
        // Prefers the chat store's display name and falls back to the chat manager's resolved
        // name; null when there is no map component.
        IceTakMapComponent mc = IceTakUtil.mapComponent;
        if (mc == null) return null;
        IceTakUser user = mc.getChatStore().getUserByUserId(userId);
        if (user != null) {
            String name = user.getDisplayName();
            if (name != null && !name.isEmpty()) return name;
        }
        return mc.getChatManager().resolveUserName(userId);
    }

    private void startTypingAnimation(@NonNull String prefix) {
        // Restarts the animation with a new prefix, stepping the dots every 400 ms on mainHandler.
        stopTypingAnimation();
        dotCount = 0;
        typingAnimation = new Runnable() {
            @Override
            public void run() {
                if (typingIndicator == null) return;
                // Cycles 1, 2, 3, 1: dotCount 0 gives ".", 1 gives "..", 2 gives "...", and 3
                // wraps back to ".".
                dotCount = (dotCount % 3) + 1;
                String dots = dotCount == 1 ? "." : (dotCount == 2 ? ".." : "...");
                typingIndicator.setText(prefix + dots);
                // Reposts itself until stopTypingAnimation removes it or onClose clears
                // mainHandler.
                mainHandler.postDelayed(this, 400);
            }
        };
        mainHandler.post(typingAnimation);
    }

    private void stopTypingAnimation() {
        if (typingAnimation != null) {
            mainHandler.removeCallbacks(typingAnimation);
            typingAnimation = null;
        }
    }

    private void removeTypingUser(@NonNull String uid) {
        // Timeout callback for one remote user; nothing needs cancelling because this is the
        // runnable that just fired.
        typingUsers.remove(uid);
        typingTimeouts.remove(uid);
        refreshTypingIndicator();
    }

    // -------------------------------------------------------------------------
    // Initials helper
    // -------------------------------------------------------------------------

    private String getInitials(@Nullable String name) {
        // Header initials: the first letters of the first and last words when there are two or
        // more words, else the first two characters; "Ana Maria Lopez" gives "AL", "bob" gives
        // "BO", and a blank or null name gives "?".
        if (name == null || name.trim().isEmpty()) return "?";
        String[] parts = name.trim().split("\\s+");
        if (parts.length >= 2) {
            return (parts[0].substring(0, 1) + parts[parts.length - 1].substring(0, 1)).toUpperCase();
        }
        return name.substring(0, Math.min(2, name.length())).toUpperCase();
    }

    // -------------------------------------------------------------------------
    // Inner class: menu item descriptor
    // -------------------------------------------------------------------------

    private static class MenuItem {
        final int iconRes;
        final int labelRes;
        final Runnable action;

        /**
         * Pairs an icon and a label resource with the action the popup runs when that row is
         * tapped.
         */
        MenuItem(int iconRes, int labelRes, Runnable action) {
            this.iconRes = iconRes;
            this.labelRes = labelRes;
            this.action = action;
        }
    }

    // -------------------------------------------------------------------------
    // Inner class: menu list adapter
    // -------------------------------------------------------------------------

    private class MenuAdapter extends ArrayAdapter<MenuItem> {
        MenuAdapter(List<MenuItem> data) {
            // The resource ID 0 handed to the base is not used, since getView inflates each row
            // itself.
            super(pluginContext, 0, data);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A recycled row is reused, and only its icon and label are reset.
            if (convertView == null) {
                convertView = LayoutInflater.from(pluginContext)
                        .inflate(R.layout.popup_import_menu_item, parent, false);
            }
            MenuItem item = getItem(position);
            ImageView iv = convertView.findViewById(R.id.item_icon);
            TextView tv  = convertView.findViewById(R.id.item_label);

            // mutate gives this row its own drawable state, so the tint does not spread to other
            // drawables loaded from the same resource.
            Drawable d = IceTakUtil.context.getDrawable(item.iconRes).mutate();
            d.setTint(IceTakUtil.context.getColor(R.color.app_primary));
            iv.setImageDrawable(d);
            tv.setText(item.labelRes);
            return convertView;
        }
    }
}
