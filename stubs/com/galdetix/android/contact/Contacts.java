// Stand-in of the map host: the host's contact list, kept by uid.
package com.galdetix.android.contact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Contacts {

    private static final Contacts instance = new Contacts();
    private final Map<String, Contact> contacts = new LinkedHashMap<>();

    public static Contacts a() {
        return instance;
    }

    /** The contact with this uid, or null. */
    public synchronized Contact b(String uid) {
        return contacts.get(uid);
    }

    /** All contacts. */
    public synchronized List<Contact> c() {
        return new ArrayList<>(contacts.values());
    }

    public synchronized void addContact(Contact contact) {
        contacts.put(contact.getUID(), contact);
    }

    public synchronized void removeContact(Contact contact) {
        contacts.remove(contact.getUID());
    }
}
