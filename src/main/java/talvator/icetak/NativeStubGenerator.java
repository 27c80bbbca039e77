/*
 * Generates bytecode for native-call stub methods. defineFunction declares a public final method,
 * pushes a static ffi holder plus a function field and an address field read from this, then hands
 * off to a subclass's emitBody. emitCall emits the invocation and, when any argument is a callback
 * or an after action is given, wraps it in CodegenHelper.guard with per-callback post-invoke code.
 * emitPostInvokes passes each callback argument's converter, value, temp and sync target to
 * CallbackSupport.postInvoke.
 */
package talvator.icetak;

import com.kenai.jffi.k;
import com.kenai.jffi.q;

abstract class NativeStubGenerator implements NativeStubFactory {
    static void emitCall(final StubContext ctx, final MethodBuilder mb, final AnnotatedMemberInfo member,
                         final Argument[] args, final NativeValue[] values, final NativeValue[] temps,
                         final Runnable after) {
        final Class owner = CodegenHelper.resolveClass(member.getOwner());
        // guard gets two Runnables: the first emits the call, the second the post-invoke code
        // followed by the caller's after action. Without callbacks or an after action, the call is
        // emitted bare.
        if (hasCallbackParam(args) || (after != null)) {
            CodegenHelper.guard(mb, 
                    new Runnable() {
                        @Override
                        public void run() {
                            CodegenHelper.emitInvoke(ctx, mb, member, owner);
                            mb.nop();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            emitPostInvokes(ctx, mb, args, values, temps);
                            if (after != null) {
                                after.run();
                            }
                        }
                    });
        } else {
            CodegenHelper.emitInvoke(ctx, mb, member, owner);
        }
        CodegenHelper.emitReturn(mb, member.getReturnType());
    }

    static void emitPostInvokes(StubContext ctx, MethodBuilder mb, Argument[] args, NativeValue[] values, NativeValue[] temps) {
        for (int i = 0; i < temps.length; ++i) {
            // The loop runs over temps.length and indexes args and values with the same i, so the
            // three arrays are parallel. An entry is skipped when it has no temp or its type info
            // is not a Callback.
            if ((temps[i] == null) || !(args[i].getTypeInfo() instanceof ValueConverter.Callback)) {
                continue;
            }

            // Local 0 is this in the generated instance method; the converter field is read from
            // it.
            mb.loadLocal(0);
            StubContext.FieldRef field = ctx.resolveField(args[i].getTypeInfo());
            mb.getfield(ctx.getOwnerName(), field.name, Descriptors.descriptorOf(field.type));
            // Casts only when the field's declared type is not already a Callback subtype, so the
            // stack matches postInvoke's first parameter.
            if (!ValueConverter.Callback.class.isAssignableFrom(field.type)) {
                mb.checkCast(ValueConverter.Callback.class);
            }
            mb.load(values[i]);
            mb.load(temps[i]);
            // Pushing null when there is no sync target keeps exactly four arguments on the stack,
            // matching postInvoke's descriptor.
            if (args[i].getSyncTarget() != null) {
                CodegenHelper.loadResolved(mb, ctx, ctx.resolveValue(args[i].getSyncTarget()));
            } else {
                mb.pushNull();
            }
            mb.invokeStatic(CallbackSupport.class, "postInvoke", void.class,
                    new Class[] {ValueConverter.Callback.class, Object.class, Object.class, CallbackInfo.class});
        }
    }

    /**
     * Returns true at the first Callback argument; an empty array gives false.
     */
    static boolean hasCallbackParam(Argument[] args) {
        for (Argument a : args) {
            if (a.getTypeInfo() instanceof ValueConverter.Callback) {
                return true;
            }
        }

        return false;
    }

    /**
     * After conversion and cleanup, a native return type makes the value go into a newly allocated
     * local and get reloaded. It then stays on the stack and is also reachable through the
     * returned local; otherwise the incoming result is returned.
     */
    static NativeValue emitResult(StubContext ctx, MethodBuilder mb, ArgumentLayout layout, NativeValue result, ResultInfo resultInfo) {
        CodegenHelper.convert(mb, resultInfo.getReturnType(), result);
        CodegenHelper.cleanup(ctx, mb, resultInfo);
        if (resultInfo.getNativeReturn() != null) {
            NativeValue value = layout.allocate(resultInfo.getNativeReturn().nativeType());
            mb.store(value);
            mb.load(value);
            return value;
        }
        return result;
    }

    @Override
    public void defineFunction(StubContext ctx, String name, k function, AnnotatedMemberInfo member, Argument[] args, boolean noUnsafe) {
        // Java types of the arguments form the method descriptor.
        Class[] argJavaTypes = new Class[args.length];
        for (int i = 0; i < args.length; ++i) {
            argJavaTypes[i] = args[i].getJavaType();
        }
        // 17 = public final
        MethodBuilder mb = new MethodBuilder(ctx.getClassWriter(), 17, name,
                Descriptors.methodDescriptor(member.getReturnType(), argJavaTypes), null, null);
        mb.start();
        // Pushes the ffi holder, the function field and the address field first, so emitBody's
        // arguments land on the stack after them.
        mb.getstatic(Descriptors.internalName(FfiHolder.class), "ffi", Descriptors.descriptorOf(q.class));
        mb.loadLocal(0);
        mb.getfield(ctx.getOwnerName(), ctx.getFunctionFieldName(function.b()), Descriptors.descriptorOf(com.kenai.jffi.c.class));
        mb.loadLocal(0);
        mb.getfield(ctx.getOwnerName(), ctx.getAddressField(function), Descriptors.descriptorOf(long.class));

        ArgumentLayout layout = new ArgumentLayout(args);
        emitBody(ctx, mb, layout, function.b(), member, args, noUnsafe);
        // Max stack is fixed at 100; the local count is read after emitBody, so it includes any
        // locals the layout allocated there.
        mb.visitMaxs(100, layout.getLocalCount());
        mb.visitEnd();
    }

    /**
     * Called with the three leading operands already on the stack and the layout sized for the
     * arguments.
     */
    abstract void emitBody(StubContext ctx, MethodBuilder mb, ArgumentLayout layout, com.kenai.jffi.c signature, AnnotatedMemberInfo member, Argument[] args, boolean noUnsafe);
}
