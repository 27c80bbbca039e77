package com.galdetix.android.icet.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvator.icetak.NavigationStackAware;
import talvator.icetak.NavigationItem;

import com.galdetix.android.dropdown.DropDown;
import com.galdetix.android.dropdown.DropDownManager;
import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.view.ChatView;
import com.galdetix.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down that shows a stack of NavigationItems in one header-plus-content view. Index 0 of
 * items is the top (visible) item. The class also runs a "compose mode" that widens the view in
 * landscape and pads the content above the soft keyboard.
 */
public class IceTakDropDownNavigationStack extends DropDownReceiver implements DropDown.OnStateListener
{
    private static final String TAG = IceTakDropDownNavigationStack.class.getSimpleName();
    private final Runnable refreshLayoutRunnable = this::refreshLayout;

    private boolean composeMode = false;
    private boolean keepHeader = false;
    /**
     * -1 means no original soft input mode is saved. Only the first adjustResize call saves the
     * mode, so repeated calls cannot overwrite the original with adjustResize.
     */
    private int savedSoftInputMode = -1;

    private final Runnable resizeRunnable = () -> {
        updateKeyboardHeight();
        refreshLayout();
    };

    /**
     * Top of stack is index 0: pushes insert at 0 and pops remove index 0. An item appears at most
     * once because pushes skip items already present.
     */
    private final List<NavigationItem> items = new ArrayList<>();
    private final Context context;
    private final Resources resources;

    // Resize width/height fractions have individual values for portrait and landscape, unlike ATAK DDR
    private double landscapeWidth;
    private double landscapeHeight;

    private double portraitWidth;
    private double portraitHeight;

    /**
     * Starting sizes, never changed after construction. resize() overwrites the live fields (e.g.
     * compose mode sets landscape width to 1.0), so compose exit restores from these.
     */
    private double defaultLandscapeWidth;
    private double defaultLandscapeHeight;
    private double defaultPortraitWidth;
    private double defaultPortraitHeight;

    private View rootView;
    private View headerView, defaultHeaderView;
    private TextView titleView;
    private LinearLayout leftButtons;
    private LinearLayout rightButtons;
    private ImageView closeButton;
    private View headerDivider;
    private FrameLayout contentContainer;

    private final boolean ignoreBackButton;
    private boolean suppressClose;

    public IceTakDropDownNavigationStack(MapView mapView) {
        // Defaults: landscape is one third width and full height; portrait is full width and half
        // height.
        this(mapView, 1.0 / 3.0, 1.0, 1.0, 0.5);
    }

    public IceTakDropDownNavigationStack(MapView mapView, double landscapeWidth, double landscapeHeight,
                                         double portraitWidth, double portraitHeight) {
        this(mapView, landscapeWidth, landscapeHeight, portraitWidth, portraitHeight, false);
    }

    public IceTakDropDownNavigationStack(MapView mapView, double landscapeWidth, double landscapeHeight,
                                         double portraitWidth, double portraitHeight, boolean ignoreBackButton) {
        super(mapView);

        context = IceTakUtil.context;
        resources = context.getResources();

        this.landscapeWidth = landscapeWidth;
        this.landscapeHeight = landscapeHeight;
        this.portraitWidth = portraitWidth;
        this.portraitHeight = portraitHeight;

        this.defaultLandscapeWidth = landscapeWidth;
        this.defaultLandscapeHeight = landscapeHeight;
        this.defaultPortraitWidth = portraitWidth;
        this.defaultPortraitHeight = portraitHeight;

        this.ignoreBackButton = ignoreBackButton;

        // Ensures header is properly found
        initViews();
    }

    /**
     * With showNext false (as popAll uses it), lower items get onClose without ever being
     * displayed. Removing the last item closes the drop-down. An empty stack is a no-op.
     */
    private void popItem(boolean showNext) {
        if (!items.isEmpty()) {
            items.remove(0).onClose();

            if (items.isEmpty()) {
                closeDropDown();
            } else if (showNext) showItem(items.get(0));
        }
    }

