package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding, which no registry serves. It holds the
 * members that the hand-kept binding classes call: mapBindings finds a layout's views by the ids
 * the binding lists and by "binding_N" tags (slot 0 is the root), requestRebind runs the pending
 * bindings on the main thread, and a registered LiveData marks its field changed when its value
 * changes.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View root;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<LiveData<?>> liveDataFields = new SparseArray<>();
    private final SparseArray<Observer<Object>> liveDataObservers = new SparseArray<>();
    private boolean rebindPending;

    /** Layouts included in a binding's layout; the plug-in's layouts include none. */
    public static class IncludedLayouts {
    }

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    protected void requestRebind() {
        synchronized (this) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
        }
        handler.post(this::executePendingBindings);
    }

    public void executePendingBindings() {
        synchronized (this) {
            rebindPending = false;
        }
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Follows the given LiveData as local field localFieldId, dropping the one followed before.
     * Each value change goes through onFieldChange with field id 0, and a true answer rebinds.
     */
    @SuppressWarnings("unchecked")
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        LiveData<?> current = liveDataFields.get(localFieldId);
        if (current == observable) {
            return false;
        }
        if (current != null) {
            current.removeObserver(liveDataObservers.get(localFieldId));
            liveDataFields.remove(localFieldId);
        }
        if (observable == null) {
            return true;
        }
        Observer<Object> observer = value -> {
            if (onFieldChange(localFieldId, observable, 0)) {
                requestRebind();
            }
        };
        liveDataFields.put(localFieldId, observable);
        liveDataObservers.put(localFieldId, observer);
        ((LiveData<Object>) observable).observeForever(observer);
        return true;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index > 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
