package com.obbelix.ice.core.exception;

/**
This exception is used for simple messages.
**/
public class SimpleMessageException extends Exception {
    /**
     * Constructs a new {@code SimpleMessageException}.
     *
     * @param message the detail message for this exception.
     */
    public SimpleMessageException(String message) {
        // Carries just a message and no cause. Being checked, it must be caught or declared.
        super(message);
    }
}
