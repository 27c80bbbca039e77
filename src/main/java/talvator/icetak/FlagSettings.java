/*
 * Declares a SettingsBase subtype holding six boolean flags, each with a getter and setter, plus a
 * withValue override narrowed to return FlagSettings. The constructor and every method throw a
 * RuntimeException, so as shown no instance can be built and no flag can be read or written.
 */
package talvator.icetak;

public class FlagSettings extends SettingsBase {

    /**
     * Package-private, so only code in talvator.icetak can construct one.
     */
    FlagSettings() {
        throw new RuntimeException("Stub!");
    }

    public boolean isActive() {
        throw new RuntimeException("Stub!");
    }

    public void setActive(boolean b) {
        throw new RuntimeException("Stub!");
    }

    public void setVisible(boolean b) {
        throw new RuntimeException("Stub!");
    }

    public void setEnabled(boolean b) {
        throw new RuntimeException("Stub!");
    }

    public void setLocked(boolean b) {
        throw new RuntimeException("Stub!");
    }

    public void setHidden(boolean b) {
        throw new RuntimeException("Stub!");
    }

    public void setPinned(boolean b) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public FlagSettings withValue(String v) {
        throw new RuntimeException("Stub!");
    }

    public boolean isVisible() {
        throw new RuntimeException("Stub!");
    }

    public boolean isEnabled() {
        throw new RuntimeException("Stub!");
    }

    public boolean isLocked() {
        throw new RuntimeException("Stub!");
    }

    public boolean isHidden() {
        throw new RuntimeException("Stub!");
    }

    public boolean isPinned() {
        throw new RuntimeException("Stub!");
    }
}
