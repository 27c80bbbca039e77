/*
 * An empty subclass whose behavior is all inherited from PluginApplication.
 */
package com.obbelix.ice.core;

import talvator.icetak.PluginApplication;

public class IceApplication extends PluginApplication {
}
