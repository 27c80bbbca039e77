/*
 * Asks the platform to open an intercom channel for a set of users and reports the outcome to
 * registered listeners. createChannel takes the session from the server client, turns participants
 * into person ids and sends the request through ClientHolder's client; success passes the new
 * channel id to each listener, and any failure, including having no session, reaches them with a
 * reason.
 */
package talvator.icetak;

import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.listener.IIntercomChannelListener;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.service.ChannelService;
import com.valrotra.client.session.SessionInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens intercom channels (a channel for a chosen set of persons) at the platform through the one
 * platform client, and tells its listeners how it went.
 */
public class IntercomManager {
    private static final String TAG = "IntercomManager";

    private final IceServerClient serverClient;
    /**
     * Copy-on-write, so notification iterates a snapshot and a listener may add or remove
     * listeners while being called.
     */
    private final List<IIntercomChannelListener> listeners = new CopyOnWriteArrayList<>();

    public IntercomManager(IceServerClient serverClient) {
        this.serverClient = serverClient;
    }

    public void addListener(IIntercomChannelListener listener) {
        // The contains check keeps one registration per listener, so each is notified once per
        // event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IIntercomChannelListener listener) {
        listeners.remove(listener);
    }

    /** Opens a channel named name for the persons behind the participants (IceTakUsers). */
    public void createChannel(String name, Set participants) {
        SessionInfo info = serverClient.getSessionInfo();
        // Without session info there is no organization id for the request, so listeners get a
        // failure and nothing is sent.
        if (info == null) {
            failed("not logged in");
            return;
        }
        Set<String> persons = new HashSet<>();
        for (Object participant : participants) {
            // Each participant must be an IceTakUser, or this cast throws; the user id is
            // preferred over the node id, and the set drops repeats.
            IceTakUser user = (IceTakUser) participant;
            String userId = user.getPresence().getIdentity().getUserId();
            persons.add(userId != null ? userId : user.getNodeId());
        }
        ChannelService.OpenIntercomChannelRequest request = new ChannelService.OpenIntercomChannelRequest();
        request.setAddress(Addresses.toServiceAddress(ChannelService.NAMESPACE));
        request.setName(name);
        request.setOrganizationId(info.getOrganizationId());
        request.setPersons(persons);
        ClientHolder.getInstance().getClient().request(request).onSuccess(event -> {
            Map<String, Object> channel = new ChannelService.OpenIntercomChannelResponse(event).getChannel();
            // The new channel's id is read from the "base:id" field of the response's channel map.
            String channelId = (String) channel.get("base:id");
            Log.d(TAG, "intercom channel " + channelId + " opened");
            for (IIntercomChannelListener l : listeners) {
                l.onChannelOpened(channelId);
            }
        }).onFailure(e -> failed(e.getMessage()));
    }

    private void failed(String reason) {
        Log.w(TAG, "intercom channel not opened: " + reason);
        for (IIntercomChannelListener l : listeners) {
            l.onChannelOpenFailed(reason);
        }
    }
}
