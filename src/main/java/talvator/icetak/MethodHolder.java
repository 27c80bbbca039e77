package talvator.icetak;

import java.lang.reflect.Method;

/**
 * Plain holder for one reflected Method; null is not rejected.
 */
public class MethodHolder {
    private final Method method;

    public MethodHolder(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }
}
