/*
 * Holds the outcome of a license activation: a numeric return code with its description and an
 * activation code. The no-arg constructor sets the code to -1 and both strings to empty, and
 * setters overwrite them.
 */
package com.obbelix.ice.core.data;

public class LicenseActivationResponse {
    private int returnCode;
    private String returnCodeDescr;
    private String activationCode;

    public LicenseActivationResponse() {
        // -1 stays as the return code until setReturnCode gives another value.
        returnCode = -1;
        returnCodeDescr = "";
        activationCode = "";
    }


    public String getActivationCode() {
        return activationCode;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnCodeDescr() {
        return returnCodeDescr;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnCodeDescr(String returnCodeDescr) {
        this.returnCodeDescr = returnCodeDescr;
    }
}
