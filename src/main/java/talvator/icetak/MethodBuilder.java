/*
 * Thin layer over the MethodVisitor that ClassWriter.visitMethod returns: each helper appends one
 * instruction to that method. start must be called before any instruction, because visitCode opens
 * the method body.
 */
package talvator.icetak;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Writes the bytecode of one method of a generated class, by the instructions stubs use.
 */
public final class MethodBuilder extends MethodVisitor {
    /**
     * Descriptor passed at construction; no method here reads it again.
     */
    final String descriptor;

    public MethodBuilder(ClassWriter cw, int access, String name, String descriptor, String signature, String[] exceptions) {
        super(Opcodes.ASM9, cw.visitMethod(access, name, descriptor, signature, exceptions));
        this.descriptor = descriptor;
    }

    public void start() {
        visitCode();
    }

    public void getstatic(String owner, String name, String descriptor) {
        visitFieldInsn(Opcodes.GETSTATIC, owner, name, descriptor);
    }

    public void getfield(String owner, String name, String descriptor) {
        visitFieldInsn(Opcodes.GETFIELD, owner, name, descriptor);
    }

    /**
     * Loads an object reference from a local slot.
     */
    public void loadLocal(int index) {
        visitVarInsn(Opcodes.ALOAD, index);
    }

    public void load(NativeValue value) {
        // getOpcode adapts ILOAD to the value's type, giving LLOAD for a long or ALOAD for an
        // object; store does the same with ISTORE.
        visitVarInsn(Type.getType(value.type).getOpcode(Opcodes.ILOAD), value.index);
    }

    public void store(NativeValue value) {
        visitVarInsn(Type.getType(value.type).getOpcode(Opcodes.ISTORE), value.index);
    }

    public void nop() {
        visitInsn(Opcodes.NOP);
    }

    public void pushNull() {
        visitInsn(Opcodes.ACONST_NULL);
    }

    public void checkCast(Class type) {
        visitTypeInsn(Opcodes.CHECKCAST, Type.getInternalName(type));
    }

    public void invokeStatic(Class owner, String name, Class returnType, Class[] parameterTypes) {
        // The last argument tells ASM whether the owner is an interface, which the call needs when
        // the static method is declared on one.
        visitMethodInsn(Opcodes.INVOKESTATIC, Type.getInternalName(owner), name,
                Descriptors.methodDescriptor(returnType, parameterTypes), owner.isInterface());
    }
}
