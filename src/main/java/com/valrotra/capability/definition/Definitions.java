/*
 * Static factories hand out a fresh builder on each call, and every builder chains by returning
 * itself. A builder keeps only the structural parts in fields of its own: names, types, and
 * ordered lists of attributes, response values and event values. Its other setters return the
 * builder without storing their argument. build() wraps what was kept in the matching definition
 * object, and method, event and attribute definitions are in turn added to the capability, service
 * and type builders.
 */
package com.valrotra.capability.definition;

import java.util.ArrayList;
import java.util.List;

/**
 * Builders of the definitions that the generated types, capabilities and services declare. The
 * client keeps what it reads back: the names and types of attributes, of the values that each
 * response carries and of the values that each event carries. Descriptions, versions, bounds,
 * defaults and flags are documentation only.
 */
public final class Definitions {

   private Definitions() {
   }

   public static CapabilityDefinitionBuilder capabilityBuilder() {
      return new CapabilityDefinitionBuilder();
   }

   public static ServiceDefinitionBuilder serviceBuilder() {
      return new ServiceDefinitionBuilder();
   }

   public static TypeDefinitionBuilder typeBuilder() {
      return new TypeDefinitionBuilder();
   }

   public static MethodDefinitionBuilder methodBuilder() {
      return new MethodDefinitionBuilder();
   }

   public static EventDefinitionBuilder eventBuilder() {
      return new EventDefinitionBuilder();
   }

   public static AttributeDefinitionBuilder attributeBuilder() {
      return new AttributeDefinitionBuilder();
   }

   public static ParameterDefinitionBuilder parameterBuilder() {
      return new ParameterDefinitionBuilder();
   }

   /**
    * Collects attributes, commands and events in the order they are added; nothing checks them, so
    * duplicates and nulls go into the lists as they are.
    */
   public static class CapabilityDefinitionBuilder {
      private final List<AttributeDefinition> attributes = new ArrayList<AttributeDefinition>();
      private final List<MethodDefinition> methods = new ArrayList<MethodDefinition>();
      private final List<EventDefinition> events = new ArrayList<EventDefinition>();

      /**
       * Name, namespace, description and version are not stored, so they are never passed to
       * CapabilityDefinition.
       */
      public CapabilityDefinitionBuilder withName(String name) {
         return this;
      }

      public CapabilityDefinitionBuilder withNamespace(String namespace) {
         return this;
      }

      public CapabilityDefinitionBuilder withDescription(String description) {
         return this;
      }

      public CapabilityDefinitionBuilder withVersion(String version) {
         return this;
      }

      public CapabilityDefinitionBuilder addAttribute(AttributeDefinition attribute) {
         attributes.add(attribute);
         return this;
      }

      public CapabilityDefinitionBuilder addMethod(MethodDefinition method) {
         methods.add(method);
         return this;
      }

      public CapabilityDefinitionBuilder addEvent(EventDefinition event) {
         events.add(event);
         return this;
      }

      /**
       * Hands over this builder's own three lists, the same ones on every call.
       */
      public CapabilityDefinition build() {
         return new CapabilityDefinition(attributes, methods, events);
      }
   }

   /**
    * Works like the capability builder, but a service has no attributes, only commands and events.
    */
   public static class ServiceDefinitionBuilder {
      private final List<MethodDefinition> methods = new ArrayList<MethodDefinition>();
      private final List<EventDefinition> events = new ArrayList<EventDefinition>();

      public ServiceDefinitionBuilder withName(String name) {
         return this;
      }

      public ServiceDefinitionBuilder withNamespace(String namespace) {
         return this;
      }

      public ServiceDefinitionBuilder withDescription(String description) {
         return this;
      }

      public ServiceDefinitionBuilder withVersion(String version) {
         return this;
      }

      public ServiceDefinitionBuilder addMethod(MethodDefinition method) {
         methods.add(method);
         return this;
      }

      public ServiceDefinitionBuilder addEvent(EventDefinition event) {
         events.add(event);
         return this;
      }

      /**
       * ServiceDefinition stores these lists as given, so a method or event added after build also
       * shows in the built definition.
       */
      public ServiceDefinition build() {
         return new ServiceDefinition(methods, events);
      }
   }

   public static class TypeDefinitionBuilder {
      private final List<AttributeDefinition> attributes = new ArrayList<AttributeDefinition>();

      public TypeDefinitionBuilder withName(String name) {
         return this;
      }

      public TypeDefinitionBuilder withDescription(String description) {
         return this;
      }

