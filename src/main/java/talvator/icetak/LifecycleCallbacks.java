package talvator.icetak;

public abstract class LifecycleCallbacks {
    public abstract void onAttach(LifecycleManager manager);
    public abstract void onDetach(LifecycleManager manager);
    public abstract void onUpdate(LifecycleManager manager);

    public LifecycleCallbacks() {
        throw new RuntimeException("Stub!");
    }
}
