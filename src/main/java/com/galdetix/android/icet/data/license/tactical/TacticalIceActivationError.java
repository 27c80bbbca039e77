/*
 * Models an activation error as a message type plus optional attributes, and turns the attribute
 * code into text for the user. getUserMessage maps the codes defined in
 * TacticalIceActivationErrorAttributes to fixed sentences, and falls back to the raw code for any
 * other.
 */
package com.galdetix.android.icet.data.license.tactical;

import com.galdetix.coremap.filesystem.FileSystemUtils;

public class TacticalIceActivationError {

    private TacticalIceActivationErrorAttributes attributes;

    private String messageType;

    public TacticalIceActivationError() {
    }

    public TacticalIceActivationError(String messageType, TacticalIceActivationErrorAttributes attributes) {
        this.messageType = messageType;
        this.attributes = attributes;
    }

    public TacticalIceActivationErrorAttributes getAttributes() {
        return attributes;
    }

    public String getMessageType() {
        return messageType;
    }

    /**
     * Returns null when there are no attributes or FileSystemUtils.isEmpty reports the code empty,
     * so callers need their own fallback text for that case.
     */
    public String getUserMessage() {
        if (attributes != null && !FileSystemUtils.isEmpty(attributes.getCode())) {
            String code = attributes.getCode();
            // The three block-id codes share one message; each comparison goes through
            // FileSystemUtils.isEquals against the constants.
            if (FileSystemUtils.isEquals(code, TacticalIceActivationErrorAttributes.INVALID_BLOCK)
                    || FileSystemUtils.isEquals(code, TacticalIceActivationErrorAttributes.INVALID_ACTIVATION_BLOCK)
                    || FileSystemUtils.isEquals(code, TacticalIceActivationErrorAttributes.INVALID_DEACTIVATION_BLOCK)
            ) {
                return "The entered license in invalid. Check the license ID and try again.";
            } else if (FileSystemUtils.isEquals(code, TacticalIceActivationErrorAttributes.COUNT_REACHED)) {
                return "All of the licenses assigned to this block are in use. Deactivate a license or create a new license block.";
            } else if (FileSystemUtils.isEquals(code, TacticalIceActivationErrorAttributes.EXPIRED)) {
                return "This license block has expired. Create a new license block and try again.";
            } else if (FileSystemUtils.isEquals(code, TacticalIceActivationErrorAttributes.NOT_FOUND)) {
                return "The entered license was not found. Check the license ID and try again.";
            } else {
                return code;
            }
        }
        return null;
    }
}
