/*
 * Holds the outcome of a license deactivation: a numeric return code and its description, both
 * replaceable through setters.
 */
package com.obbelix.ice.core.data;

public class LicenseDeactivationResponse {
    private int returnCode;
    private String returnCodeDescr;

    public LicenseDeactivationResponse() {
        // -1 stays as the return code until setReturnCode gives another value.
        returnCode = -1;
        returnCodeDescr = "";
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnCodeDescr() {
        return returnCodeDescr;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnCodeDescr(String returnCodeDescr) {
        this.returnCodeDescr = returnCodeDescr;
    }
}
