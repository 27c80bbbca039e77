/*
 * Declares getpid() as a native C function for GraalVM native images; the nested directives class
 * tells the image builder to take its declaration from unistd.h.
 */
package com.datastax.oss.driver.internal.core.os;

import java.util.Collections;
import java.util.List;

import org.graalvm.nativeimage.c.CContext;
import org.graalvm.nativeimage.c.function.CFunction;

/**
 * Binds the native getpid() function for GraalVM native images.
 */
@CContext(GraalGetpid.a.class)
public class GraalGetpid {
    @CFunction public static native int getpid();

    static class a implements CContext.Directives {
        public List<String> a() {
            return Collections.singletonList("<unistd.h>");
        }

        @Override
        public List<String> getHeaderFiles() {
            return a();
        }
    }
}
