/*
 * Binds the home screen layout to a MainViewModel, with one live value: the audio device icon
 * follows the view model's audioType LiveData. The constructor resolves 24 view slots from the
 * root through VIEW_IDS and passes them to MainBinding. Setting the view model, a LiveData change
 * and invalidateAll each set a bit in dirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits, re-registers the LiveData observer and pushes its current value to
 * AudioTypeBindingAdapter. After construction, every read and write of dirtyFlags happens under
 * the instance lock.
 */
package talvator.icetak;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galdetix.android.icet.adapter.NonSwipeableViewPager;
import com.galdetix.android.icet.data.hardware.IceTakAudioDeviceSpeakerType;
import com.galdetix.android.icet.plugin.R;

public class HomeScreenBinding extends MainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Maps layout ids to slots in the bindings array. Slot 0 (root) and slot 1 (audioDeviceIcon)
        // are found through their tags, not listed here.
        VIEW_IDS.put(R.id.top_row_view, 2);
        VIEW_IDS.put(R.id.home_dashboard, 3);
        VIEW_IDS.put(R.id.home_replays, 4);
        VIEW_IDS.put(R.id.home_people, 5);
        VIEW_IDS.put(R.id.home_chat_tab, 6);
        VIEW_IDS.put(R.id.home_chat, 7);
        VIEW_IDS.put(R.id.chat_unread_badge, 8);
        VIEW_IDS.put(R.id.icet_hrLayout, 9);
        VIEW_IDS.put(R.id.icet_license, 10);
        VIEW_IDS.put(R.id.icet_lic_icon, 11);
        VIEW_IDS.put(R.id.icet_license_text, 12);
        VIEW_IDS.put(R.id.icet_license_close, 13);
        VIEW_IDS.put(R.id.silent_mode_container_layout, 14);
        VIEW_IDS.put(R.id.silent_mode_container, 15);
        VIEW_IDS.put(R.id.silent_mode_icon, 16);
        VIEW_IDS.put(R.id.silent_mode_text, 17);
        VIEW_IDS.put(R.id.bottom_row_view, 18);
        VIEW_IDS.put(R.id.bottom_bar_ptt_device, 19);
        VIEW_IDS.put(R.id.bottom_bar_media_button_config, 20);
        VIEW_IDS.put(R.id.bottom_bar_add_channel, 21);
        VIEW_IDS.put(R.id.view_pager_content_layout, 22);
        VIEW_IDS.put(R.id.icet_Pager, 23);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true from construction. Bit 1
     * marks a LiveData value change, bit 2 a new view model and bit 4 a full invalidation.
     */
    private long dirtyFlags = -1;

    public HomeScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one past the highest slot in VIEW_IDS (23), and it also covers slots 0 and 1,
        // which are found through tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private HomeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
                , (ImageView) bindings[21], (ImageView) bindings[20], (ImageView) bindings[19], (LinearLayout) bindings[18], (TextView) bindings[8], (ImageView) bindings[1], (ImageView) bindings[7], (FrameLayout) bindings[6], (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[4], (LinearLayout) bindings[9], (ImageView) bindings[11], (RelativeLayout) bindings[10], (ImageView) bindings[13], (TextView) bindings[12], (NonSwipeableViewPager) bindings[23]
                , (LinearLayout) bindings[15], (LinearLayout) bindings[14], (ImageView) bindings[16], (TextView) bindings[17], (LinearLayout) bindings[2], (FrameLayout) bindings[22]);
        this.audioDeviceIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the icon is set even before any view model arrives; it
        // then receives null.
        invalidateAll();
    }

    /**
     * @return true until the data binding has fully bound all views.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone already makes executeBindings take its
            // whole 0b111 branch.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 4: // binding id of the view model variable
                setViewModel((MainViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only one registered, by updateLiveDataRegistration(0, ...)
                // in executeBindings.
                return onAudioTypeChanged((LiveData<IceTakAudioDeviceSpeakerType>) object, fieldId);
        }
        return false;
    }

    private boolean onAudioTypeChanged(LiveData<IceTakAudioDeviceSpeakerType> AudioType, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the observed LiveData changed value; any other id is ignored and
            // returns false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so bits set by a change that arrives
            // during this pass stay set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IceTakAudioDeviceSpeakerType audioTypePlaying = null;
        MainViewModel viewModel = this.viewModel;
        LiveData<IceTakAudioDeviceSpeakerType> audioType = null;

        if ((dirtyFlags & 0b111) != 0) {


            if (viewModel != null) {
                // read viewModel.audioType
                audioType = viewModel.audioType;
            }
            // Runs even when audioType is null, which drops the observer from any earlier
            // LiveData, for example after setViewModel(null).
            updateLiveDataRegistration(0, audioType);


            if (audioType != null) {
                // read viewModel.audioType.getValue()
                audioTypePlaying = audioType.getValue();
            }
        }
        if ((dirtyFlags & 0b111) != 0) {
            // With no view model or no value yet, null is passed. For example, a LiveData change
            // sets bit 1, the 0b111 mask matches, and the new value is pushed here.
            AudioTypeBindingAdapter.setAudioTypeImage(this.audioDeviceIcon, audioTypePlaying);
        }
    }
}
