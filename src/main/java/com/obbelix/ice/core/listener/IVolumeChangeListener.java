/*
 * A single callback that carries a new volume level as an int.
 */
package com.obbelix.ice.core.listener;

public interface IVolumeChangeListener {

     void volumeChanged(int newVolumeLevel);
}
