package talvator.icetak;

/**
 * Attaches, updates and detaches the LifecycleCallbacks that it is handed.
 */
public interface LifecycleManager {
}
