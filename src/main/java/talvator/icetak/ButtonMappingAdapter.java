/*
 * Shows one row for each ButtonMapping in the list it was given. The list is kept by reference,
 * not copied, so whoever changes it must also call the matching notify method. Each row shows the
 * key name and the action's display name; for PTT_SPECIFIC_CHANNEL the row adds the channel's
 * name, which channelName looks up in the active configuration. A row click passes the row's
 * current position to the one optional listener.
 */
package talvator.icetak;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.MediaButtonAction;
import com.galdetix.android.icet.plugin.R;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.engine.EngineGroup;

import java.util.List;

/**
 * Rows of the learnt media buttons: key name, and the action with its channel's name.
 */
public class ButtonMappingAdapter extends RecyclerView.Adapter<ButtonMappingAdapter.MappingHolder> {

    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }

    static class MappingHolder extends RecyclerView.ViewHolder {
        final TextView keyName;
        final TextView action;

        MappingHolder(View itemView) {
            super(itemView);
            keyName = itemView.findViewById(R.id.button_mapping_key);
            action = itemView.findViewById(R.id.button_mapping_action);
        }
    }

    private final Context pluginContext;
    private final List<ButtonMapping> mappings;
    /**
     * This stays null until setOnPositionClickListener is called, and clicks on rows do nothing
     * while it is null.
     */
    private OnPositionClickListener onPositionClickListener;

    public ButtonMappingAdapter(Context pluginContext, List<ButtonMapping> mappings) {
        this.pluginContext = pluginContext;
        this.mappings = mappings;
    }

    public void setOnPositionClickListener(OnPositionClickListener listener) {
        this.onPositionClickListener = listener;
    }

    @NonNull
    @Override
    public MappingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated through pluginContext, which supplies this plugin's R.layout.
        // Passing false leaves attaching the row to RecyclerView.
        return new MappingHolder(LayoutInflater.from(pluginContext).inflate(R.layout.button_mapping_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MappingHolder holder, int position) {
        ButtonMapping mapping = mappings.get(position);
        holder.keyName.setText(mapping.getKeyName());
        // For example, a PTT_SPECIFIC_CHANNEL mapping whose channel id matches a group named Alpha
        // shows "<display name>: Alpha". Any other action shows only its display name.
        String action = mapping.getAction().getDisplayName();
        if (mapping.getAction() == MediaButtonAction.PTT_SPECIFIC_CHANNEL) {
            action += ": " + channelName(mapping.getChannelId());
        }
        holder.action.setText(action);
        // The listener is read when the click happens, so a listener set after binding still gets
        // clicks. getAdapterPosition gives the row's position now, which can differ from the bound
        // position after inserts, and can be RecyclerView.NO_POSITION.
        holder.itemView.setOnClickListener(v -> {
            if (onPositionClickListener != null) {
                onPositionClickListener.onPositionClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mappings.size();
    }

    /**
     * The channel's name in the active mission, else its id.
     */
    static String channelName(String channelId) {
        // Any of three lookups can give null: no map component, no active configuration, or no
        // group with that id. In each of these cases the raw id is shown, which is an empty string
        // for a mapping with no channel.
        ActiveConfiguration configuration = IceTakUtil.mapComponent == null ? null
                : IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        EngineGroup group = configuration == null ? null : configuration.getGroup(channelId);
        return group != null ? group.getName() : channelId;
    }
}
