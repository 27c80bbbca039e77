// Stand-in of the map host: a marker icon, an image URI per state with a size and anchor.
package com.galdetix.coremap.maps.assets;

import android.util.SparseArray;

/**
 * The builder gathers per-state image URIs, a size (-1 unless set) and an anchor; build copies
 * them.
 */
public class Icon {

    private final SparseArray<String> uris;
    private final int width, height, anchorX, anchorY;

    private Icon(Builder b) {
        uris = b.uris.clone();
        width = b.width;
        height = b.height;
        anchorX = b.anchorX;
        anchorY = b.anchorY;
    }

    public static class Builder {

        private final SparseArray<String> uris = new SparseArray<>();
        private int width = -1, height = -1, anchorX, anchorY;

        public Builder setImageUri(int state, String uri) {
            uris.put(state, uri);
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnchor(int x, int y) {
            anchorX = x;
            anchorY = y;
            return this;
        }

        public Icon build() {
            return new Icon(this);
        }
    }
}
