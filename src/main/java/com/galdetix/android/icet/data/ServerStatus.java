/*
 * Server connection states that travel through a Parcel as their ordinal int.
 */
package com.galdetix.android.icet.data;

import android.os.Parcel;
import android.os.Parcelable;

public enum ServerStatus implements Parcelable {

    UNDEFINED,
    TACTICAL,
    ENTERPRISE_CONNECTED,
    ENTERPRISE_DISCONNECTED;

    /**
     * Decoding depends on ordinals, so reordering or inserting constants changes how existing
     * parceled values are read.
     */
    public static final Creator<ServerStatus> CREATOR
            = new Creator<ServerStatus>() {
        @Override
        public ServerStatus createFromParcel(Parcel in) {
            return ServerStatus.fromInteger(in.readInt());
        }

        @Override
        public ServerStatus[] newArray(int size) {
            return new ServerStatus[size];
        }
    };

    /**
     * An index outside 0..3 throws ArrayIndexOutOfBoundsException.
     */
    public static ServerStatus fromInteger(int index) {
        return ServerStatus.values()[index];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int toInteger() {
        return this.ordinal();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.toInteger());
    }

}
