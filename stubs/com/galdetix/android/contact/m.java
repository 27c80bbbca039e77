// Stand-in of the map host: contact helpers.
package com.galdetix.android.contact;

import com.galdetix.android.maps.MapItem;

public class m {

    /** Whether the map item is a contact's marker: a contact holds its uid. */
    public static boolean a(MapItem item) {
        return item != null && Contacts.a().b(item.getUID()) != null;
    }
}
