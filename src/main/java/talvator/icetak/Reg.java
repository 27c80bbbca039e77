package talvator.icetak;

/**
 * An ARM64 general-purpose register: w is its 32-bit view, x its 64-bit view; number 31 is the
 * stack pointer or the zero register, as the instruction takes it.
 */
public final class Reg extends MachineRegister {
    private Reg(int index, int size) {
        super(index, size);
    }

    public static Reg w(int index) {
        return of(index, 4);
    }

    public static Reg x(int index) {
        return of(index, 8);
    }

    private static Reg of(int index, int size) {
        if (index < 0 || index > 31) {
            throw new IllegalArgumentException("invalid register " + index);
        }
        return new Reg(index, size);
    }

    public int getIndex() {
        return value;
    }

    public boolean is64() {
        return size == 8;
    }
}
