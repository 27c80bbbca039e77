package talvator.icetak;

import com.galdetix.android.contact.Contacts;
import com.galdetix.android.contact.IndividualContact;
import com.galdetix.android.contact.ad;
import com.galdetix.android.icet.data.IceTakUser;

/**
 * A discovered user with no map marker of the host, put into the host's contacts under its node
 * id, reachable through its VoIP connector.
 */
public class UserContact extends IndividualContact implements RemovableContact {

    public UserContact(IceTakUser user) {
        super(user.getDisplayName(), user.getNodeId());
        a(new ad(user.getNodeId()));
        Contacts.a().addContact(this);
    }

    @Override
    public void removeFromContacts() {
        Contacts.a().removeContact(this);
    }
}
