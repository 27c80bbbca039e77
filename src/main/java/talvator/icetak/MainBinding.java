/*
 * Holds the views of main_layout that data binding exposes, along with a view model slot for the
 * subclass to fill. The constructor receives every view of the layout but keeps only ten of them
 * as public fields. bind creates a HomeScreenBinding over an already inflated view, passing no
 * binding component, and that subclass supplies setViewModel.
 */
package talvator.icetak;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.icet.adapter.NonSwipeableViewPager;

/**
 * Binding of main_layout: the tab buttons, the unread badge and the bottom bar's buttons, with the
 * view model whose audio type drives the audio icon. HomeScreenBinding implements it.
 */
public abstract class MainBinding extends ViewDataBinding {
    /**
     * The public final view fields are set once in the constructor, so callers can use them right
     * after bind without any lookups.
     */
    public final ImageView groupsButton;
    public final ImageView headsetButton;
    public final ImageView bleButton;
    public final TextView unreadBadge;
    public final ImageView audioDeviceIcon;
    public final ImageView chatTabIcon;
    public final FrameLayout chatTab;
    public final ImageView talkGroupsTab;
    public final ImageView contactsTab;
    public final ImageView timelineTab;
    /**
     * Stays null until setViewModel is given one, and callers may also pass null, so anything that
     * reads it must handle a missing model.
     */
    @Nullable
    protected MainViewModel viewModel;

    protected MainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                          ImageView groupsButton, ImageView headsetButton, ImageView bleButton, LinearLayout bottomRowView,
                          TextView unreadBadge, ImageView audioDeviceIcon, ImageView chatTabIcon, FrameLayout chatTab,
                          ImageView talkGroupsTab, ImageView contactsTab, ImageView timelineTab, LinearLayout hrLayout,
                          ImageView licenseIcon, RelativeLayout license, ImageView licenseClose, TextView licenseText,
                          NonSwipeableViewPager pager, LinearLayout silentModeContainer, LinearLayout silentModeContainerLayout,
                          ImageView silentModeIcon, TextView silentModeText, LinearLayout topRowView,
                          FrameLayout viewPagerContentLayout) {
        // localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.groupsButton = groupsButton;
        this.headsetButton = headsetButton;
        this.bleButton = bleButton;
        this.unreadBadge = unreadBadge;
        this.audioDeviceIcon = audioDeviceIcon;
        this.chatTabIcon = chatTabIcon;
        this.chatTab = chatTab;
        this.talkGroupsTab = talkGroupsTab;
        this.contactsTab = contactsTab;
        this.timelineTab = timelineTab;
    }

    public static MainBinding bind(View view) {
        // Passes a null DataBindingComponent, so the binding is built without a custom component.
        return new HomeScreenBinding(null, view);
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
