/*
 * Session event that carries a list of channel models; the list is kept as given and the getter
 * returns that same list.
 */
package talvator.icetak;

import com.valrotra.client.model.ChannelModel;
import com.valrotra.client.session.SessionEvent;

import java.util.List;

public class ChannelModelList extends SessionEvent {

    private final List<ChannelModel> channels;

    public ChannelModelList(List<ChannelModel> channels) {
        this.channels = channels;
    }

    public List<ChannelModel> getChannels() {
        return channels;
    }
}
