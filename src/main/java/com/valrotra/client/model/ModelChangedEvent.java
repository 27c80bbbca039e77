/*
 * A ModelEvent that carries a model and a map of changed attributes, which getChangedAttributes
 * returns as the same map it was given.
 */
package com.valrotra.client.model;

import java.util.Map;

public class ModelChangedEvent extends ModelEvent {
   private Map<String, Object> changes;
   
   public ModelChangedEvent(Model model, Map<String, Object> changes) {
      super(model);

      this.changes = changes;
   }
   
   public Map<String, Object> getChangedAttributes() {
      return changes;
   }
}
