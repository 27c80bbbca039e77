// Stand-in of the map host: a user name and password kept for a type (and host).
package com.galdetix.net;

public class AtakAuthenticationCredentials {

    public final String type;
    public final String username;
    public final String password;

    public AtakAuthenticationCredentials(String type, String username, String password) {
        this.type = type;
        this.username = username;
        this.password = password;
    }
}