      public TypeDefinitionBuilder withVersion(String version) {
         return this;
      }

      /**
       * The enhanced type's name is dropped, so the built definition lists only the attributes
       * added on this builder.
       */
      public TypeDefinitionBuilder withEnhances(String enhances) {
         return this;
      }

      public TypeDefinitionBuilder addAttribute(AttributeDefinition attribute) {
         attributes.add(attribute);
         return this;
      }

      /**
       * Each call builds from the attributes added so far; a builder that another type extends
       * stays usable.
       */
      public TypeDefinition build() {
         // The copy matters: adding a and building gives [a]; adding b and building again gives
         // [a, b] while the first result stays [a].
         return new TypeDefinition(new ArrayList<AttributeDefinition>(attributes));
      }
   }

   public static class MethodDefinitionBuilder {
      /**
       * Null until withName is called; build passes it on as is.
       */
      private String name;
      private final List<AttributeDefinition> returnValues = new ArrayList<AttributeDefinition>();

      public MethodDefinitionBuilder withName(String name) {
         this.name = name;
         return this;
      }

      public MethodDefinitionBuilder withDescription(String description) {
         return this;
      }

      /**
       * The parameter is dropped; only response values reach MethodDefinition, which has no list
       * for parameters.
       */
      public MethodDefinitionBuilder addParameter(AttributeDefinition parameter) {
         return this;
      }

      public MethodDefinitionBuilder addReturnValue(AttributeDefinition returnValue) {
         returnValues.add(returnValue);
         return this;
      }

      public MethodDefinitionBuilder isRestful(boolean restful) {
         return this;
      }

      public MethodDefinition build() {
         // MethodDefinition keeps this list itself, so later addReturnValue calls change the built
         // definition too.
         return new MethodDefinition(name, returnValues);
      }
   }

   public static class EventDefinitionBuilder {
      private String name;
      private final List<AttributeDefinition> parameters = new ArrayList<AttributeDefinition>();

      public EventDefinitionBuilder withName(String name) {
         this.name = name;
         return this;
      }

      public EventDefinitionBuilder withDescription(String description) {
         return this;
      }

      /**
       * Values are kept in call order, and EventDefinition stores this same list.
       */
      public EventDefinitionBuilder addParameter(AttributeDefinition parameter) {
         parameters.add(parameter);
         return this;
      }

      public EventDefinition build() {
         return new EventDefinition(name, parameters);
      }
   }

   /**
    * Keeps only the name and the type string; every other setter returns the builder unchanged.
    */
   public static class AttributeDefinitionBuilder {
      private String name;
      private String type;

      public AttributeDefinitionBuilder withName(String name) {
         this.name = name;
         return this;
      }

      public AttributeDefinitionBuilder withDescription(String description) {
         return this;
      }

      /**
       * The type is a name as written, e.g. "int" or "GpsLocation"; it is not parsed or checked
       * here.
       */
      public AttributeDefinitionBuilder withType(String type) {
         this.type = type;
         return this;
      }

      /**
       * Writability and optionality leave no trace in the built AttributeDefinition.
       */
      public AttributeDefinitionBuilder writable() {
         return this;
      }

      public AttributeDefinitionBuilder optional() {
         return this;
      }

      public AttributeDefinitionBuilder addEnumValue(String value) {
         return this;
      }

      public AttributeDefinitionBuilder withMin(String min) {
         return this;
      }

      public AttributeDefinitionBuilder withMax(String max) {
         return this;
      }

      public AttributeDefinitionBuilder withDefaultValue(String defaultValue) {
         return this;
      }

      public AttributeDefinitionBuilder withUnit(String unit) {
         return this;
      }

      /**
       * Name and type are null when their setters were never called, and both go to
       * AttributeDefinition unchecked.
       */
      public AttributeDefinition build() {
         return new AttributeDefinition(name, type);
      }
   }

   /**
    * Builds the same AttributeDefinition as the attribute builder, so a parameter is recorded by
    * name and type only.
    */
   public static class ParameterDefinitionBuilder {
      private String name;
      private String type;

      public ParameterDefinitionBuilder withName(String name) {
         this.name = name;
         return this;
      }

      public ParameterDefinitionBuilder withDescription(String description) {
         return this;
      }

      public ParameterDefinitionBuilder withType(String type) {
         this.type = type;
         return this;
      }

      public ParameterDefinitionBuilder addEnumValue(String value) {
         return this;
      }

      public AttributeDefinition build() {
         return new AttributeDefinition(name, type);
      }
   }
}
