/*
 * Carries the four licensing strings: key, activation code, entitlement and manufacturer id. The
 * no-arg constructor fills them with empty strings. The content constructor and the setters store
 * whatever they are given, including null, without checks.
 */
package com.obbelix.ice.core.data.engine;

public class EngineLicensing {
    private String key;
    private String activationCode;
    private String entitlement;
    private String manufacturerId;

    /***
     * Empty Constructor
     */
    public EngineLicensing() {
        this.key = "";
        this.activationCode = "";
        this.entitlement = "";
        this.manufacturerId = "";
    }

    /***
     * Content Constructor
     */
    public EngineLicensing (String key, String activationCode, String entitlement, String manufacturerId) {
        this.key = key;
        this.activationCode = activationCode;
        this.entitlement = entitlement;
        this.manufacturerId = manufacturerId;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getEntitlement() {
        return entitlement;
    }

    public String getKey() {
        return key;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setEntitlement(String entitlement) {
        this.entitlement = entitlement;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }
}
