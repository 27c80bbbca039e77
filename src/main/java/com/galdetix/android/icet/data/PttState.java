/*
 * Push-to-talk states that travel through a Parcel as their ordinal int.
 */
package com.galdetix.android.icet.data;

import android.os.Parcel;
import android.os.Parcelable;

public enum PttState implements Parcelable {

    IDLE, TX, RX, FDX;

    /**
     * Reading back relies on ordinals, so reordering or inserting constants changes what existing
     * parceled values decode to.
     */
    public static final Creator<PttState> CREATOR
            = new Creator<PttState>() {
        @Override
        public PttState createFromParcel(Parcel in) {
            return PttState.fromInteger(in.readInt());
        }

        @Override
        public PttState[] newArray(int size) {
            return new PttState[size];
        }
    };

    /**
     * An index outside 0..3 throws ArrayIndexOutOfBoundsException.
     */
    public static PttState fromInteger(int index) {
        return PttState.values()[index];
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
