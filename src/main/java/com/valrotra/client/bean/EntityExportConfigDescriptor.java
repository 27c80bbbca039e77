/*
 * Describes an export request as an entity type, one of Person, PersonGroup or Channel, plus an
 * optional list of column names to leave out. It converts to and from a string-keyed map. TYPE
 * coerces null, an instance or a Map into this class, the map constructor runs each entry through
 * its TYPE_ coerce, and toMap writes the fields back under the same ATTR_ keys. DEFINITION repeats
 * both attributes, including the three enum values, as a TypeDefinition.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntityExportConfigDescriptor implements Mappable {
   public static final String ATTR_ENTITYTYPE = "entityType";
   /**
    * Enum type over the three names; the ENTITYTYPE_ constants below spell the same strings so
    * callers can pass them to setEntityType.
    */
   public static final AttributeType TYPE_ENTITYTYPE = AttributeTypes.enumOf(Arrays.asList("Person", "PersonGroup", "Channel"));
   public static final String ENTITYTYPE_PERSON = "Person";
   public static final String ENTITYTYPE_PERSONGROUP = "PersonGroup";
   public static final String ENTITYTYPE_CHANNEL = "Channel";

   public static final String ATTR_EXCLUDEDCOLUMNS = "excludedColumns";
   /**
    * The map constructor casts the coerced value to a raw List, so this type's coerce must return
    * a List or null.
    */
   public static final AttributeType TYPE_EXCLUDEDCOLUMNS = AttributeTypes.parse("list<string>");

   public static final String NAME = "EntityExportConfigDescriptor";

   public static final AttributeType.ObjectType TYPE
           = new AttributeType.ObjectType() {
      // Built from TYPE_ENTITYTYPE and TYPE_EXCLUDEDCOLUMNS, which static initialization order has
      // already set; ImmutableMap would reject either if it were null.
      private final Map<String, AttributeType> attributes =
              ImmutableMap.<String, AttributeType>builder()
              .put(ATTR_ENTITYTYPE,TYPE_ENTITYTYPE)
              .put(ATTR_EXCLUDEDCOLUMNS,TYPE_EXCLUDEDCOLUMNS)
              .build();

      // Null returns null, an instance returns itself unchanged, and a Map becomes a new instance
      // via the map constructor. Any other value throws IllegalArgumentException.
      public Object coerce(Object value) {
         if(value == null) {
            return null;
         }
         else if(value instanceof EntityExportConfigDescriptor) {
            return (value);
         }
         else if(value instanceof Map) {
            return new EntityExportConfigDescriptor((Map) value);
         }

         throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
      }

      public RawType getRawType() {
         return RawType.OBJECT;
      }

      public String getRepresentation() {
         return NAME;
      }

      public java.lang.reflect.Type getJavaType() {
         return EntityExportConfigDescriptor.class;
      }

      public boolean isPrimitive() {
         return false;
      }

      public boolean isCollection() {
         return false;
      }

      public boolean isEnum() {
         return false;
      }

      public boolean isObject() {
         return true;
      }

      public CollectionType asCollection() {
         return null;
      }

      public EnumType asEnum() {
         return null;
      }

      // The only as- method returning non-null, in step with isObject.
      public ObjectType asObject() {
         return this;
      }

      public Map<String, AttributeType> getAttributes() {
         return attributes;
      }
   };

   /**
    * The enum attribute lists its values twice, in the withType string and through addEnumValue,
    * in the same order as TYPE_ENTITYTYPE. Changing the allowed values means editing all three
    * places plus the ENTITYTYPE_ constants.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
           (Definitions.TypeDefinitionBuilder) Definitions.typeBuilder()
                   .withName(NAME)
                   .withDescription("A description of how an entity should be exported.")
                   .withVersion("1.0")
                   .withEnhances("")
                   .addAttribute(
                           Definitions.attributeBuilder()
                                   .withName(ATTR_ENTITYTYPE)
                                   .withDescription("Entity type to be exported")
                                   .withType("enum<Person,PersonGroup,Channel>")
                                   .addEnumValue("Person")
                                   .addEnumValue("PersonGroup")
                                   .addEnumValue("Channel")
                                   .withMin("")
                                   .withMax("")
                                   .withDefaultValue("")
                                   .withUnit("")
                                   .build()
                   )
                   .addAttribute(
                           Definitions.attributeBuilder()
                                   .withName(ATTR_EXCLUDEDCOLUMNS)
                                   .withDescription("If specified, the process will subtract the given excluded columns from all the columns of the target table(s).  Otherwise, the default list of columns will be used configured by the system.")
                                   .withType("list<string>")
                                   .optional()
                                   .withMin("")
                                   .withMax("")
                                   .withDefaultValue("")
                                   .withUnit("")
                                   .build()
                   )
           ;

   /**
    * Built once at class load from the builder above.
    */
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   // fields -----------------------------------------------------------------

   private String _entityType;
   private List<String> _excludedColumns;

   // constructors -----------------------------------------------------------

   public EntityExportConfigDescriptor()
   {
   }

   /**
    * Shares the excludedColumns list with other instead of copying it; a null other throws
    * NullPointerException.
    */
   public EntityExportConfigDescriptor(EntityExportConfigDescriptor other)
   {
      _entityType = other._entityType;
      _excludedColumns = other._excludedColumns;
   }

   @SuppressWarnings("unchecked")
   public EntityExportConfigDescriptor(Map<String, Object> valueMap)
   {
           // Only this path runs the entity type through the enum coerce; setEntityType stores any
           // string unchanged.
           _entityType = (String) TYPE_ENTITYTYPE.coerce(valueMap.get(ATTR_ENTITYTYPE));
           // Raw cast with the unchecked warning suppressed; list elements are not checked to be
           // Strings here.
           _excludedColumns = (List) TYPE_EXCLUDEDCOLUMNS.coerce(valueMap.get(ATTR_EXCLUDEDCOLUMNS));
   }


   // boilerplate ------------------------------------------------------------

   protected boolean canEqual(Object other)
   {
      // Consulted on the other object in equals, so a subclass can decline equality with this
      // class.
      return other instanceof EntityExportConfigDescriptor;
   }


   //@formatter:off
   @Override
   public boolean equals(Object o)
   {
      if (o == this) return true;
      if (!(o instanceof EntityExportConfigDescriptor)) return false;
      EntityExportConfigDescriptor other = (EntityExportConfigDescriptor)o;
      if (!other.canEqual(this)) return false;
      if (this._entityType == null ? other._entityType != null : !this._entityType.equals(other._entityType)) return false;
      // List equality goes element by element in order, so the same columns in a different order
      // compare unequal.
      if (this._excludedColumns == null ? other._excludedColumns != null : !this._excludedColumns.equals(other._excludedColumns)) return false;
      return true;
   }
   //@formatter:on

   /**
    * Entity type to be exported
    */
   public String getEntityType()
   {
      return _entityType;
   }

   /**
    * If specified, the process will subtract the given excluded columns from all the columns of the target table(s).  Otherwise, the default list of columns will be used configured by the system.
    * <p>
    * Optional
    */
   public List<String> getExcludedColumns()
   {
      return _excludedColumns;
   }

   //@formatter:off
   @Override
   public int hashCode()
   {
      final int PRIME = 59;
      int result = 1;
      // With both fields null the result is 1*59+43 = 102, then 102*59+43 = 6061. A list's hash
      // depends on element order, just as equals does.
      result = result * PRIME + (this._entityType == null ? 43 : this._entityType.hashCode());
      result = result * PRIME + (this._excludedColumns == null ? 43 : this._excludedColumns.hashCode());
      return result;
   }
   //@formatter:on

   /**
    * Entity type to be exported
    */
   public EntityExportConfigDescriptor setEntityType(String entityType)
   {
      this._entityType = entityType;
      return this;
   }

   /**
    * If specified, the process will subtract the given excluded columns from all the columns of the target table(s).  Otherwise, the default list of columns will be used configured by the system.
    * <p>
    * Optional
    */
   public EntityExportConfigDescriptor setExcludedColumns(List<String> excludedColumns)
   {
      // Keeps the caller's list itself, so later edits to it show through getExcludedColumns and
      // toMap.
      this._excludedColumns = excludedColumns;
      return this;
   }

   @Override
   public Map<String, Object> toMap()
   {
      // Both keys are always written, null values included, and the list value is the same object
      // this bean holds.
      Map<String, Object> valueMap = new HashMap<>(2);
      valueMap.put(ATTR_ENTITYTYPE,_entityType);
      valueMap.put(ATTR_EXCLUDEDCOLUMNS,_excludedColumns);
      return valueMap;
   }

   //@formatter:off
   @Override
   public String toString()
   {
      return "EntityExportConfigDescriptor" +
             "(_entityType=" + this._entityType +
             ", _excludedColumns=" + this._excludedColumns +
             ")";
   }
   //@formatter:on

}
