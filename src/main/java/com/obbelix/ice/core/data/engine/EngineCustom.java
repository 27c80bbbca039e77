package com.obbelix.ice.core.data.engine;

/**
 * Custom engine parameters container; currently has no members.
 */
public class EngineCustom {
}
