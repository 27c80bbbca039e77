/*
 * Holds the views of the call row: end-call and mute buttons, avatar, status, timer, user name and
 * mute icon and label. The constructor passes the binding component, root view and localFieldCount
 * to ViewDataBinding and keeps each view in a final field. Subclasses can then read the views
 * through these fields without searching the layout.
 */
package talvator.icetak;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the call row (layout call_info) that CallInfoBinding binds.
 */
public abstract class BaseCallInfoBinding extends ViewDataBinding {
    public final FrameLayout btnEndCall;
    public final FrameLayout btnMute;
    public final TextView callAvatar;
    public final LinearLayout callInfoRow;
    public final TextView callStatus;
    public final TextView callTimer;
    public final TextView callUserName;
    public final ImageView iconMute;
    public final TextView labelMute;

    protected BaseCallInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout btnEndCall, FrameLayout btnMute, TextView callAvatar, LinearLayout callInfoRow,
            TextView callStatus, TextView callTimer, TextView callUserName, ImageView iconMute, TextView labelMute) {
        // The superclass call has to come first, and it sets up the binding on the root before the
        // view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.btnEndCall = btnEndCall;
        this.btnMute = btnMute;
        this.callAvatar = callAvatar;
        this.callInfoRow = callInfoRow;
        this.callStatus = callStatus;
        this.callTimer = callTimer;
        this.callUserName = callUserName;
        this.iconMute = iconMute;
        this.labelMute = labelMute;
    }
}
