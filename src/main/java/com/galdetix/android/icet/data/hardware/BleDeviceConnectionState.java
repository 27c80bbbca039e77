package com.galdetix.android.icet.data.hardware;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Connection state of a Bluetooth PTT button; the ordinal is the parcel value.
 */
public enum BleDeviceConnectionState implements Parcelable {
    Connecting,
    Connected,
    Disconnecting,
    Disconnected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<BleDeviceConnectionState> CREATOR = new Creator<>() {
        @Override
        public BleDeviceConnectionState createFromParcel(Parcel in) {
            return values()[in.readInt()];
        }

        @Override
        public BleDeviceConnectionState[] newArray(int size) {
            return new BleDeviceConnectionState[size];
        }
    };
}
