package com.valrotra.messages;

import java.util.Map;

/**
 * The body of a platform message: its attributes.
 */
public class MessageBody {

    final Map<String, Object> attributes;

    public MessageBody(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
