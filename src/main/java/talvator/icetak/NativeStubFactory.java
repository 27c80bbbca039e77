package talvator.icetak;

import com.kenai.jffi.k;

/**
 * Generates the Java method that calls a native function.
 */
public interface NativeStubFactory {
    void defineFunction(StubContext ctx, String name, k function, AnnotatedMemberInfo member, Argument[] args, boolean noUnsafe);
}
