package talvator.icetak;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.icet.plugin.R;

public class CallInfoBinding extends BaseCallInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so every bit is dirty and the first hasPendingBindings call reports true.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.call_info_row, 1);
        sViewsWithIds.put(R.id.call_avatar, 2);
        sViewsWithIds.put(R.id.call_user_name, 3);
        sViewsWithIds.put(R.id.call_timer, 4);
        sViewsWithIds.put(R.id.call_status, 5);
        sViewsWithIds.put(R.id.btn_mute, 6);
        sViewsWithIds.put(R.id.icon_mute, 7);
        sViewsWithIds.put(R.id.label_mute, 8);
        sViewsWithIds.put(R.id.btn_end_call, 9);
    }

    public CallInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are the root at index 0 plus the nine mapped views at indexes 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CallInfoBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Each argument's array index must match the index registered for that view in
        // sViewsWithIds.
        super(bindingComponent, root, 0, (FrameLayout) objArr[9], (FrameLayout) objArr[6], (TextView) objArr[2], (LinearLayout) objArr[1], (TextView) objArr[5], (TextView) objArr[4], (TextView) objArr[3], (ImageView) objArr[7], (TextView) objArr[8]);
        this.mboundView0 = (LinearLayout) objArr[0];
        // The tag is cleared so data binding does not treat the root as an unprocessed binding
        // tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * There are no bound expressions to apply, so rebinding only clears the dirty flags under the
     * lock.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
