/*
 * Records what is known about one audio device: numbers such as id, direction, sampling rate,
 * buffer length and boost, and text such as name, model and type. Two derived names are computed
 * on each call rather than stored. getDirectionName turns the direction number into a word, and
 * getTypeName parses the type string and matches it against Android AudioDeviceInfo TYPE_
 * constants. toString joins selected fields and both derived names into one line.
 */
package com.obbelix.ice.core.data.engine;

import android.media.AudioDeviceInfo;

public class EngineAudioDevice {
    private int boostPercentage;
    private int channels;
    /**
     * Only deviceId has an explicit initializer. The other ints still start at 0 by Java rules,
     * and every String field starts as null until its setter runs.
     */
    private int deviceId = 0;
    private int direction;
    private int msPerBuffer;
    private int samplingRate;
    private boolean isAdad;
    private boolean isDefault;
    private String extra;
    private String hardwareId;
    private String manufacturer;
    private String model;
    private String name;
    private String serialNumber;
    private String type;

    public int getBoostPercentage() {
        return boostPercentage;
    }

    public int getChannels() {
        return channels;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getDirection() {
        return direction;
    }

    public String getDirectionName() {
        // Only direction 2 gives "Speaker". Every other value, including the default 0 and 1,
        // gives "Mic".
        String name = "Mic";
        if (direction == 2) { name = "Speaker"; }
        return name;
    }

    public String getExtra() {
        return extra;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public int getMsPerBuffer() {
        return msPerBuffer;
    }

    public String getName() {
        return name;
    }

    public int getSamplingRate() {
        return samplingRate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        // Stays "UNKNOWN" when type is null or not a number, since Integer.valueOf throws and the
        // catch swallows it. It also stays "UNKNOWN" when the number matches none of the listed
        // constants, for example "abc" or "-5". A type equal to AudioDeviceInfo.TYPE_UNKNOWN
        // instead gives the distinct label "TYPE_UNKNOWN".
        String name = "UNKNOWN";
        int id;
        try {
            // Parses the stored string each time the method is called. Leading or trailing spaces
            // make the parse fail, which leads to "UNKNOWN".
            id = Integer.valueOf(type);
            // The checks run top to bottom and the first equal constant sets the label. For
            // example, "2" matches AudioDeviceInfo.TYPE_BUILTIN_SPEAKER and yields
            // "TYPE_BUILTIN_SPEAKER".
            if (id == AudioDeviceInfo.TYPE_AUX_LINE) { name = "TYPE_AUX_LINE"; }
            else if (id == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) { name = "TYPE_BLUETOOTH_A2DP"; }
            else if (id == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) { name = "TYPE_BLUETOOTH_SCO"; }
            else if (id == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) { name = "TYPE_BUILTIN_EARPIECE"; }
            else if (id == AudioDeviceInfo.TYPE_BUILTIN_MIC) { name = "TYPE_BUILTIN_MIC"; }
            else if (id == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) { name = "TYPE_BUILTIN_SPEAKER"; }
            else if (id == AudioDeviceInfo.TYPE_BUS) { name = "TYPE_BUS"; }
            else if (id == AudioDeviceInfo.TYPE_DOCK) { name = "TYPE_DOCK"; }
            else if (id == AudioDeviceInfo.TYPE_FM) { name = "TYPE_FM"; }
            else if (id == AudioDeviceInfo.TYPE_FM_TUNER) { name = "TYPE_FM_TUNER"; }
            else if (id == AudioDeviceInfo.TYPE_HDMI) { name = "TYPE_HDMI"; }
            else if (id == AudioDeviceInfo.TYPE_HDMI_ARC) { name = "TYPE_HDMI_ARC"; }
            else if (id == AudioDeviceInfo.TYPE_HEARING_AID) { name = "TYPE_HEARING_AID"; }
            else if (id == AudioDeviceInfo.TYPE_IP) { name = "TYPE_IP"; }
            else if (id == AudioDeviceInfo.TYPE_LINE_ANALOG) { name = "TYPE_LINE_ANALOG"; }
            else if (id == AudioDeviceInfo.TYPE_LINE_DIGITAL) { name = "TYPE_LINE_DIGITAL"; }
            else if (id == AudioDeviceInfo.TYPE_TELEPHONY) { name = "TYPE_TELEPHONY"; }
            else if (id == AudioDeviceInfo.TYPE_TV_TUNER) { name = "TYPE_TV_TUNER"; }
            else if (id == AudioDeviceInfo.TYPE_UNKNOWN) { name = "TYPE_UNKNOWN"; }
            else if (id == AudioDeviceInfo.TYPE_USB_ACCESSORY) { name = "TYPE_USB_ACCESSORY"; }
            else if (id == AudioDeviceInfo.TYPE_USB_DEVICE) { name = "TYPE_USB_DEVICE"; }
            else if (id == AudioDeviceInfo.TYPE_USB_HEADSET) { name = "TYPE_USB_HEADSET"; }
            else if (id == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) { name = "TYPE_WIRED_HEADPHONES"; }
            else if (id == AudioDeviceInfo.TYPE_WIRED_HEADSET) { name = "TYPE_WIRED_HEADSET"; }
        } catch (Exception ignore) {}
        return name;
    }

    public boolean isAdad() {
        return isAdad;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Writes the isAdad field. The getter isAdad and this setter form the boolean property pair
     * for that flag.
     */
    public void setAdad(boolean adad) {
        isAdad = adad;
    }

    public void setBoostPercentage(int boostPercentage) {
        this.boostPercentage = boostPercentage;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMsPerBuffer(int msPerBuffer) {
        this.msPerBuffer = msPerBuffer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSamplingRate(int samplingRate) {
        this.samplingRate = samplingRate;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Reads everything through the getters, so the derived names are recomputed here. Null
        // strings print as "null". A device with id 3, isDefault true, direction 2 and type "2"
        // shows "direction = Speaker" and "type = 2 (TYPE_BUILTIN_SPEAKER)".
        return "id = " + this.getDeviceId() + ", isDefault = " + this.isDefault() + ", direction = " + this.getDirectionName() + ", extra = " + this.getExtra() + ", hardwareId = " + this.getHardwareId() + ", type = " + this.getType() + " (" + this.getTypeName() + ")";
    }
}
