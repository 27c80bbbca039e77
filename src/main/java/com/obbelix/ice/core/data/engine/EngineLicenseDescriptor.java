/*
 * Describes a license applied to the Engage engine as a mutable bean of strings and numbers. The
 * status is stored as an int and converted to and from Engine.LicensingStatusCode at the getter
 * and setter. The type int is compared against Engine.LicenseType ordinals to answer validity and
 * expiry questions. The demo flag is read from the low bit of flags. Two descriptors count as
 * matching when deviceId, key and activationCode match, tested through Utils.stringsMatch.
 */
package com.obbelix.ice.core.data.engine;

import com.obbelix.ice.core.util.Utils;
import com.rallytac.engage.engine.Engine;

import java.util.Date;

/**
 * Represents a license applied to the Engage engine.
 * Flags is 0 unless the license is a Demo License, then it is 1
 */
public class EngineLicenseDescriptor {
    private String activationCode;
    private String cargo;
    private String deviceId;
    private String entitlement;
    private String manufacturerId;
    private long expires;   // Unix seconds
    private String expiresFormatted;
    private int flags;
    private int cargoFlags;
    private String key;
    private int refreshIntervalDays;
    private String refreshUri;
    /**
     * Kept as an int; getStatus and setStatus convert through LicensingStatusCode.fromInt and
     * toInt.
     */
    private int status; // Engine.LicensingStatusCode
    private int type;   // Engine.LicenseType

    public EngineLicenseDescriptor() {
        this.activationCode = "";
        // cargo starts as the string "0", not empty, and clear restores the same value.
        this.cargo = "0";
        this.deviceId = "";
        this.entitlement = "";
        this.manufacturerId = "";
        this.expires = 0;
        this.expiresFormatted = "";
        this.flags = 0;
        this.cargoFlags = 0;
        this.key = "";
        this.refreshIntervalDays = 0;
        this.refreshUri = "";
        this.status = 0;
        this.type = 0;
    }

    /**
     * Resets most fields but leaves deviceId and entitlement as they were. After clear, equals
     * still compares the kept deviceId alongside the now-empty key and activation code.
     */
    public void clear() {
        this.activationCode = "";
        this.manufacturerId = "";
        this.cargo = "0";
        this.expires = 0;
        this.expiresFormatted = "";
        this.flags = 0;
        this.cargoFlags = 0;
        this.key = "";
        this.refreshIntervalDays = 0;
        this.refreshUri = "";
        this.status = 0;
        this.type = 0;
    }
    /**
     * Takes an EngineLicenseDescriptor parameter, so it overloads rather than overrides
     * Object.equals. Code that calls equals(Object) or uses hash-based collections falls back to
     * identity. A null argument throws NullPointerException at ld.getDeviceId().
     */
    public boolean equals(EngineLicenseDescriptor ld) {
        return  (Utils.stringsMatch(deviceId, ld.getDeviceId()) &&
                Utils.stringsMatch(key, ld.getKey()) &&
                Utils.stringsMatch(activationCode, ld.getActivationCode()));
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getCargo() {
        return cargo;
    }

    public int getCargoFlags() {
        return cargoFlags;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEntitlement() {
        return entitlement;
    }

    public long getExpires() {
        return expires;
    }

    /**
     * Converts the Unix-seconds value through Utils.javaDateFromUnixSeconds on each call instead
     * of caching a Date.
     */
    public Date getExpiresDate() {
        return Utils.javaDateFromUnixSeconds(expires);
    }

    public String getExpiresFormatted() {
        return expiresFormatted;
    }

    public int getFlags() {
        return flags;
    }

    public String getKey() {
        return key;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public int getRefreshIntervalDays() {
        return refreshIntervalDays;
    }

    public String getRefreshUri() {
        return refreshUri;
    }

    public Engine.LicensingStatusCode getStatus() {
        return Engine.LicensingStatusCode.fromInt(status);
    }

    public int getType() {
        return type;
    }

    /**
     * Masks the lowest bit. For example, flags 3 gives 3 & 1 = 1, so the result is true; flags 2
     * gives 0, so it is false.
     */
    public boolean isDemoLicense() {
        return (flags & 0x01) == 1;
    }

    /**
     * True for every type int except the ordinal of LicenseType.unknown.
     */
    public boolean isValid() {
        return type != Engine.LicenseType.unknown.ordinal();
    }

    /**
     * True for every type except the expires ordinal, so an unknown type also reports that it
     * never expires.
     */
    public boolean neverExpires() {
        return getType() != Engine.LicenseType.expires.ordinal();
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public void setCargoFlags(int cargoFlags) {
        this.cargoFlags = cargoFlags;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEntitlement(String entitlement) {
        this.entitlement = entitlement;
    }

    /**
     * Takes an int and widens it into the long field.
     */
    public void setExpires(int expires) {
        this.expires = expires;
    }

    public void setExpiresFormatted(String expiresFormatted) {
            this.expiresFormatted = expiresFormatted;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public void setRefreshIntervalDays(int refreshIntervalDays) {
        this.refreshIntervalDays = refreshIntervalDays;
    }

    public void setRefreshUri(String refreshUri) {
        this.refreshUri = refreshUri;
    }

    public void setStatus(Engine.LicensingStatusCode status) {
        this.status = Engine.LicensingStatusCode.toInt(status);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * manufacturerId and cargoFlags are left out of this text, and status appears as its raw int.
     */
    @Override
    public String toString() {
        return "EngineLicenseDescriptor{" +
                "activationCode='" + activationCode + '\'' +
                ", cargo='" + cargo + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", entitlement='" + entitlement + '\'' +
                ", expires=" + expires +
                ", expiresFormatted='" + expiresFormatted + '\'' +
                ", flags=" + flags +
                ", key='" + key + '\'' +
                ", refreshIntervalDays=" + refreshIntervalDays +
                ", refreshUri='" + refreshUri + '\'' +
                ", status=" + status +
                ", type=" + type +
                '}';
    }
}
