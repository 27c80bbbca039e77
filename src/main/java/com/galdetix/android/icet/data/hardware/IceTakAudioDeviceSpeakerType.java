package com.galdetix.android.icet.data.hardware;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ordinal is the parcel value, so reordering or inserting constants changes how existing
 * values decode.
 */
public enum IceTakAudioDeviceSpeakerType implements Parcelable {
    INTERNAL,
    EXTERNAL,
    BLUETOOTH;

    /**
     * There is no range check here: i must be in 0..2, or values() indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    public static IceTakAudioDeviceSpeakerType fromInteger(int i) {
        return values()[i];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the integer representation of the enum value
     */
    public int toInteger() {
        return this.ordinal();
    }

    /**
     * Writes this value to a Parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.toInteger());
    }

    /**
     * CREATOR object used to reconstruct the value when it is read from a parcel
     */
    public static final Creator<IceTakAudioDeviceSpeakerType> CREATOR = new Creator<>() {

        /**
         * Creates our object from a Parcel
         */
        @Override
        public IceTakAudioDeviceSpeakerType createFromParcel(Parcel in) {
            int value = in.readInt();
            if (value < 0 || value >= IceTakAudioDeviceSpeakerType.values().length) {
                // Out-of-range values decode to null instead of throwing, so readers must allow a
                // null type.
                return null;
            }
            return IceTakAudioDeviceSpeakerType.fromInteger(value);
        }

        /**
         * Creates an array of the given size
         */
        @Override
        public IceTakAudioDeviceSpeakerType[] newArray(int size) {
            return new IceTakAudioDeviceSpeakerType[size];
        }
    };
}
