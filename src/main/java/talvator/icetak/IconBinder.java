package talvator.icetak;

/**
 * The plug-in's entry in the host's icon binder registry (registered under "icet" while the
 * plug-in runs); the host asks nothing of it.
 */
public class IconBinder {
}
