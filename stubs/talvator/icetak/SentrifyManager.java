package talvator.icetak;

/**
 * Stand-in for the Sonim SPCC SDK's Sentrify privilege manager (vendor SDK); SpccServiceProvider
 * hands none out.
 */
public interface SentrifyManager {
    void enableService(boolean enable);
    void setAppPrivileges(String packageName, boolean first, boolean second, boolean third);
    boolean isEnabled();
    boolean isPrivilegedApplication(String packageName);
    String getAppPrivileges(String packageName);
}
