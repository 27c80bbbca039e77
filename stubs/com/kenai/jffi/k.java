package com.kenai.jffi;

/**
 * Stand-in for a class of the obfuscated jffi copy the native-call code was built against (the
 * served com.github.jnr:jffi has no class k): a native function, its address and its call context.
 */
public final class k {
    private final long address;
    private final c context;

    public k(long address, c context) {
        this.address = address;
        this.context = context;
    }

    /**
     * The call context: the function's signature.
     */
    public c b() {
        return context;
    }

    /**
     * The function's address.
     */
    public long d() {
        return address;
    }
}
