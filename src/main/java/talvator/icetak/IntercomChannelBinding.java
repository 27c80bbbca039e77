/*
 * Holds the eight views of the channel-creation form as public final fields for callers to wire
 * up. The constructor hands the binding setup to ViewDataBinding and stores each view as given,
 * and inflate builds a CreateChannelBinding over the inflated layout's root.
 */
package talvator.icetak;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.icet.plugin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The views of the "create intercom channel" form (layout create_channel) that CreateChannelBinding
 * binds.
 */
public abstract class IntercomChannelBinding extends ViewDataBinding {
    public final MaterialButton cancelButton;
    public final TextInputEditText channelNameInput;
    public final MaterialButton createButton;
    public final ListView participantsList;
    public final TextView peopleSearch;
    public final TextView peopleTextView;
    public final LinearLayout searchContainer;
    public final ImageView searchIcon;

    protected IntercomChannelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            MaterialButton cancelButton, TextInputEditText channelNameInput, MaterialButton createButton,
            ListView participantsList, TextView peopleSearch, TextView peopleTextView, LinearLayout searchContainer,
            ImageView searchIcon) {
        // The view arguments are stored as given; none is checked for null here.
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.channelNameInput = channelNameInput;
        this.createButton = createButton;
        this.participantsList = participantsList;
        this.peopleSearch = peopleSearch;
        this.peopleTextView = peopleTextView;
        this.searchContainer = searchContainer;
        this.searchIcon = searchIcon;
    }

    public static IntercomChannelBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the caller must attach the returned binding's
        // root view itself, and the binding component passed on is null.
        return new CreateChannelBinding(null, inflater.inflate(R.layout.create_channel, null));
    }
}
