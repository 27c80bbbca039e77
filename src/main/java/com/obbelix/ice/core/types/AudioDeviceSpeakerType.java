/*
 * Carries a speaker choice across Android Parcels by writing the constant's ordinal as an int and
 * reading it back through fromInteger. The wire value depends only on declaration order, so
 * reordering or inserting constants changes what stored or sent numbers mean.
 */
package com.obbelix.ice.core.types;

import android.os.Parcel;
import android.os.Parcelable;

public enum AudioDeviceSpeakerType implements Parcelable {
    INTERNAL,
    EXTERNAL,
    BLUETOOTH;

    /**
     * Rebuilds the constant from the int that writeToParcel stored.
     */
    public static final Creator<AudioDeviceSpeakerType> CREATOR = new Creator<AudioDeviceSpeakerType>() {
        @Override
        public AudioDeviceSpeakerType createFromParcel(Parcel in) {
            return AudioDeviceSpeakerType.fromInteger(in.readInt());
        }

        @Override
        public AudioDeviceSpeakerType[] newArray(int size) {
            return new AudioDeviceSpeakerType[size];
        }
    };

    /**
     * Indexes values() directly, so 2 gives BLUETOOTH and 3 or a negative number throws
     * ArrayIndexOutOfBoundsException.
     */
    public static AudioDeviceSpeakerType fromInteger(final int input){
        return AudioDeviceSpeakerType.values()[input];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int toInteger() {
        return this.ordinal();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.toInteger());
    }
}
