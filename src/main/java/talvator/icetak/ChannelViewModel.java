package talvator.icetak;

import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.obbelix.ice.core.types.ChannelType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * The channels that ChannelsView lists and its name filter. Channels are grouped under "ASSIGNED",
 * "INTERCOM" or the mission's name, the keys that GroupedChannelListAdapter labels.
 */
public class ChannelViewModel {
    private final List<IceTakTalkGroup> channels;
    private final String missionName;
    private String filter = "";

    public ChannelViewModel(List<IceTakTalkGroup> channels, String missionName) {
        this.channels = channels;
        this.missionName = missionName;
    }

    public void setFilter(String filter) {
        this.filter = filter == null ? "" : filter.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * A new map each call, holding only the channels whose name contains the filter.
     */
    public LinkedHashMap<String, List<IceTakTalkGroup>> getGroupedChannels() {
        LinkedHashMap<String, List<IceTakTalkGroup>> grouped = new LinkedHashMap<>();
        for (IceTakTalkGroup channel : channels) {
            if (!channel.getName().toLowerCase(Locale.ROOT).contains(filter)) {
                continue;
            }
            ChannelType type = channel.getGroup().getChannelType();
            String key = type == ChannelType.ASSIGNED || type == ChannelType.INTERCOM ? type.name() : missionName;
            grouped.computeIfAbsent(key, k -> new ArrayList<>()).add(channel);
        }
        return grouped;
    }
}
