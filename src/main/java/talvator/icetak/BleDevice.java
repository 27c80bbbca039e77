package talvator.icetak;

/**
 * A Bluetooth PTT button as the hardware screen lists it: name, address, the name of its
 * BleDeviceConnectionState (null before any), and whether it is the chosen one.
 */
public class BleDevice {
    private String name;
    private String address;
    private String status;
    private boolean selected;

    public BleDevice(String name, String address, String status) {
        this.name = name;
        this.address = address;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
