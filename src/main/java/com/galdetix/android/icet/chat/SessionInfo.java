/*
 * Jackson-bound pairing of a text message session with its creator and its latest message. Unknown
 * JSON fields are ignored, and any of the three objects stays null when the JSON omits it.
 */
package com.galdetix.android.icet.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valrotra.client.bean.PersonDescriptor;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionInfo {

    private PersonDescriptor creator;
    /**
     * Null when the JSON has no lastTextMessage, so check it before reading its content or
     * timestamps.
     */
    private LastTextMessage lastTextMessage;
    private TextMessageSession textMessageSession;

    public PersonDescriptor getCreator() {
        return creator;
    }

    public LastTextMessage getLastTextMessage() {
        return lastTextMessage;
    }

    public TextMessageSession getTextMessageSession() {
        return textMessageSession;
    }

    public void setCreator(PersonDescriptor creator) {
        this.creator = creator;
    }

    public void setLastTextMessage(LastTextMessage lastTextMessage) {
        this.lastTextMessage = lastTextMessage;
    }

    public void setTextMessageSession(TextMessageSession textMessageSession) {
        this.textMessageSession = textMessageSession;
    }
}