    private void restoreSoftInputMode() {
        Log.d(TAG, "restoreSoftInputMode");
        if (savedSoftInputMode < 0 || rootView == null)
            return;

        // The topmost View ancestor decides the path. If its params are WindowManager.LayoutParams
        // it is its own window and is updated in place. Otherwise the mode is applied to the
        // hosting Activity's window.
        View container = rootView;
        while (container.getParent() instanceof View)
            container = (View) container.getParent();

        ViewGroup.LayoutParams lp = container.getLayoutParams();
        if (lp instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) lp;
            wlp.softInputMode = savedSoftInputMode;

            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                try {
                    wm.updateViewLayout(container, wlp);
                } catch (Exception ignored) {
                }
            }

        } else {
            View mapView = getMapView();
            Context ctx = mapView.getContext();
            if (ctx instanceof Activity) {
                ((Activity) ctx).getWindow().setSoftInputMode(savedSoftInputMode);
            }
        }

        // Cleared even if no window took the mode, so the next compose entry saves a fresh
        // original.
        savedSoftInputMode = -1;
    }

    /**
     * Sets softInputMode to adjustResize so the window resizes when the
     * keyboard opens, naturally shrinking the dropdown above the keyboard.
     */
    private void setSoftInputAdjustResize() {
        Log.d(TAG, "setSoftInputAdjustResize");
        if (rootView == null) return;

        // After drop-down is positioned, rootView may be root or direct container.
        View container = rootView;
        while (container.getParent() instanceof View)
            container = (View) container.getParent();

        ViewGroup.LayoutParams lp = container.getLayoutParams();
        if (lp instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) lp;
            // Save only if nothing is saved yet, so onComposeInputFocused can call this
            // repeatedly.
            if (savedSoftInputMode < 0)
                savedSoftInputMode = wlp.softInputMode;
            wlp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                try {
                    wm.updateViewLayout(container, wlp);
                } catch (Exception ignored) {
                }
            }
        } else {
            View mapView = getMapView();
            Context ctx = mapView.getContext();
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                android.view.Window window = activity.getWindow();
                if (savedSoftInputMode < 0)
                    savedSoftInputMode = window.getAttributes().softInputMode;
                window.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }

    private void showDropDownView() {
        showDropDown(rootView, landscapeWidth, landscapeHeight, portraitWidth, portraitHeight, ignoreBackButton, this);
    }

    /**
     * Displays a specific navigation stack item's content view and header configuration
     *
     * @param item Item to show
     */
    private void showItem(NavigationItem item) {
        // One content view at a time: the previous item's view is detached before the new one is
        // added.
        contentContainer.removeAllViews();
        View itemView = item.getContentView();
        // Clickable like the root view, so taps on empty content areas are consumed here.
        itemView.setClickable(true);
        itemView.setFocusable(true);
        contentContainer.addView(itemView);

        updateHeader(item);
    }

    /**
     * Updates the header view based on navigation item config
     */
    private void updateHeader(NavigationItem item) {
        NavigationHeaderBuilder config = item.buildHeader();

        // If header view has been swapped out (from a custom view), restore default header
        if (headerView != defaultHeaderView) {
            ViewGroup parent = (ViewGroup) rootView;
            int index = parent.indexOfChild(headerView);
            if (index >= 0) {
                parent.removeView(headerView);
                parent.addView(defaultHeaderView, index);
            }
            headerView = defaultHeaderView;
        }

        // If there is no config or the header is marked hidden, hide it and bail
        if (config == null || config.isHidden()) {
            headerView.setVisibility(View.GONE);
            return;
        }

        // Handle custom header override
        if (config.getCustomHeader() != null) {
            // The custom view takes the default header's slot. None of the default header's title,
            // close button or button settings are applied in this case.
            ViewGroup parent = (ViewGroup) rootView;
            int index = parent.indexOfChild(headerView);
            parent.removeView(headerView);
            View custom = config.getCustomHeader();
            parent.addView(custom, index);
            headerView = custom;
            return;
        }

        headerView.setVisibility(View.VISIBLE);

        // Background
        if (config.getBackgroundColor() != null) {
            headerView.setBackgroundColor(config.getBackgroundColor());
        } else if (config.getBackgroundResource() != null) {
            headerView.setBackgroundResource(config.getBackgroundResource());
        }

        // Title
        if (config.showTitle() && config.getTitleText() != null) {
            titleView.setText(config.getTitleText());
            titleView.setVisibility(View.VISIBLE);
            if (config.getTitleColor() != null)
                titleView.setTextColor(config.getTitleColor());
        } else {
            titleView.setVisibility(View.GONE);
        }


        if(config.showCloseButton())
        {
            closeButton.setVisibility(View.VISIBLE);
        }
        else
        {
            closeButton.setVisibility(View.GONE);
        }

        // Buttons
        leftButtons.removeAllViews();
        rightButtons.removeAllViews();

        // Buttons are 48dp square with 12dp padding. For example, at density 2.0 that is 96 px
        // with 24 px padding, leaving a 48 px icon area. A Drawable icon wins over iconResId, and
        // with neither the button has no image.
        for (NavigationHeaderBuilder.HeaderButton btn : config.getButtons()) {
            ImageView buttonView = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    (int) (48 * resources.getDisplayMetrics().density),
                    (int) (48 * resources.getDisplayMetrics().density));
            buttonView.setLayoutParams(lp);
            buttonView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            buttonView.setPadding(
                    (int) (12 * resources.getDisplayMetrics().density),
                    (int) (12 * resources.getDisplayMetrics().density),
                    (int) (12 * resources.getDisplayMetrics().density),
                    (int) (12 * resources.getDisplayMetrics().density));

            if (btn.icon != null) {
                buttonView.setImageDrawable(btn.icon);
            } else if (btn.iconResId != 0) {
                buttonView.setImageResource(btn.iconResId);
            }

            buttonView.setContentDescription(btn.contentDescription);
            buttonView.setOnClickListener(btn.onClick);

            // Ensure button is clickable and focusable
            buttonView.setClickable(true);
            buttonView.setFocusable(true);

            if (btn.rightSide) {
                rightButtons.addView(buttonView);
            } else {
                leftButtons.addView(buttonView);
            }
        }
    }

    private void initViews() {
        if (rootView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rootView = inflater.inflate(R.layout.icet_navigation_stack_root, null);
            // Make root view clickable to prevent touch pass-through
            rootView.setClickable(true);
            rootView.setFocusable(true);

            headerView = rootView.findViewById(R.id.icet_navigation_header);
            defaultHeaderView = headerView;
            titleView = rootView.findViewById(R.id.navigation_title);
            leftButtons = rootView.findViewById(R.id.navigation_left_buttons);
            rightButtons = rootView.findViewById(R.id.navigation_right_buttons);
            closeButton = rootView.findViewById(R.id.navigation_close_button);
            headerDivider= rootView.findViewById(R.id.navigation_header_divider);
            contentContainer = rootView.findViewById(R.id.icet_nav_stack_container);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The top item can veto closing via isCloseSuppressed. On an empty stack
                    // popAll does nothing.
                    if(!items.isEmpty())
                    {
                        if(!items.get(0).isCloseSuppressed()) {
                            popAll();
                        }
                    }
                    else {
                        popAll();
                    }

                }
                });
            }
        }

    private void animateComposeEntry() {
        refreshLayout();

        updateKeyboardHeight();

        // Portrait skips the animation; the layout refresh and keyboard padding above still apply.
        if (rootView == null || isPortrait())
            return;

        // Cancel any running enter or exit animation so its end action cannot reset scale
        // mid-entry.
        rootView.animate().cancel();
        // Anchor to bottom-right
        rootView.setPivotX(rootView.getWidth());
        rootView.setPivotY(rootView.getHeight());

        // Start pre-scaled down and semi-transparent
        rootView.setScaleX(0.45f);
        rootView.setAlpha(0.7f);

        rootView.animate()
                .scaleX(1.0f)
                .alpha(1.0f)
                .setDuration(420)
                .setInterpolator(new DecelerateInterpolator(1.4f))
                .start();
    }

    private void animateComposeEntryKeepHeader() {
        refreshLayout();

        if (rootView == null || isPortrait())
            return;

        rootView.animate().cancel();
        rootView.setPivotX(rootView.getWidth());
        rootView.setPivotY(rootView.getHeight());

        rootView.setScaleX(0.45f);
        rootView.setAlpha(0.7f);

        rootView.animate()
                .scaleX(1.0f)
                .alpha(1.0f)
                .setDuration(420)
                .setInterpolator(new DecelerateInterpolator(1.4f))
                .start();
    }

    private void showView(View view) {
        refreshLayout();

        if(view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the views captured when the exit animation started, not the current fields.
     */
    private void finishComposeExit(View rootView, View headerView) {
        // Reset scale/alpha for next open
        rootView.setScaleX(1.0f);
        rootView.setAlpha(1.0f);
        // Hide header before resize
        if (headerView != null) {
            // INVISIBLE rather than GONE keeps the header's space during the resize.
            headerView.setVisibility(View.INVISIBLE);
        }
        // Return to the default landscape size
        resize(defaultLandscapeWidth, defaultLandscapeHeight);
        // Restore header after the resize settles (next frame)
        rootView.post(() -> showView(headerView));
    }

    private void showHeader() {
        headerView.setVisibility(View.VISIBLE);
    }

    // ==== keyboard handling ====

    // Estimates the keyboard height from the visible display frame and applies it as padding
    private void updateKeyboardHeight()
    {
        Rect visibleFrame = new Rect();
        getMapView().getRootView().getWindowVisibleDisplayFrame(visibleFrame);
        // Keyboard height is the root height below the visible frame. For example, a root height
        // of 1600 with a visible bottom of 1000 gives 600. A negative result clamps to 0.
        updateKeyboardOffset(Math.max(0, getMapView().getRootView().getHeight() - visibleFrame.bottom));
    }

    // This method gives the corrected bottom padding .. keyboard "height"
    // keyboardHeight here means: amount to shrink content, i.e., the visible difference.
    public void updateKeyboardOffset(int keyboardHeight) {
        // Only apply keyboard padding in compose mode.
        // In drop mode, contentContainer has no padding.
        if (!composeMode) return;

        if (contentContainer == null) {
            return;
        }

        // Get location of content container and compute its bottom.
        int[] containerLoc = new int[2];
        contentContainer.getLocationOnScreen(containerLoc);
        int containerBottom = containerLoc[1] + contentContainer.getHeight();

        // Check if the container bottom is below the visible display frame.
        Rect visibleFrame = new Rect();
        getMapView().getRootView().getWindowVisibleDisplayFrame(visibleFrame);
        // A container ending within 50 px of the visible bottom counts as unobstructed, and no
        // bottom padding is added.
        if (containerBottom <= visibleFrame.bottom + 50) {
            // Container bottom is within the visible display frame.
            keyboardHeight = 0;
        }

        if (keepHeader) {
            contentContainer.setPadding(0, 0, 0, keyboardHeight);
        } else {
            // Compute top padding based on map view's location.
            int[] mapViewLoc = new int[2];
            getMapView().getLocationOnScreen(mapViewLoc);
            // Pads content down to the map view's top. For example, a map at y=80 and a container
            // at y=0 give 80 px. A container below the map's top gives 0.
            int topPadding = mapViewLoc[1] - containerLoc[1];
            topPadding = Math.max(0, topPadding);
            contentContainer.setPadding(0, topPadding, 0, keyboardHeight);
        }
    }

    /** Refresh the current item's header (e.g. after a dynamic config change). */
    public void refreshItem(NavigationItem item) {
        // Only the top item's header is on screen, so updates for other items are ignored.
        if (!items.isEmpty() && items.get(0) == item) {
            updateHeader(item);
        }
    }

    @Override
    protected void disposeImpl() {
        // With rootView null, refreshLayout and the soft input helpers become no-ops.
        rootView = null;
    }

    /**
     * Removes all items from stack
     */
    public void popAll() {
        while (!items.isEmpty())
            popItem(false);
    }

    // =================================================================================================================
    // Compose-mode API
    // =================================================================================================================

    /**
     * Enter compose mode: hide header, and animate the dropdown appearing from the bottom-right
     */
    public void enterComposeMode() {
        Log.d(TAG, "enterComposeMode");
        // The guard keeps a second call from re-saving the soft input mode or restarting the
        // animation.
        if (composeMode) return;
        composeMode = true;

        setSoftInputAdjustResize();

        // Hide header when keyboard opens
        if (headerView != null) headerView.setVisibility(View.GONE);

        // Make drawer immediately full width; height stays at default
        if (!isPortrait()) {
            // resize records 1.0 as the live landscape width, so a reopen during compose mode
            // keeps full width until exit restores the defaults.
            resize(1.0, defaultLandscapeHeight);
        }

        // Run after layout/measure so rootView has width/height
        if (contentContainer != null) {
            contentContainer.removeCallbacks(resizeRunnable);
            contentContainer.post(this::animateComposeEntry);
        }
    }

    /**
     * Enter compose mode without hiding the header.
     * Uses the same width animation but keeps the header visible.
     */
    public void enterComposeModeKeepHeader() {
        Log.d(TAG, "enterComposeModeKeepHeader");
        if (composeMode) return;
        composeMode = true;
        keepHeader = true;

        setSoftInputAdjustResize();

        if (!isPortrait()) {
            resize(1.0, defaultLandscapeHeight);
        }

        if (contentContainer != null) {
            contentContainer.removeCallbacks(refreshLayoutRunnable);
            contentContainer.post(this::animateComposeEntryKeepHeader);
        }
    }

    /**
     * Exit compose mode: animate the drawer shrinking/collapsing in its current bottom-right spot,
     * reset to default size, and restore the header. Falls back to an instant reset if the fly-off can't run.
     */
    public void exitComposeMode() {
        Log.d(TAG, "exitComposeMode");
        if (!composeMode) return;
        // Flags are cleared first, so keyboard callbacks that arrive during the exit animation
        // stop adding padding.
        composeMode = false;
        keepHeader = false;

        restoreSoftInputMode();

        // Remove keyboard padding
        if (contentContainer != null) {
            contentContainer.setPadding(0, 0, 0, 0);
        }

        if (!isPortrait()) {
            View rv = rootView;
            if (rv != null) {
                // Captured because the header field can be swapped by updateHeader before the
                // animation ends.
                final View header = headerView;

                rv.animate().cancel();
                rv.setPivotX(rv.getWidth());  // bottom-right
                rv.setPivotY(rv.getHeight());

                rv.animate()
                        .scaleX(0.45f)
                        .alpha(0.7f)
                        .setDuration(280)
                        .setInterpolator(new AccelerateInterpolator(1.2f))
                        .withEndAction(() -> finishComposeExit(rv, header))
                        .start();
                // The animation's end action finishes the reset, so the fallback below must not
                // also run.
                return;
            }
        }

        // Fallback: instant reset (portrait or no rootView)
        landscapeWidth = defaultLandscapeWidth;
        landscapeHeight = defaultLandscapeHeight;
        if (headerView != null) {
            headerView.setVisibility(View.INVISIBLE);
        }
        // Restore header on next frame
        if (headerView != null) {
            headerView.post(this::showHeader);
        }
    }

    public int getStackSize() {
        return items.size();
    }

    /**
     * Hides the entire navigation stack drop down
     */
    public void hideStack() {
        hideDropDown();
    }

    /**
     * Replaces the currently displayed view with the specified view
     *
     * @param newItem Item to display
     */
    public void pushItemReplacingChat(NavigationItem newItem) {
        // While shown with a chat on top, the chat is swapped out in place without pushAndShow's
        // show and unhide handling.
        if (isVisible() && !items.isEmpty() && items.get(0) instanceof ChatView) {

            // Remove current item from stack
            items.remove(0).onClose();

            // Add new item to stack if not already
            if (!items.contains(newItem)) {
                if (newItem instanceof NavigationStackAware) {
                    NavigationStackAware preparableItem = (NavigationStackAware) newItem;
                    preparableItem.attachNavigationStack(this);
                }

                items.add(0, newItem);
                showItem(newItem);
            } else {
                showItem(items.get(0));
            }
        }
        else{
            // Check if top item is a ChatView — if so, close it and show the new item
            if (!items.isEmpty() && items.get(0) instanceof ChatView) {
                items.remove(0).onClose();
            }

            pushAndShow(newItem);

        }
    }

    @Override
    public boolean onBackButtonPressed() {
        // The top item gets the back press first. Otherwise it is popped and the next item shown.
        // An empty stack returns false, leaving the press unconsumed.
        boolean consumed = false;
        if (!items.isEmpty()) {
            NavigationItem top = items.get(0);
            consumed = top.handleBackPressed();
            if (!consumed) {
                popAndShowPrevious();
                consumed = true;
            }
        }
        return consumed;
    }

    /**
     * Displays the previous navigation item in the stack
     */
    public void popAndShowPrevious() {
        popItem(true);
    }

    /**
     * Pushes a navigation item to the front of the stack and displays it
     *
     * @param item Item to display
     */
    public void pushAndShow(NavigationItem item) {
        // Not visible and not closed means hidden. If the stack is shown fresh instead of
        // unhidden, suppressClose makes the next onDropDownClose skip the item notifications once.
        if (!isVisible() && !isClosed()) {
            if (DropDownManager.a().a(this))
                showExistingDropDown();
            else {
                suppressClose = true;
                showDropDownView();
            }
        }
        else if(isClosed()) {
            // A closed drop-down is reopened only when the stack is empty. Otherwise the item is
            // pushed without reopening.
            if (this.items.isEmpty()) {
                showDropDownView();
            }

        }

        if (!items.contains(item)) {
            // The item is attached before it is shown, so its helpers work from within
            // getContentView and buildHeader.
            if (item instanceof NavigationStackAware) {
                NavigationStackAware preparableItem = (NavigationStackAware) item;
                preparableItem.attachNavigationStack(this);
            }

            items.add(0, item);
            showItem(item);
        }
    }

    /**
     * Removes navigation items until only the bottom root remains, displaying it at the end.
     */
    public void popToRoot() {
        while (items.size() > 1) {
            popItem(true);
        }
    }

    /**
     * A way to signal that ATAK's system should refresh the current view
     */
    public void refreshLayout() {
        Log.d(TAG, "refreshLayout");
        if (rootView == null) return;
        // Walk up the view hierarchy to find ATAK's DropDown container and force re-measure
        View parent = rootView;
        int attempts = 0;
        // Up to 10 ancestors: any fixed positive height left from an earlier size becomes
        // MATCH_PARENT. MATCH_PARENT, WRAP_CONTENT and 0 are left alone.
        while (attempts++ < 10 && parent.getParent() instanceof ViewGroup) {
            parent = (View) parent.getParent();
            ViewGroup.LayoutParams lp = parent.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                parent.setLayoutParams(lp);
            }
        }
        rootView.requestLayout();
    }

    /**
     * Allows a touch listener to be set on the header so that specific items can intercept touch
     *
     * @param touchListener Listener that will override the default header touch listener
     */
    public void setHeaderTouchListener(View.OnTouchListener touchListener) {
        if (headerView != null)
            headerView.setOnTouchListener(touchListener);
    }

    /**
     * Displays the navigation stack drop down if not already showing and there are items
     */
    public void showIfHasItems() {
        if (!isVisible() && !items.isEmpty()) {
            if (DropDownManager.a().a(this))
                showExistingDropDown();

            else {
                suppressClose = true;
                showDropDownView();
            }
        }
    }

    /**
     * Shows a drop down that is already used by the selected navigation stack item
     */
    public void showExistingDropDown() {
        unhideDropDown();
    }

    @Override
    public void onDropDownSelectionRemoved() {
        if (!items.isEmpty()) {
            NavigationItem item = items.get(0);
            if (item instanceof DropDown.OnStateListener) {
                DropDown.OnStateListener listener = (DropDown.OnStateListener) item;
                listener.onDropDownSelectionRemoved();
            }
        }
    }

    @Override
    public void onDropDownClose() {
        // if X previously used when stack was hidden, don't want item notifications
        if (suppressClose) {
            suppressClose = false;
            return;
        }

        if (!items.isEmpty()) {
            // Always notify the top item — just its close callback.
            NavigationItem top = items.get(0);
            if (top instanceof DropDown.OnStateListener) {
                DropDown.OnStateListener listener = (DropDown.OnStateListener) top;
                listener.onDropDownClose();
            }

            // Release every item (top first), then clear the stack.
            for (NavigationItem item : new ArrayList<>(items)) {
                item.dispose();
            }
            popAll(); // calls onClose() on each item
        }

    }

    @Override
    public void onDropDownVisible(boolean v) {
        // Notify the visible item
        if (!items.isEmpty()) {
            NavigationItem item = items.get(0);
            if (item instanceof DropDown.OnStateListener) {
                DropDown.OnStateListener listener = (DropDown.OnStateListener) item;
                listener.onDropDownVisible(v);
            }
        }
    }

    @Override
    public void onDropDownSizeChanged(double width, double height) {
        Log.d(TAG, "onDropDownSizeChanged w: " + width + ", h: " + height);
        // Forward to the top item (e.g. ChatView) so it can respond to size changes
        if (!items.isEmpty()) {
            NavigationItem item = items.get(0);
            if (item instanceof DropDown.OnStateListener) {
                ((DropDown.OnStateListener) item).onDropDownSizeChanged(width, height);
            }
        }

        if (contentContainer != null) {
            // Compose mode without a header recomputes the keyboard padding. Removing, then
            // posting, collapses several size events in one frame into one run.
            if (composeMode && !keepHeader) {
                // Debounce recalculation; only done in compose mode
                contentContainer.removeCallbacks(resizeRunnable);
                contentContainer.post(resizeRunnable);
            } else {
                // In drop-down mode, refresh the layout after size settles
                if (rootView != null) {
                    rootView.removeCallbacks(refreshLayoutRunnable);
                    rootView.post(refreshLayoutRunnable);
                }
            }
        }
    }

    public void onReceive(Context context, Intent intent) {
    }

    /**
     * @return True if stack only has one item
     */
    public boolean hasSingleItem() {
        return items.size() == 1;
    }

    @Override
    protected void resize(double widthFrac, double heightFrac) {
        Log.d(TAG, "resize w: " + widthFrac + ", h: " + heightFrac);
        // Store the new size values based on current orientation
        if (isPortrait()) {
            portraitWidth = widthFrac;
            portraitHeight = heightFrac;
        } else {
            landscapeWidth = widthFrac;
            landscapeHeight = heightFrac;
        }
        super.resize(widthFrac, heightFrac);
    }

    /**
     * Called when the compose input (EditText) receives or loses focus.
     * Ensures softInputMode is adjustResize so the dropdown shrinks above
     * the keyboard rather than the keyboard overlapping the dropdown.
     */
    public void onComposeInputFocused() {
        Log.d(TAG, "onComposeInputFocused");
        setSoftInputAdjustResize();
    }

    /** Returns the top item in the navigation stack, or null if empty. */
    public NavigationItem getTopItem() {
        return items.isEmpty() ? null : items.get(0);
    }
}
