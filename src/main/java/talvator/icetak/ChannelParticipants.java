/*
 * Keeps the chosen users keyed by node id, in the order they were added. Every method synchronises
 * on the instance.
 */
package talvator.icetak;

import com.galdetix.android.icet.data.IceTakUser;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The users chosen for a new intercom channel, by node id.
 */
public class ChannelParticipants {
    private final Map<String, IceTakUser> participants = new LinkedHashMap<>();

    public synchronized void addParticipant(IceTakUser user) {
        // Null users are ignored. A user whose node id is already present replaces the old entry
        // but keeps that entry's place in the order.
        if (user != null) {
            participants.put(user.getNodeId(), user);
        }
    }

    public synchronized void removeParticipant(String nodeId) {
        participants.remove(nodeId);
    }

    public synchronized int getParticipantCount() {
        return participants.size();
    }

    public synchronized Set<IceTakUser> getParticipants() {
        // This returns a copy, so callers can iterate over it without holding the lock.
        return new LinkedHashSet<>(participants.values());
    }
}
