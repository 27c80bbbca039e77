package com.galdetix.android.icet.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Payload of ListTextMessageSessionInfosForEntityResponse: the session infos; null when the key is
 * absent from the JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attributes {

    private List<SessionInfo> sessionInfos;

    public List<SessionInfo> getSessionInfos() {
        return sessionInfos;
    }

    public void setSessionInfos(List<SessionInfo> sessionInfos) {
        this.sessionInfos = sessionInfos;
    }
}
