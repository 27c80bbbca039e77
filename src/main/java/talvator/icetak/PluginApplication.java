package talvator.icetak;

import com.galdetix.android.icet.IceTakUtil;

/**
 * The plug-in's engine service and strings, for code that has no context of its own.
 */
public class PluginApplication {

    /** The bound engine service, or null while it is not connected. */
    public RemoteService2 getService() {
        return IceTakUtil.getEngineConfig();
    }

    public String getString(int resId) {
        return IceTakUtil.context.getString(resId);
    }
}
