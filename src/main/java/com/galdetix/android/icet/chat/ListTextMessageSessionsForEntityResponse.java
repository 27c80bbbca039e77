/*
 * Same envelope shape as the session-infos response, except that attributes deserializes into
 * TextMessageAttributes with its session and creator lists. Unknown JSON fields are skipped, and
 * missing ones stay null.
 */
package com.galdetix.android.icet.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ListTextMessageSessionsForEntityResponse {

    private TextMessageAttributes attributes;
    private String source;
    private String type;

    public TextMessageAttributes getAttributes() {
        return attributes;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(TextMessageAttributes attributes) {
        this.attributes = attributes;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }
}
