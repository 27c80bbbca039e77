package com.kenai.jffi;

/**
 * Stand-in for a class of the obfuscated jffi copy the native-call code was built against (the
 * served com.github.jnr:jffi has no class c): the call context (signature) of a native function.
 */
public final class c {
}
