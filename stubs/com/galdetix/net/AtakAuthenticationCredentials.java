// Stand-in of the map host: a password kept for a type.
package com.galdetix.net;

public class AtakAuthenticationCredentials {

    public String password;
}
