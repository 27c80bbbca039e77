/*
 * The base for the model events; it holds the model passed at construction and returns it
 * unchanged.
 */
package com.valrotra.client.model;

import com.valrotra.client.event.Event;

public abstract class ModelEvent implements Event {
   private Model model;
   
   protected ModelEvent(Model model) {
      this.model = model;
   }
   
   public Model getModel() {
      return model;
   }
}
