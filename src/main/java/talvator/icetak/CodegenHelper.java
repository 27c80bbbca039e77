package talvator.icetak;

import com.kenai.jffi.c;

import org.objectweb.asm.Label;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Bytecode sequences that generated stubs share.
 */
final class CodegenHelper {
    private CodegenHelper() {
    }

    /**
     * The class of the object a member's function is invoked through.
     */
    static Class resolveClass(MemberContext owner) {
        return owner.getClass();
    }

    /**
     * Emits body, then after; after also runs when body throws, and the exception is thrown on.
     */
    static void guard(MethodBuilder mb, Runnable body, Runnable after) {
        Label start = new Label();
        Label end = new Label();
        Label handler = new Label();
        Label done = new Label();
        mb.visitTryCatchBlock(start, end, handler, null);
        mb.visitLabel(start);
        body.run();
        mb.visitLabel(end);
        after.run();
        mb.visitJumpInsn(Opcodes.GOTO, done);
        mb.visitLabel(handler);
        after.run();
        mb.visitInsn(Opcodes.ATHROW);
        mb.visitLabel(done);
    }

    /**
     * Calls owner's invoke with the call context, the function address and the stub's own
     * arguments, which are on the stack in that order; it returns the member's type.
     */
    static void emitInvoke(StubContext ctx, MethodBuilder mb, AnnotatedMemberInfo member, Class owner) {
        Type[] stubArgs = Type.getArgumentTypes(mb.descriptor);
        Type[] args = new Type[stubArgs.length + 2];
        args[0] = Type.getType(c.class);
        args[1] = Type.LONG_TYPE;
        System.arraycopy(stubArgs, 0, args, 2, stubArgs.length);
        mb.visitMethodInsn(Opcodes.INVOKEVIRTUAL, Type.getInternalName(owner), "invoke",
                Type.getMethodDescriptor(Type.getType(member.getReturnType()), args), false);
    }

    static void emitReturn(MethodBuilder mb, Class returnType) {
        mb.visitInsn(Type.getType(returnType).getOpcode(Opcodes.IRETURN));
    }

    /**
     * Loads a field of the generated class.
     */
    static void loadResolved(MethodBuilder mb, StubContext ctx, StubContext.FieldRef field) {
        mb.loadLocal(0);
        mb.getfield(ctx.getOwnerName(), field.name, Descriptors.descriptorOf(field.type));
    }

    /**
     * Converts the native value on the stack, of the result's type, to the Java return type:
     * between int and long, float and double, and narrowing to byte, short and char.
     */
    static void convert(MethodBuilder mb, Class returnType, NativeValue result) {
        Class from = result.type;
        if (from == long.class && returnType != long.class && isIntLike(returnType)) {
            mb.visitInsn(Opcodes.L2I);
            from = int.class;
        } else if (from == int.class && returnType == long.class) {
            mb.visitInsn(Opcodes.I2L);
        } else if (from == float.class && returnType == double.class) {
            mb.visitInsn(Opcodes.F2D);
        } else if (from == double.class && returnType == float.class) {
            mb.visitInsn(Opcodes.D2F);
        }
        if (from == int.class) {
            if (returnType == byte.class) {
                mb.visitInsn(Opcodes.I2B);
            } else if (returnType == short.class) {
                mb.visitInsn(Opcodes.I2S);
            } else if (returnType == char.class) {
                mb.visitInsn(Opcodes.I2C);
            }
        }
    }

    private static boolean isIntLike(Class type) {
        return type == int.class || type == short.class || type == byte.class || type == char.class || type == boolean.class;
    }

    /**
     * Drops the native value a void Java method doesn't return.
     */
    static void cleanup(StubContext ctx, MethodBuilder mb, ResultInfo result) {
        if (result.getReturnType() == void.class && result.getNativeReturn() != null) {
            Class type = result.getNativeReturn().nativeType();
            mb.visitInsn(type == long.class || type == double.class ? Opcodes.POP2 : Opcodes.POP);
        }
    }
}
