// Stand-in of the map host: the VoIP connector of a contact (its address).
package com.galdetix.android.contact;

public class ad {

    private final String address;

    public ad(String address) {
        this.address = address;
    }

    public String getConnectionType() {
        return "connector.voip";
    }

    public String getConnectionString() {
        return address;
    }
}
