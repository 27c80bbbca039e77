package talvator.icetak;

import android.app.Application;

/**
 * The Application of the plug-in's own process, which hosts the engine and hardware services.
 */
public class PluginApplication extends Application {
}
