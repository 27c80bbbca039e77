// Stand-in of the map host: the base of everything on the map, kept in a group under a uid.
package com.galdetix.android.maps;

public abstract class am {

    private final String uid;
    MapGroup group;

    protected am(String uid) {
        this.uid = uid;
    }

    public String getUID() {
        return uid;
    }

    /** The group that holds the item, or null. */
    public MapGroup getGroup() {
        return group;
    }
}
