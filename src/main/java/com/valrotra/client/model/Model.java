package com.valrotra.client.model;

import com.valrotra.client.Mappable;
import com.valrotra.client.capability.Capability;

import java.util.Map;

/**
 * A local copy of an object on the platform, with the capabilities it offers.
 */
public interface Model extends Capability, Mappable {

   /**
    * Takes values the server sent; they replace pending local changes of the same names.
    */
   void updateAttributes(Map<String, Object> attributes);

   void onDeleted();
}
