package talvator.icetak;

/**
 * The class that stores status information.
 */
public class Toggles {

    /**
     * The constructor is package-private, so only this package can create instances. Like every
     * method in this class, it throws a RuntimeException instead of returning.
     */
    Toggles() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns enable state.
     *
     * @return the enable state
     */
    public boolean isEnabled() {
        // Each getter and setter throws on every call, so no flag state can be read or stored
        // through this class.
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns visible status.
     *
     * @return the visible status
     */
    public boolean isVisible() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns active status.
     *
     * @return the active status
     */
    public boolean isActive() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns locked status.
     *
     * @return the locked status
     */
    public boolean isLocked() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Sets enable state
     *
     * @param b state to go to
     */
    public void setEnabled(boolean b) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Sets visible state
     *
     * @param b state to go to
     */
    public void setVisible(boolean b) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Sets active state
     *
     * @param b state to go to
     */
    public void setActive(boolean b) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Sets locked state
     *
     * @param b state to go to
     */
    public void setLocked(boolean b) {
        throw new RuntimeException("Stub!");
    }
}
