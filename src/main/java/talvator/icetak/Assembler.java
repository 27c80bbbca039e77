package talvator.icetak;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Assembles ARM64 instructions, one 32-bit word each in the platform's byte order. A register's
 * width (w or x) picks the 32- or 64-bit form; register 31 is the stack pointer where an
 * instruction takes it as a base.
 */
public final class Assembler {
    private final ByteOrder order;
    private final ByteArrayOutputStream code = new ByteArrayOutputStream();
    private boolean finished;

    public Assembler(Platform platform) {
        this.order = platform.byteOrder;
    }

    private void emit(int word) {
        if (finished) {
            throw new IllegalStateException("code already finished");
        }
        byte[] b = ByteBuffer.allocate(4).order(order).putInt(word).array();
        code.write(b, 0, 4);
    }

    private static int sf(Reg r) {
        return r.is64() ? 0x80000000 : 0;
    }

    private static int rd(Reg r) {
        return r.getIndex();
    }

    private static int rn(Reg r) {
        return r.getIndex() << 5;
    }

    /**
     * The offset in units of the access size, checked to fit the field's bits.
     */
    private static int scaled(long offset, int size, int bits, boolean signed) {
        if (offset % size != 0) {
            throw new IllegalArgumentException("offset " + offset + " not a multiple of " + size);
        }
        long v = offset / size;
        long min = signed ? -(1L << (bits - 1)) : 0;
        long max = signed ? (1L << (bits - 1)) - 1 : (1L << bits) - 1;
        if (v < min || v > max) {
            throw new IllegalArgumentException("offset " + offset + " out of range");
        }
        return (int) (v & ((1L << bits) - 1));
    }

    // STP/LDP pair forms: opc (bit 31) picks 64-bit registers, offsets scale by the register size.
    private void pair(int base, Reg rt, Reg rt2, Reg rnReg, long offset) {
        int size = rt.is64() ? 8 : 4;
        emit((rt.is64() ? 0x80000000 : 0) | base | scaled(offset, size, 7, true) << 15
                | rt2.getIndex() << 10 | rn(rnReg) | rd(rt));
    }

    /**
     * STP rt, rt2, [base, #offset]!
     */
    public void storePairPre(Reg rt, Reg rt2, Mov mem) {
        pair(0x29800000, rt, rt2, mem.base, mem.offset);
    }

    /**
     * STP rt, rt2, [base], #offset
     */
    public void storePairPost(Reg rt, Reg rt2, Store mem) {
        pair(0x28800000, rt, rt2, mem.base, mem.offset);
    }

    /**
     * MOV rd, rm: ADD rd, rm, #0 where either is the stack pointer, else ORR rd, zr, rm.
     */
    public void moveRegister(Reg dst, Reg src) {
        if (dst.getIndex() == 31 || src.getIndex() == 31) {
            emit(sf(dst) | 0x11000000 | rn(src) | rd(dst));
        } else {
            emit(sf(dst) | 0x2A0003E0 | src.getIndex() << 16 | rd(dst));
        }
    }

    // Bitfield moves: SBFM/UBFM with immr 0 and imms the top bit kept.
    private void bitfield(int opc, Reg dst, Reg src, int imms) {
        int n = dst.is64() ? 0x80400000 : 0;
        emit(n | opc | imms << 10 | rn(src) | rd(dst));
    }

    public void signExtendByte(Reg dst, Reg src) {
        bitfield(0x13000000, dst, src, 7);
    }

    public void signExtendShort(Reg dst, Reg src) {
        bitfield(0x13000000, dst, src, 15);
    }

    public void signExtendInt(Reg dst, Reg src) {
        bitfield(0x13000000 | 0x80400000, dst, src, 31);
    }

    public void zeroExtendByte(Reg dst, Reg src) {
        bitfield(0x53000000, dst, src, 7);
    }

    public void zeroExtendShort(Reg dst, Reg src) {
        bitfield(0x53000000, dst, src, 15);
    }

    /**
     * MOV wd, wn: writing the 32-bit register clears the upper half.
     */
    public void zeroExtendInt(Reg dst, Reg src) {
        emit(0x2A0003E0 | src.getIndex() << 16 | rd(dst));
    }

    /**
     * MOVZ rd, #imm16
     */
    public void moveWideZero(Reg dst, Imm imm) {
        emit(sf(dst) | 0x52800000 | (int) (imm.value() & 0xFFFF) << 5 | rd(dst));
    }

    /**
     * MOVK rd, #imm16, LSL #amount: the other bits of rd stay.
     */
    public void moveWideKeep(Reg dst, Imm imm, Shift shift) {
        emit(sf(dst) | 0x72800000 | (shift.amount / 16) << 21 | (int) (imm.value() & 0xFFFF) << 5 | rd(dst));
    }

    /**
     * BLR xn
     */
    public void branchLink(Reg target) {
        emit(0xD63F0000 | rn(target));
    }

    // Loads and stores with an unsigned offset scaled by the access size.
    private void access(int opcode, int size, Reg rt, Load mem) {
        emit(opcode | scaled(mem.offset, size, 12, false) << 10 | rn(mem.base) | rd(rt));
    }

    /**
     * STR rt, [base, #offset]
     */
    public void storeValue(Reg rt, Load mem) {
        if (rt.is64()) {
            access(0xF9000000, 8, rt, mem);
        } else {
            access(0xB9000000, 4, rt, mem);
        }
    }

    /**
     * LDR rt, [base, #offset]
     */
    public void loadLong(Reg rt, Load mem) {
        if (rt.is64()) {
            access(0xF9400000, 8, rt, mem);
        } else {
            access(0xB9400000, 4, rt, mem);
        }
    }

    /**
     * LDRB wt, [base, #offset]
     */
    public void loadByte(Reg rt, Load mem) {
        access(0x39400000, 1, rt, mem);
    }

    /**
     * LDRH wt, [base, #offset]
     */
    public void loadShort(Reg rt, Load mem) {
        access(0x79400000, 2, rt, mem);
    }

    /**
     * LDRSB into a 64- or 32-bit register.
     */
    public void loadSignedByte(Reg rt, Load mem) {
        access(rt.is64() ? 0x39800000 : 0x39C00000, 1, rt, mem);
    }

    /**
     * LDRSH into a 64- or 32-bit register.
     */
    public void loadSignedShort(Reg rt, Load mem) {
        access(rt.is64() ? 0x79800000 : 0x79C00000, 2, rt, mem);
    }

    /**
     * LDRSW xt; into a 32-bit register a plain LDR, as there is nothing to extend.
     */
    public void loadSignedInt(Reg rt, Load mem) {
        if (rt.is64()) {
            access(0xB9800000, 4, rt, mem);
        } else {
            access(0xB9400000, 4, rt, mem);
        }
    }

    /**
     * Ends the code: no instruction can be added after. The code is also written to target when
     * one is given.
     */
    public void finish(ByteBuffer target) {
        finished = true;
        if (target != null) {
            target.put(code.toByteArray());
        }
    }

    /**
     * The code assembled so far.
     */
    public byte[] code() {
        return code.toByteArray();
    }
}
