/*
 * Connection state of a channel that can be passed in a Parcel as its ordinal int. writeToParcel
 * and CREATOR use toInteger and fromInteger as a matching pair.
 */
package com.galdetix.android.icet.data;

import android.os.Parcel;
import android.os.Parcelable;

public enum ChannelStatus implements Parcelable {
    INACTIVE,
    CONNECTED,
    DISCONNECTED,
    LIMITED_CONNECTIVITY;

    /**
     * Indexes values() directly. An int outside 0–3 throws ArrayIndexOutOfBoundsException.
     * Reordering the constants changes what each int means.
     */
    public static ChannelStatus fromInteger(int x) {
        return values()[x];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int toInteger() {
        return this.ordinal();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.toInteger());
    }

    public static final Creator<ChannelStatus> CREATOR = new Creator<ChannelStatus>() {
        @Override
        public ChannelStatus createFromParcel(Parcel in) {
            return ChannelStatus.fromInteger(in.readInt());
        }

        @Override
        public ChannelStatus[] newArray(int size) {
            return new ChannelStatus[size];
        }
    };
}
