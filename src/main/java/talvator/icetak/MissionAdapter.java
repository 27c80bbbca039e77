/*
 * Shows stored missions as list rows, each with a delete button that asks for confirmation first.
 * A confirmed delete removes the mission from the repository. If the map engine has that mission
 * loaded, it clears it. Then the row is dropped. The dialog passed to setDialog is dismissed once
 * no rows remain.
 */
package talvator.icetak;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.room.IceTakMission;
import com.galdetix.android.icet.data.room.IceTakRepository;
import com.galdetix.android.icet.plugin.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rows of stored missions: each shows the mission's name and offers to delete it. Deleting the
 * loaded mission unloads it; deleting the last one closes the dialog the rows are shown in.
 */
public class MissionAdapter extends ArrayAdapter<IceTakMission> {

    private AlertDialog dialog;

    public MissionAdapter(Context context, IceTakMission[] missions) {
        // Copied into an ArrayList because remove() on the fixed-size list from Arrays.asList
        // would throw.
        super(context, R.layout.mission_item, R.id.mission_name, new ArrayList<>(Arrays.asList(missions)));
    }

    public void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        IceTakMission mission = getItem(position);
        ((TextView) row.findViewById(R.id.mission_name)).setText(mission.getName());
        // The listener is set on every call, because a recycled row may earlier have shown a
        // different mission.
        row.findViewById(R.id.mission_delete).setOnClickListener(v -> confirmDelete(v.getContext(), mission));
        return row;
    }

    private void confirmDelete(Context context, IceTakMission mission) {
        new AlertDialog.Builder(context)
                .setMessage(IceTakUtil.getFormattedString(R.string.mission_delete_prompt, mission.getName()))
                .setNegativeButton(IceTakUtil.getChoiceLabel(false), null)
                .setPositiveButton(IceTakUtil.getChoiceLabel(true), (d, which) -> delete(mission))
                .show();
    }

    void delete(IceTakMission mission) {
        new IceTakRepository().deleteMission(mission.getId());
        // Checked against the engine's loaded mission before the row is removed.
        if (IceTakUtil.mapComponent.getEngineController().isMissionUid(mission.getId())) {
            IceTakUtil.mapComponent.getEngineController().clearMission();
        }
        remove(mission);
        // Without a prior setDialog call, an empty list leaves the dialog open.
        if (isEmpty() && dialog != null) {
            dialog.dismiss();
        }
    }
}
