/*
 * Data holder for an SSO metadata JSON response, with its two properties bound to the JSON keys by
 * Jackson annotations.
 */
package com.galdetix.android.icet.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SsoMetaDataResponse {

    String mtlsFQDN;
    String messageOfTheDay;

    @JsonProperty("messageOfTheDay")
    public String getMessageOfTheDay() {
        return messageOfTheDay;
    }

    @JsonProperty("mtlsFQDN")
    public String getMtlsFQDN() {
        return mtlsFQDN;
    }

    public void setMessageOfTheDay(String messageOfTheDay) {
        this.messageOfTheDay = messageOfTheDay;
    }

    public void setMtlsFQDN(String mtlsFQDN) {
        this.mtlsFQDN = mtlsFQDN;
    }


}
