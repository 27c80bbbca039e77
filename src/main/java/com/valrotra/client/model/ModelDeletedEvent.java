/*
 * A ModelEvent that carries the model it was built with and adds no other data.
 */
package com.valrotra.client.model;

public class ModelDeletedEvent extends ModelEvent {
   public ModelDeletedEvent(Model model) {
      super(model);
   }
}
