/*
 * Configuration bean for the NEXEDGE_RADIO_GATEWAY server type that adds no fields of its own
 * beyond DefaultExternalServerConfig. Its definition starts from the parent's builder, and its
 * TYPE copies the parent's attribute types. Both constructors hand all state to the parent.
 * TYPE.coerce turns a map into this class.
 */
package com.valrotra.client.bean;

import java.util.Map;

/**
 * callSuper=true makes the generated toString, equals and hashCode include the parent's fields.
 * This class declares none, so those are the only state compared.
 */
@lombok.ToString(callSuper=true)

@lombok.EqualsAndHashCode(callSuper=true)

public class KenwoodNexedgeRadioGatewayConfig extends com.valrotra.client.bean.DefaultExternalServerConfig implements com.valrotra.client.Mappable {
   public static final String NAME = "KenwoodNexedgeRadioGatewayConfig";
   
   /**
    * Starts from the parent's static builder and sets a new name, description, version and the
    * enhanced type. No attributes are added here.
    */
   protected static final com.valrotra.capability.definition.Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = 
      com.valrotra.client.bean.DefaultExternalServerConfig.DEFINITION_BUILDER
        .withName("KenwoodNexedgeRadioGatewayConfig")
        .withDescription("Describes an customConfig attribute in the ExternalServer/ExternalServerGroup entity for server type NEXEDGE_RADIO_GATEWAY.")
        .withVersion("1.0")
        .withEnhances("DefaultExternalServerConfig")
   ;
   
   public static final com.valrotra.capability.definition.TypeDefinition DEFINITION = DEFINITION_BUILDER.build();
   public static final com.valrotra.capability.definition.AttributeType.ObjectType TYPE = new com.valrotra.capability.definition.AttributeType.ObjectType() {
      // Holds exactly the parent's attribute entries. Reading the parent's TYPE here triggers the
      // parent class's initialization first.
      private final java.util.Map<String, com.valrotra.capability.definition.AttributeType> attributes = 
            com.google.common.collect.ImmutableMap
               .<String, com.valrotra.capability.definition.AttributeType>builder()
               .putAll(com.valrotra.client.bean.DefaultExternalServerConfig.TYPE.getAttributes())
               .build();
      
      @Override
      public java.lang.reflect.Type getJavaType() {
         return KenwoodNexedgeRadioGatewayConfig.class;
      }
      
      @Override
      public String getRepresentation() {
         return "KenwoodNexedgeRadioGatewayConfig";
      }
      
      @Override
      public RawType getRawType() {
         return RawType.OBJECT;
      }
      
      @Override
      public boolean isPrimitive() {
         return false;
      }
      
      @Override
      public boolean isCollection() {
         return false;
      }
      
      @Override
      public CollectionType asCollection() {
         return null;
      }
      
      @Override
      public boolean isEnum() {
         return false;
      }
      
      @Override
      public EnumType asEnum() {
         return null;
      }
      
      @Override
      public boolean isObject() {
         return true;
      }
      
      @Override
      public ObjectType asObject() {
         return this;
      }
      
      @Override
      public Map<String, com.valrotra.capability.definition.AttributeType> getAttributes() {
         return attributes;
      }
      
      // A plain DefaultExternalServerConfig instance is not returned as is, because it fails the
      // instanceof check. It is accepted only if it is also a Map; otherwise it throws
      // IllegalArgumentException.
      @Override
      public Object coerce(Object value) {
         if(value == null) {
            return null;
         }
         
         if(value instanceof KenwoodNexedgeRadioGatewayConfig) {
            return (KenwoodNexedgeRadioGatewayConfig)value;
         }
      
         if(value instanceof Map) {
            return new KenwoodNexedgeRadioGatewayConfig((Map)value);
         }
      
         throw new IllegalArgumentException("Can't coerce " + value + " to KenwoodNexedgeRadioGatewayConfig");
      }
      
   };
   
   public KenwoodNexedgeRadioGatewayConfig() {}
   
   /**
    * Copying is done entirely by the parent constructor, since this class keeps no state of its
    * own.
    */
   public KenwoodNexedgeRadioGatewayConfig(KenwoodNexedgeRadioGatewayConfig copy_) {
      super(copy_);
   }
   
   /**
    * Map parsing is done entirely by the parent constructor; there are no extra keys to read.
    */
   public KenwoodNexedgeRadioGatewayConfig(Map<String, Object> props) {
      super(props);
   }
   
}
