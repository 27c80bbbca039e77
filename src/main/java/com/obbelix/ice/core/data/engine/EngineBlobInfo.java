package com.obbelix.ice.core.data.engine;

/**
 * The description the engine sends with a received blob. Only its parsing is checked, so no field
 * is read.
 */
public class EngineBlobInfo {
}
