/*
 * Carries the routing header shared by platform messages: the place, the source, destination and
 * actor addresses, the correlation id that ties a reply to its request, and the message type.
 * Every field is final and set once by the constructor, in the order its parameters list them;
 * PlatformMessage adds the body.
 */
package com.valrotra.messages;

import com.valrotra.messages.address.Address;

/**
 * A message between platform addresses, with the place it concerns, its type and the correlation id
 * of the request it belongs to.
 */
public class Message {

    private final String placeId;
    private final Address source;
    private final Address destination;
    private final Address actor;
    private final String correlationId;
    private final String messageType;

    public Message(String placeId, Address source, Address destination, Address actor, String correlationId,
            String messageType) {
        this.placeId = placeId;
        this.source = source;
        this.destination = destination;
        this.actor = actor;
        this.correlationId = correlationId;
        this.messageType = messageType;
    }

    public String getPlaceId() {
        return placeId;
    }

    public Address getSource() {
        return source;
    }

    public Address getDestination() {
        return destination;
    }

    public Address getActor() {
        return actor;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public String getMessageType() {
        return messageType;
    }
}
