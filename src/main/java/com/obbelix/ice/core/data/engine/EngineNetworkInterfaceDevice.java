/*
 * Describes one network interface as a mutable bean holding its address, names, description,
 * family number and its availability, loopback and multicast flags. The constructor sets empty
 * strings, false flags and family 0, so a new instance reports itself as unavailable, not loopback
 * and without multicast until the setters fill it. The loopback flag is stored in the field
 * isLoopback and accessed through isLoopback and setLoopback.
 */
package com.obbelix.ice.core.data.engine;

/**
 * Represents a network interface device.
 */
public class EngineNetworkInterfaceDevice {
    private String address;
    private boolean available;
    private String description;
    private int family;
    private String friendlyName;
    private boolean isLoopback;
    private String name;
    private boolean supportsMulticast;

    public EngineNetworkInterfaceDevice() {
        this.address = "";
        this.available = false;
        this.description = "";
        this.family = 0;
        this.friendlyName = "";
        this.isLoopback = false;
        this.name= "";
        this.supportsMulticast = false;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public int getFamily() {
        return family;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getName() {
        return name;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isLoopback() {
        return isLoopback;
    }

    public boolean isSupportsMulticast() {
        return supportsMulticast;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void setLoopback(boolean loopback) {
        isLoopback = loopback;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSupportsMulticast(boolean supportsMulticast) {
        this.supportsMulticast = supportsMulticast;
    }
}
