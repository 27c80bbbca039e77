/*
 * A navigation-stack page that lists missions through a MissionAdapter and wires the import, scan
 * and generate buttons to other components. It registers itself for three broadcast actions in the
 * constructor and unregisters in onDispose. onReceive pops the page on CLOSE_VIEW, and for the
 * other two actions rebuilds the adapter from the repository.
 */
package com.galdetix.android.icet.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import talvator.icetak.MissionAdapter;

import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.icet.IceTakDropDownReceiver;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakJsonImporter;
import com.galdetix.android.icet.data.room.IceTakMission;
import com.galdetix.android.icet.data.room.IceTakRepository;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.icet.view.IceTakQRUtils;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;

import java.util.List;

/**
 * The stored missions. Tapping one loads it, asking first when another mission is active; missions
 * are imported from a file or a scanned code, or generated. It closes when a mission is loaded or
 * imported (CLOSE_VIEW) and reloads the list on REFRESH_VIEW and when a mission is stored.
 */
public class MissionsView extends IceTakNavigationStackItem {

    /**
     * Public so other components can close or refresh this page by broadcast.
     */
    public static final String CLOSE_VIEW = "com.galdetix.android.icet.MissionsView.CLOSE_VIEW";
    public static final String REFRESH_VIEW = "com.galdetix.android.icet.MissionsView.REFRESH_VIEW";

    /**
     * Kept so setMissions can replace its adapter on each refresh.
     */
    private final ListView list;

    public MissionsView(MapView mapView, Context context, List<IceTakMission> missions) {
        super(mapView);
        contentView = LayoutInflater.from(context).inflate(R.layout.missions_view, null);
        list = contentView.findViewById(R.id.missions_list);
        // The ListView shows this view instead of rows whenever the adapter is empty.
        list.setEmptyView(contentView.findViewById(R.id.missions_empty));
        // The tapped item is read from the adapter, so it is the mission shown in that row.
        list.setOnItemClickListener((parent, view, position, id) -> IceTakUtil.mapComponent.getDropDownReceiver()
                .onMissionLoaded((IceTakMission) parent.getItemAtPosition(position), false));
        contentView.findViewById(R.id.missions_import_file).setOnClickListener(v -> IceTakJsonImporter.select());
        contentView.findViewById(R.id.missions_scan).setOnClickListener(v -> IceTakQRUtils.initiateMissionQrCodeScan());
        contentView.findViewById(R.id.missions_generate).setOnClickListener(v -> IceTakUtil.mapComponent.getDropDownReceiver().showMissionGenerateDialog());
        setMissions(missions);

        AtakBroadcast.DocumentedIntentFilter filter = new AtakBroadcast.DocumentedIntentFilter(CLOSE_VIEW);
        filter.addAction(REFRESH_VIEW);
        filter.addAction(IceTakDropDownReceiver.MISSION_LOADED_ACTION);
        // Registers this page itself as the receiver; onDispose must unregister it, or it keeps
        // receiving after the page is gone.
        AtakBroadcast.getInstance().registerReceiver(this, filter);
    }

    private void setMissions(List<IceTakMission> missions) {
        // Builds a new adapter from an array copy of the list; an empty list leaves only the empty
        // view.
        list.setAdapter(new MissionAdapter(mapView.getContext(), missions.toArray(new IceTakMission[0])));
    }

    @Override
    public String getTitle() {
        return IceTakUtil.getString(R.string.missions_title);
    }

    /**
     * The drop-down the view is shown in, or null before it is pushed.
     */
    public DropDownReceiver getDropDownReceiver() {
        // null until the page is pushed, as the existing comment states.
        return navigationStack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (CLOSE_VIEW.equals(intent.getAction())) {
            // Does nothing when the page is not pushed or another page lies above it.
            if (navigationStack != null && navigationStack.getTopItem() == this) {
                popStackItem();
            }
        } else if (contentView != null) {
            // MISSION_LOADED_ACTION and REFRESH_VIEW both reload every mission through a new
            // repository on the receiving thread.
            setMissions(new IceTakRepository().getMissions());
        }
    }

    @Override
    protected void onDispose() {
        AtakBroadcast.getInstance().unregisterReceiver(this);
    }
}
