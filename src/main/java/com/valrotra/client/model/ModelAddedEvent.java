/*
 * A ModelEvent that carries the model it was built with and adds no other data.
 */
package com.valrotra.client.model;

public class ModelAddedEvent extends ModelEvent {
   public ModelAddedEvent(Model model) {
      super(model);
   }
}
