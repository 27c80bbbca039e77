package com.obbelix.ice.core.exception;

/**
 * This exception represents a problem in activating a license for use.
 *
 *
 */
public class LicenseActivationException extends Exception {

    /**
     * Constructs a new {@code LicenseActivationException}.
     *
     * @param message the detail message for this exception.
     */
    public LicenseActivationException(String message) {
        // Message only, with no cause chained, so any underlying exception must be logged by the
        // caller.
        super(message);
    }
}
