package com.sonimtech.spccservice.aidl;

/**
 * Stand-in for the Sonim SPCC SDK's remote speaker microphone description (vendor SDK): knob id,
 * whether a position indicator exists, and knob type.
 */
public class RSMInfo {
    public int a;
    public boolean c;
    public int d;
}
