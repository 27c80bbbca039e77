package talvator.icetak;

import com.galdetix.android.icet.data.IceTakUser;
import com.obbelix.ice.core.data.engine.EnginePresenceDescriptor;

import java.io.Serializable;

/**
 * A contact that travels in a Bundle: the call view's other party and the intercom's participants.
 */
public class SerializableUser extends IceTakUser implements Serializable {
    public SerializableUser(EnginePresenceDescriptor presence) {
        super(presence);
    }
}
