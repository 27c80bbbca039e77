package talvator.icetak;

/**
 * The name of the running method, for messages.
 */
public final class MethodName {
    private MethodName() {
    }

    /**
     * The name of the method that calls current().
     */
    public static String current() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        return stack.length > 1 ? stack[1].getMethodName() : "unknown";
    }
}
