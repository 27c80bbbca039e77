package com.kenai.jffi;

/**
 * Stand-in for a class of the obfuscated jffi copy the native-call code was built against (the
 * served com.github.jnr:jffi has no class q): the invoker that generated stubs call native
 * functions through.
 */
public final class q {
}
