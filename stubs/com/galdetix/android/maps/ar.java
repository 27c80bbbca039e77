// Stand-in of the map host: the marker of the device itself (the self marker).
package com.galdetix.android.maps;

public class ar extends Marker {

    public ar(String uid) {
        super(uid);
    }
}
