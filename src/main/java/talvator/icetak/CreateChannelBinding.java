/*
 * Binds a layout with a ScrollView root that holds a channel name input, a people search area, a
 * participants list and cancel and create buttons. The constructor looks up the views by the id
 * table, hands them to the IntercomChannelBinding superclass, then marks the binding dirty and
 * requests a rebind. No variables are bound: setVariable accepts any id, onFieldChange never
 * reports a change, and executeBindings only clears the dirty flags.
 */
package talvator.icetak;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.icet.plugin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class CreateChannelBinding extends IntercomChannelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;
    @NonNull
    private final ScrollView rootView;

    static {
        // Each view id maps to its slot in the array that mapBindings fills; slot 0 is taken by
        // the root.
        sViewsWithIds.put(R.id.channel_name_input, 1);
        sViewsWithIds.put(R.id.people_text_view, 2);
        sViewsWithIds.put(R.id.search_container, 3);
        sViewsWithIds.put(R.id.search_icon, 4);
        sViewsWithIds.put(R.id.people_search, 5);
        sViewsWithIds.put(R.id.participants_list, 6);
        sViewsWithIds.put(R.id.cancel_button, 7);
        sViewsWithIds.put(R.id.create_button, 8);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, always reporting success.
        return true;
    }

    public CreateChannelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CreateChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type, so the indexes here must match the sViewsWithIds
        // table or the casts fail.
        super(bindingComponent, root, 0, (MaterialButton) bindings[7], (TextInputEditText) bindings[1], (MaterialButton) bindings[8], (ListView) bindings[6], (TextView) bindings[5], (TextView) bindings[2], (LinearLayout) bindings[3], (ImageView) bindings[4]);
        this.dirtyFlags = -1L;
        this.rootView = (ScrollView) bindings[0];
        // Clears any tag on the root before setRootTag attaches this binding to it.
        this.rootView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is enough because this layout binds no variables.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push to the views; resetting the flags makes hasPendingBindings
            // return false until the next invalidateAll.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
