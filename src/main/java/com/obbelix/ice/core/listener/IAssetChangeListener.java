/*
 * Callbacks for an asset, given by address and name, when it is discovered, lost and found again.
 */
package com.obbelix.ice.core.listener;

public interface IAssetChangeListener {
    void onAssetDiscovered(String address, String name);

    void onAssetUndiscovered(String address, String name);

    void onAssetRediscovered(String address, String name);

}
