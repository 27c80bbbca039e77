package com.obbelix.ice.core.types;

/**
 * stUnknown is first, at ordinal 0; the other three are recognised scan contents.
 */
public enum LicenseScanType {
    stUnknown,                      // Unknown license type
    stLicenseKey,                   // A literal license key
    stActivationCode,               // An activation code to be exchanged
    // for an offline activation response
    stOfflineActivationResponse     // An offline activation response to be used
    // for actual activation
}
