/*
 * Shared constants: a success result code and default interface name.
 */
package com.galdetix.android.icet.data;

public class IceTakConstants {
    public static final int ENGAGE_RESULT_OK = 0;
    public static final String DEF_BINDING_NIC_NAME = "wlan0";

}
