// Stand-in of the map host: an entry of the host's contact list.
package com.galdetix.android.contact;

public class Contact {

    private final String uid;
    private final String name;

    public Contact(String name, String uid) {
        this.name = name;
        this.uid = uid;
    }

    /** The contact's name. */
    public String e() {
        return name;
    }

    public String getUID() {
        return uid;
    }
}
