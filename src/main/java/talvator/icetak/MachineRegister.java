package talvator.icetak;

/**
 * A processor register: its encoded number and its width in bytes.
 */
public abstract class MachineRegister {
    protected final int value;
    protected final int size;

    protected MachineRegister(int value, int size) {
        this.value = value;
        this.size = size;
    }
}
