package com.obbelix.ice.core.data.engine;

/**
 * A host address and port, as the engine's JSON names them. The defaults are an empty address and
 * port 0.
 */
public class EngineAddress {

    private String address;
    private int port;

    public EngineAddress() {
        this.address = "";
    }

    public EngineAddress(String address, int port) {
        this.address = address;
        this.port = port;
    }

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
