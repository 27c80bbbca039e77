package com.galdetix.android.icet.data.hardware;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galdetix.android.icet.data.IceTakData;
import com.obbelix.ice.core.types.AudioDeviceSpeakerType;

/**
 * Stores information about an audio device such as id, name, address, product name, and speaker
 * type (internal, external, or bluetooth). Implements Parcelable.
 */
public class IceTakAudioDeviceInfo extends IceTakData implements Parcelable {
    /**
     * Interal id of the audio device
     */
    private final String id;
    /**
     * Address of the audio device
     */
    private final String address;
    /**
     * User readable product name of the audio device
     */
    private final String productName;
    /**
     * Indicates Bluetooth, internal speaker, or external speaker classification
     */
    private final IceTakAudioDeviceSpeakerType type;
    /**
     * Name of the audio device
     */
    private final String name;

    public IceTakAudioDeviceInfo(
            String id, String name, String address, String productName, IceTakAudioDeviceSpeakerType type) {
        super();
        this.id = id;
        this.name = name;
        this.address = address;
        this.productName = productName;
        this.type = type;
    }

    // Constructs an IceTakAudioDeviceInfo instance from a Parcel
    private IceTakAudioDeviceInfo(Parcel in) {
        // The read order must match writeToParcel exactly: id, address, productName, type, name.
        // Parcel values carry no names, so any swap silently shifts every later field.
        this.id = in.readString();
        this.address = in.readString();
        this.productName = in.readString();
        // type can come back null, either when a null was written or when the sender's ordinal is
        // out of range.
        this.type = in.readParcelable(AudioDeviceSpeakerType.class.getClassLoader());
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProductName() {
        return productName;
    }

    public IceTakAudioDeviceSpeakerType getType() {
        return type;
    }

    /**
     * Writes this object to a Parcel
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor. Adding a field means adding it at
        // the same position in both.
        dest.writeString(this.id);
        dest.writeString(this.address);
        dest.writeString(this.productName);
        // A null type is written as a null marker and reads back as null.
        dest.writeParcelable(this.type, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(this.name);
    }

    public static final Creator<IceTakAudioDeviceInfo> CREATOR = new Creator<>() {
        /**
         * Creates our object from a Parcel
         */
        @Override
        public IceTakAudioDeviceInfo createFromParcel(Parcel in) {
            return new IceTakAudioDeviceInfo(in);
        }

        /**
         * Creates an array of the given size
         */
        @Override
        public IceTakAudioDeviceInfo[] newArray(int size) {
            return new IceTakAudioDeviceInfo[size];
        }
    };
}
