package com.valrotra.client.model;

import com.valrotra.client.capability.Capability;

import java.util.Collection;
import java.util.Map;

/**
 * Builds model instances from attribute maps. The model interface and capability list decide which
 * capability views the result exposes.
 */
public interface ModelFactory {
   
   /**
    * Create a model of the specified interface based upon its currently supported capabilities.
    * @param <M>
    * @param attributes
    * @param modelClass
    */
   public <M extends Model> M create(Map<String, Object> attributes, Class<M> modelClass);
   
   /**
    * Create a model of the specified interface with an explicit list of
    * supported capabilities.
    * @param <M> 
    * @param attributes
    * @param modelClass
    * @param capabilities
    */
   public <M extends Model> M create(Map<String, Object> attributes, Class<M> modelClass, Collection<Class<? extends Capability>> capabilities);

   /**
    * Create a model based upon its currently supported capabilities.
    * @param attributes
    * @param capabilities
    */
   public Model create(Map<String, Object> attributes, Collection<Class<? extends Capability>> capabilities);
}
