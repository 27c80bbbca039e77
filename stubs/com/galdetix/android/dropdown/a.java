// Stand-in of the map host: holds the type of listener that a fragment or view drop-down may be
// shown with. The stand-in host calls nothing on it.
package com.galdetix.android.dropdown;

public final class a {

    public interface b {
    }

    private a() {
    }
}
