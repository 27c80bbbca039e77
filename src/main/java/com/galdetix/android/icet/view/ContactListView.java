/*
 * Shows contacts in an ExpandableListView through a ContactListAdapter and keeps the list current
 * by listening for presence changes in the chat store. Refresh requests are coalesced: only one
 * refreshData task is queued on the map view at a time. The view is inflated once and reused. Each
 * createView call replaces the presence listener, and dispose unregisters it and disposes the
 * adapter.
 */
package com.galdetix.android.icet.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import talvator.icetak.ContactListAdapter;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.engine.EnginePresenceDescriptor;
import com.obbelix.ice.core.listener.IPresenceChangeListener;

public class ContactListView extends IceTakFragment {

    private static final String TAG = "ContactListView";

    private View _view;
    private ExpandableListView _list;
    private ContactListAdapter _adapter;
    /**
     * Volatile because presence callbacks may call refresh off the UI thread, while the posted
     * task clears the flag on the map view's thread.
     */
    private volatile boolean _refreshPending = false;
    private IPresenceChangeListener presenceChangeListener;

    private IceTakTalkGroup _group;

    /**
     * Refresh the Contact List
     */
    public void refresh() {
        refresh(_group);
    }

    /**
     * Refresh the Contact List with a specific group
     *
     * @param group IceTakTalkGroup to use
     */
    public void refresh(IceTakTalkGroup group) {
        // The group is stored on every call, even when a refresh is already queued; the queued
        // task calls refreshData without any group argument.
        _group = group;
        // Coalescing: if three presence events arrive before the posted task runs, only the first
        // posts, and refreshData runs once.
        if (!_refreshPending) {
            _refreshPending = true;
            IceTakUtil.mapView.post(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared before refreshData, so a refresh requested during or
                    // after it queues a new task.
                    _refreshPending = false;
                    if (_adapter != null) {
                        _adapter.refreshData();
                    }
                }
            });
        }
    }

    /**
     * Create List View
     *
     * @param container the parent Viewgroup
     */
    private View createView(ViewGroup container) {
        if (IceTakUtil.debugEnabled)
            Log.d(TAG, "createView");
        if (_view == null) {
            View view = ((LayoutInflater) IceTakUtil.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.contact_list, container, false);

            _list = view.findViewById(R.id.contact_list_view);
            // The adapter is given the empty-list view and is attached to the list after being set
            // as its adapter.
            _adapter = new ContactListAdapter(view.findViewById(R.id.contact_list_empty));
            _list.setAdapter(_adapter);
            _adapter.attachList(_list);

            // Perform initial refresh
            Log.d(TAG, "createView: Performing initial refresh");
            // This runs before _view is assigned. That is fine because the posted task only needs
            // _adapter, which is already set.
            refresh();

            _view = view;
        } else if (_view.getParent() != null && _view.getParent() instanceof ViewGroup) {
            Log.d(TAG, "createView removing view");
            ((ViewGroup) _view.getParent()).removeView(_view);
        } else if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "createView cannot cast Viewgroup parent");
        }

        // Register for presence changes to refresh contact list
        Log.d(TAG, "createView: Registering presence change listener");
        // The old listener is removed first so only one stays registered. Without this, every
        // createView would add another listener and multiply refreshes.
        if (presenceChangeListener != null) {
            IceTakUtil.mapComponent.getChatStore().removePresenceListener(presenceChangeListener);
        }
        presenceChangeListener = new IPresenceChangeListener() {
            @Override
            public void onPresenceAdded(EnginePresenceDescriptor pd, String gid, boolean newUser) {
                Log.d(TAG, "onPresenceAdded: " + pd.getIdentity().getDisplayName() +
                        ", gid=" + gid + ", newUser=" + newUser);
                refresh();
            }

            @Override
            public void onPresenceChanged(EnginePresenceDescriptor pd, boolean onlyLocationChanged) {
                // The self user is added to the store only when the chat manager is active, the
                // store has no self user yet, and this presence is the local user's.
                if (IceTakUtil.mapComponent.getChatManager().isActive()
                        && IceTakUtil.mapComponent.getChatStore().getSelfUser() == null
                        && pd != null && pd.isSelf()) {
                    Log.d(TAG, "##Contact## adding self to contact manager");
                    IceTakUser user = new IceTakUser(pd);
                    IceTakUtil.mapComponent.getChatStore().addUser(user);
                }
                refresh();
            }

            @Override
            public void onPresenceRemoved(EnginePresenceDescriptor pd, String gid) {
                Log.d(TAG, "onPresenceRemoved: " + pd.getIdentity().getDisplayName() + ", gid=" + gid);
                refresh();
            }
        };
        IceTakUtil.mapComponent.getChatStore().addPresenceListener(presenceChangeListener);

        return _view;
    }

    @Override
    public void dispose() {
        Log.d(TAG, "dispose: Removing presence change listener");
        // Unregistering here stops presence events from refreshing an adapter that is about to be
        // disposed.
        if (presenceChangeListener != null) {
            IceTakUtil.mapComponent.getChatStore().removePresenceListener(presenceChangeListener);
        }

        if (_adapter != null) {
            Log.d(TAG, "dispose: Disposing adapter");
            _adapter.dispose();
        } else {
            Log.w(TAG, "dispose: Adapter is null");
        }
        super.dispose();
    }

    @Override
    public void init() {
        if (_view == null)
            createView(null);
    }

    public View onCreateView(LayoutInflater inf,
                             ViewGroup container, Bundle savedInstanceState) {
        return createView(container);
    }

    /**
     * Clears the group and queues a refresh.
     */
    public void reset() {
        refresh(null);
    }
}
