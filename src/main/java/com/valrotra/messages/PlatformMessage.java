/*
 * Adds a body of attributes to the header that Message holds; the constructor hands the six header
 * values to Message in the same order and keeps the body as given.
 */
package com.valrotra.messages;

import com.valrotra.messages.address.Address;

/**
 * A message whose value is a body of attributes.
 */
public class PlatformMessage extends Message {

    private final MessageBody value;

    public PlatformMessage(String placeId, Address source, Address destination, Address actor, String correlationId,
            String messageType, MessageBody value) {
        super(placeId, source, destination, actor, correlationId, messageType);
        this.value = value;
    }

    public MessageBody getValue() {
        return value;
    }
}
