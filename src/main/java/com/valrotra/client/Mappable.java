package com.valrotra.client;

import java.util.Map;

/**
 * A value that travels to the platform as an attribute map.
 */
public interface Mappable {

   Map<String, Object> toMap();
}
