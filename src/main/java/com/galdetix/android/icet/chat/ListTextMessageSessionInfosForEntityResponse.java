/*
 * Jackson-bound response envelope with attributes, source and type. Unknown JSON fields are
 * ignored, and absent ones leave their field null, so callers must check getAttributes before
 * using it.
 */
package com.galdetix.android.icet.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ListTextMessageSessionInfosForEntityResponse {

    private Attributes attributes;
    private String source;
    private String type;

    public Attributes getAttributes() {
        return attributes;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }
}
