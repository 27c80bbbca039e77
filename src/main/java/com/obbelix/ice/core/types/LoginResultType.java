package com.obbelix.ice.core.types;

/**
 * SUCCESS is the only constant not prefixed FAILED, so any other value means the login did not
 * succeed.
 */
public enum LoginResultType {
    SUCCESS,                            // Login succeeded
    FAILED,                             // Login failed for unknown reasons
    FAILED_INVALID_SERVER_URL,          // The server URL is invalid
    FAILED_UNSUPPORTED_SERVER_LOGIN,    // Server login is unsupported
    FAILED_INVALID_CREDENTIALS,         // Invalid credentials
    FAILED_SERVER_CONFIG_ERROR,         // Server config error
    FAILED_UNTRUSTED_SERVER,            // Server is untrusted
    FAILED_NO_LICENSE,                  // No license found
    FAILED_OUT_OF_SERVICE,              // Service is out of service
    FAILED_NO_RESPONSE,                 // Service did not respond
    FAILED_INTERNAL                     // An internal error occurred
}
