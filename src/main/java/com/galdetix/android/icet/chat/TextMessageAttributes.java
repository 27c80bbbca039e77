/*
 * Jackson-bound payload holding a list of creators and a list of sessions. Unknown fields are
 * ignored, and a missing list stays null rather than empty.
 */
package com.galdetix.android.icet.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valrotra.client.bean.PersonDescriptor;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TextMessageAttributes {

    private List<PersonDescriptor> creators;
    private List<TextMessageSession> sessions;

    public List<PersonDescriptor> getCreators() {
        return creators;
    }

    public List<TextMessageSession> getSessions() {
        return sessions;
    }

    public void setCreators(List<PersonDescriptor> creators) {
        this.creators = creators;
    }

    public void setSessions(List<TextMessageSession> sessions) {
        this.sessions = sessions;
    }
}
