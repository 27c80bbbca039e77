/*
 * Lists license key kinds: unknown, perpetual and expiring.
 */
package com.obbelix.ice.core.types;

public enum LicenseKeyType {
    ktUnknown,
    ktPerpetual,
    ktExpires
}
