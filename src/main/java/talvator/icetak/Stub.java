package talvator.icetak;

import java.util.ArrayList;
import java.util.List;

/**
 * Compiles native-call stubs for a native context: each function whose signature the compiler
 * supports gets machine code, kept in stubs.
 */
abstract class Stub {
    protected final NativeContext context;
    final List<StubEntry> stubs = new ArrayList<>();

    Stub(NativeContext context) {
        this.context = context;
    }

    abstract boolean isSupported(AnnotatedMemberInfo returnType, Argument[] args, CallingConvention convention);

    abstract void emitStub(com.kenai.jffi.k function, String name, AnnotatedMemberInfo returnType, Argument[] args,
                           Class resultClass, Class[] paramClasses, CallingConvention convention, boolean callPostHook);
}
