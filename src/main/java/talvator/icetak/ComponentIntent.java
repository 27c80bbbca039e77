/*
 * Pairs an Android Intent with a ComponentName through getters and setters. The constructor and
 * every accessor throw a RuntimeException with the message "Stub!", so no call here returns.
 */
package talvator.icetak;

import android.content.ComponentName;
import android.content.Intent;

public class ComponentIntent {
    public ComponentIntent(Intent intent, ComponentName name) {
        throw new RuntimeException("Stub!");
    }

    public ComponentName getComponentName() {
        throw new RuntimeException("Stub!");
    }

    public Intent getIntent() {
        throw new RuntimeException("Stub!");
    }

    public void setComponentName(ComponentName name) {
        throw new RuntimeException("Stub!");
    }

    public void setIntent(Intent intent) {
        throw new RuntimeException("Stub!");
    }
}
