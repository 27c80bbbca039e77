/*
 * Holds an error code and message, and defines the code strings that
 * TacticalIceActivationError.getUserMessage recognises.
 */
package com.galdetix.android.icet.data.license.tactical;

public class TacticalIceActivationErrorAttributes {

    /**
     * getUserMessage treats the three blockid codes alike, giving all three one shared
     * invalid-license message.
     */
    public static final String INVALID_BLOCK = "licblk.invalid.blockid";
    public static final String INVALID_ACTIVATION_BLOCK = "licblk.activation.invalid.blockid";
    public static final String INVALID_DEACTIVATION_BLOCK = "licblk.deactivation.invalid.blockid";
    public static final String COUNT_REACHED ="licblk.count.reached";
    public static final String EXPIRED = "licblk.already.expired";
    public static final String NOT_FOUND = "request.destination.notfound";

    /**
     * Set only through the two-argument constructor; the no-argument constructor leaves code and
     * message null.
     */
    private String code;
    private String message;

    public TacticalIceActivationErrorAttributes() {

    }
    public TacticalIceActivationErrorAttributes(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
