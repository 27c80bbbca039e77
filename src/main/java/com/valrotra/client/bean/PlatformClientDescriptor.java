/*
 * Holds a platform client's id, the type and id of the entity it is assigned to, and optional sets
 * of role names and permissions, as a mutable bean that converts to and from a string-keyed map.
 * The static TYPE object lets generic attribute code recognise this class and coerce maps into
 * instances. DEFINITION publishes the same five attributes, with descriptions and optionality, as
 * a type definition. The map constructor and toMap read and write the same ATTR_ keys, so a map
 * produced by toMap can be fed back to the map constructor, and setters return the instance so
 * calls can be chained.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PlatformClientDescriptor implements Mappable {
    /**
     * Serves as both the representation string of TYPE and the name of DEFINITION, so the two
     * always describe the same type.
     */
    public static final String NAME = "PlatformClientDescriptor";
    /**
     * These keys are shared by TYPE's attribute map, the definition, the map constructor and
     * toMap; changing one changes the map key used by all four.
     */
    public static final String ATTR_PLATFORMCLIENTID = "platformClientId";
    public static final String ATTR_ENTITYTYPE = "entityType";
    public static final String ATTR_ENTITYID = "entityId";
    public static final String ATTR_ROLES = "roles";
    public static final String ATTR_PERMISSIONS = "permissions";

    /**
     * Parsed once when the class loads; the map constructor calls coerce on these to turn raw map
     * values into the field types.
     */
    public static final AttributeType TYPE_PLATFORMCLIENTID = AttributeTypes.parse("string");
    public static final AttributeType TYPE_ENTITYTYPE = AttributeTypes.parse("string");
    public static final AttributeType TYPE_ENTITYID = AttributeTypes.parse("string");
    public static final AttributeType TYPE_ROLES = AttributeTypes.parse("set<string>");
    public static final AttributeType TYPE_PERMISSIONS = AttributeTypes.parse("set<string>");

    /**
     * Reports itself as an object type whose Java type is this class, so generic code can look up
     * its attributes and build instances through coerce.
     */
    public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
        // ImmutableMap keeps insertion order, so attributes are reported in declaration order, and
        // the map cannot be changed through getAttributes.
        private final Map<String,AttributeType> attributes =
                ImmutableMap.<String,AttributeType>builder()
                .put(ATTR_PLATFORMCLIENTID, TYPE_PLATFORMCLIENTID)
                .put(ATTR_ENTITYTYPE, TYPE_ENTITYTYPE)
                .put(ATTR_ENTITYID, TYPE_ENTITYID)
                .put(ATTR_ROLES, TYPE_ROLES)
                .put(ATTR_PERMISSIONS, TYPE_PERMISSIONS)
                .build();

        @Override
        public boolean isPrimitive() { return false; }

        @Override
        public boolean isObject() { return true; }

        @Override
        public boolean isEnum() { return false; }

        @Override
        public boolean isCollection() { return false; }

        @Override
        public RawType getRawType() {
            return RawType.OBJECT;
        }

        @Override
        public EnumType asEnum() {
            // Because this is an object type, the enum and collection views are null; callers
            // should check isEnum or isCollection before using them.
            return null;
        }

        @Override
        public ObjectType asObject() {
            return this;
        }

        @Override
        public CollectionType asCollection() {
            return null;
        }

        @Override
        public Object coerce(Object value) {
            // Null passes through, an existing instance is returned as is rather than copied, a
            // Map is converted field by field, and anything else is rejected.
            if(value == null) return null;
            if(value instanceof PlatformClientDescriptor) return value;
            // The cast is unchecked; the map constructor only ever looks up the five String keys,
            // so entries under other keys are ignored.
            if(value instanceof Map) return new PlatformClientDescriptor((Map<String, Object>)value);
            throw new IllegalArgumentException("Can't coerce " + value + " to " + "PlatformClientDescriptor");
        }

        @Override
        public Type getJavaType() {
            return PlatformClientDescriptor.class;
        }

        @Override
        public Map<String, AttributeType> getAttributes() {
            return attributes;
        }

        @Override
        public String getRepresentation() {
            return NAME;
        }

    };

    /**
     * Only roles and permissions are marked optional; the three string attributes have no
     * optional() call, and every attribute leaves min, max, default and unit empty.
     */
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = Definitions.typeBuilder()
         .withName(NAME)
         .withDescription("Describes a platform client.")
         .withVersion("1.0")
         .withEnhances("")
         .addAttribute(Definitions.attributeBuilder()
            .withName(ATTR_PLATFORMCLIENTID)
            .withDescription("The ID of the PlatformClient entity.")
            .withType("string")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
         .build())
         .addAttribute(Definitions.attributeBuilder()
            .withName(ATTR_ENTITYTYPE)
            .withDescription("The type of entity assigned to this PlatformClient, for example, &#x27;person&#x27;.")
            .withType("string")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
         .build())
         .addAttribute(Definitions.attributeBuilder()
            .withName(ATTR_ENTITYID)
            .withDescription("The ID of the assigned entity.")
            .withType("string")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
         .build())
         .addAttribute(Definitions.attributeBuilder()
            .withName(ATTR_ROLES)
            .withDescription("Set of role names")
            .withType("set<string>")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
         .build())
         .addAttribute(Definitions.attributeBuilder()
            .withName(ATTR_PERMISSIONS)
            .withDescription("Set of permissions")
            .withType("set<string>")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
         .build())
      ;

    /**
     * Static fields initialise in textual order, so this must stay after DEFINITION_BUILDER; moved
     * above it, build() would be called on a null builder.
     */
    public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   private String _platformClientId;
   private String _entityType;
   private String _entityId;
   private Set<String> _roles;
   private Set<String> _permissions;


   public PlatformClientDescriptor() {
   }
   
   /**
    * The role and permission sets are assigned by reference, so the copy and the original share
    * the same Set objects and changes to one set show in both.
    */
   public PlatformClientDescriptor( PlatformClientDescriptor toCopy ) {
      this._platformClientId = toCopy._platformClientId;
      this._entityType = toCopy._entityType;
      this._entityId = toCopy._entityId;
      this._roles = toCopy._roles;
      this._permissions = toCopy._permissions;
   }

    /**
     * A key missing from the map is passed to coerce as null; a null map throws
     * NullPointerException on the first get.
     */
    public PlatformClientDescriptor(Map<String, Object> map) {
        this._platformClientId = (String) TYPE_PLATFORMCLIENTID.coerce(map.get(ATTR_PLATFORMCLIENTID));
        this._entityType = (String) TYPE_ENTITYTYPE.coerce(map.get(ATTR_ENTITYTYPE));
        this._entityId = (String) TYPE_ENTITYID.coerce(map.get(ATTR_ENTITYID));
        this._roles = (Set<String>) TYPE_ROLES.coerce(map.get(ATTR_ROLES));
        this._permissions = (Set<String>) TYPE_PERMISSIONS.coerce(map.get(ATTR_PERMISSIONS));
    }

    /**
     * Lets a subclass that overrides this refuse equality with plain instances, so equals stays
     * symmetric across the class hierarchy.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PlatformClientDescriptor;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PlatformClientDescriptor)) return false;
        final PlatformClientDescriptor other = (PlatformClientDescriptor) o;
        // Asks the other object as well, so a subclass that narrows canEqual is not judged equal
        // by the looser side only.
        if (!other.canEqual((Object) this)) return false;
        final Object this$_platformClientId = this._platformClientId;
        final Object other$_platformClientId = other._platformClientId;
        // Each field is compared null-safely: null equals only null, otherwise the field's own
        // equals decides, and the first mismatch returns false.
        if (this$_platformClientId == null ? other$_platformClientId != null : !this$_platformClientId.equals(other$_platformClientId))
            return false;
        final Object this$_entityType = this._entityType;
        final Object other$_entityType = other._entityType;
        if (this$_entityType == null ? other$_entityType != null : !this$_entityType.equals(other$_entityType))
            return false;
        final Object this$_entityId = this._entityId;
        final Object other$_entityId = other._entityId;
        if (this$_entityId == null ? other$_entityId != null : !this$_entityId.equals(other$_entityId)) return false;
        final Object this$_roles = this._roles;
        final Object other$_roles = other._roles;
        if (this$_roles == null ? other$_roles != null : !this$_roles.equals(other$_roles)) return false;
        final Object this$_permissions = this._permissions;
        final Object other$_permissions = other._permissions;
        if (this$_permissions == null ? other$_permissions != null : !this$_permissions.equals(other$_permissions))
            return false;
        return true;
    }

    public String getEntityId() {
        return this._entityId;
    }

    public String getEntityType() {
        return this._entityType;
    }

    public Set<String> getPermissions() {
        return this._permissions;
    }

    public String getPlatformClientId() {
        return this._platformClientId;
    }

    public Set<String> getRoles() {
        return this._roles;
    }

    /**
     * Each field folds in as result * 59 + hash, with null counting as 43; with all fields null
     * that gives 102, 6061, 357642, 21100921 and finally 1244954382, which matches for any two
     * equal instances.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $_platformClientId = this._platformClientId;
        result = result * PRIME + ($_platformClientId == null ? 43 : $_platformClientId.hashCode());
        final Object $_entityType = this._entityType;
        result = result * PRIME + ($_entityType == null ? 43 : $_entityType.hashCode());
        final Object $_entityId = this._entityId;
        result = result * PRIME + ($_entityId == null ? 43 : $_entityId.hashCode());
        final Object $_roles = this._roles;
        result = result * PRIME + ($_roles == null ? 43 : $_roles.hashCode());
        final Object $_permissions = this._permissions;
        result = result * PRIME + ($_permissions == null ? 43 : $_permissions.hashCode());
        return result;
    }

    /**
     * Setters store the given value as is, including null or a shared Set, and return this for
     * chaining.
     */
    public PlatformClientDescriptor setEntityId(final String _entityId) {
        this._entityId = _entityId;
        return this;
    }

    public PlatformClientDescriptor setEntityType(final String _entityType) {
        this._entityType = _entityType;
        return this;
    }

    public PlatformClientDescriptor setPermissions(final Set<String> _permissions) {
        this._permissions = _permissions;
        return this;
    }

    public PlatformClientDescriptor setPlatformClientId(final String _platformClientId) {
        this._platformClientId = _platformClientId;
        return this;
    }

    public PlatformClientDescriptor setRoles(final Set<String> _roles) {
        this._roles = _roles;
        return this;
    }

   @Override
   public Map<String,Object> toMap() {
      // All five keys are always present, even when a value is null, which HashMap permits; the
      // role and permission sets go in by reference.
      Map<String,Object> values = new HashMap<String,Object>(5);
      values.put(ATTR_PLATFORMCLIENTID,this._platformClientId);
      values.put(ATTR_ENTITYTYPE,this._entityType);
      values.put(ATTR_ENTITYID,this._entityId);
      values.put(ATTR_ROLES,this._roles);
      values.put(ATTR_PERMISSIONS,this._permissions);
      return values;
   }

    /**
     * Prints the sets with their own toString, and null fields appear as "null".
     */
    public String toString() {
        return "PlatformClientDescriptor(_platformClientId=" + this._platformClientId + ", _entityType=" + this._entityType + ", _entityId=" + this._entityId + ", _roles=" + this._roles + ", _permissions=" + this._permissions + ")";
    }
}
