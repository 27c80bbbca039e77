/*
 * Models a reflection record with eight attributes, both as a runtime type description and as a
 * mutable bean. Static initializers parse one AttributeType per attribute, build the object type
 * TYPE from them, and build a TypeDefinition that holds names, descriptions and optional flags.
 * Instances are made empty, by copying, or from a string-keyed map whose values each pass through
 * their attribute type's coerce. toMap writes the fields back under the same keys, and TYPE.coerce
 * turns such maps back into instances. Setters return the instance for chaining, and equals and
 * hashCode compare all eight fields.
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

/**
 * Instances hold plain field values; the static members describe the shape that those values must
 * have.
 */
public class ReflectionDescriptor implements Mappable {
  /**
   * Each TYPE_ constant is assigned once, in the static block below. It is used both as a value in
   * TYPE's attribute map and to coerce raw map values in the map constructor.
   */
  public static final AttributeType TYPE_AUDIOSTREAMID;

  public static final AttributeType TYPE_CHANNELID;

  public static final AttributeType TYPE_DESCRIPTION;

  public static final AttributeType TYPE_NAME;

  public static final AttributeType TYPE_REFLECTORID;

  public static final AttributeType TYPE_RXADDRESS;

  public static final AttributeType TYPE_TXADDRESS;

  static {
    // This block must stay above TYPE. Static initializers run in textual order, so if it moved
    // below, TYPE's builder would receive null values, which Guava's ImmutableMap rejects by
    // throwing during class initialization. TYPE_ASSEMBLYPOINTS is declared further down, but Java
    // still allows it to be assigned here.
    TYPE_REFLECTORID = AttributeTypes.parse( "string" );
    TYPE_CHANNELID = AttributeTypes.parse( "string" );
    TYPE_TXADDRESS = AttributeTypes.parse( "InetAddress" );
    TYPE_RXADDRESS = AttributeTypes.parse("InetAddress");
    TYPE_NAME = AttributeTypes.parse("string");
    TYPE_DESCRIPTION = AttributeTypes.parse("string");
    // This is the only collection-typed attribute; every other attribute is a single string or
    // address.
    TYPE_ASSEMBLYPOINTS = AttributeTypes.parse("set<string>");
    TYPE_AUDIOSTREAMID = AttributeTypes.parse("string");
  }

  /**
   * This is the object-type view of the descriptor: isObject is true, asObject returns itself, and
   * asCollection and asEnum return null. Callers should therefore check the is* flags before using
   * the as* accessors.
   */
  public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
      private final Map<String,AttributeType> attributes;

      {
        // The keys are literals that equal the ATTR_ constants declared below, so a renamed
        // attribute must be changed in both places. ImmutableMap keeps insertion order and cannot
        // be modified, which lets getAttributes hand the same map to every caller.
        this.attributes = ImmutableMap.<String,AttributeType>builder()
                                      .put( "reflectorId", ReflectionDescriptor.TYPE_REFLECTORID )
                                      .put( "channelId", ReflectionDescriptor.TYPE_CHANNELID )
                                      .put( "txAddress", ReflectionDescriptor.TYPE_TXADDRESS )
        .put("rxAddress", ReflectionDescriptor.TYPE_RXADDRESS)
        .put("name", ReflectionDescriptor.TYPE_NAME)
        .put("description", ReflectionDescriptor.TYPE_DESCRIPTION)
        .put("assemblyPoints", ReflectionDescriptor.TYPE_ASSEMBLYPOINTS)
        .put("audioStreamId", ReflectionDescriptor.TYPE_AUDIOSTREAMID)
        .build();
      }

      public AttributeType.CollectionType asCollection() {
        return null;
      }

      public AttributeType.EnumType asEnum() {
        return null;
      }

      public AttributeType.ObjectType asObject() {
        return this;
      }

      // The cases are checked in order. Null passes through unchanged, an existing descriptor is
      // returned as the same object rather than a copy, a Map is read by the map constructor, and
      // anything else throws.
      public Object coerce( Object value ) {
        if (value == null) {
          return null;
        }
        else if (value instanceof ReflectionDescriptor) {
          return value;
        }
        else if (value instanceof Map) {
          // The cast is unchecked. The constructor reads only the ATTR_ keys, so any other entries
          // in the map are ignored.
          return new ReflectionDescriptor( (Map<String,Object>)value );
        }

        // A String value, for example, lands here, because only null, a descriptor or a Map is
        // accepted.
        throw new IllegalArgumentException( "Can't coerce " + value + " to ReflectionDescriptor" );
      }

      public Map<String,AttributeType> getAttributes() {
        return this.attributes;
      }

      // Reports the bean class as the Java form of this type, which matches what coerce returns
      // for map input.
      public Type getJavaType() {
        return ReflectionDescriptor.class;
      }

      public AttributeType.RawType getRawType() {
        return AttributeType.RawType.OBJECT;
      }

      public String getRepresentation() {
        return "ReflectionDescriptor";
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

      public boolean isPrimitive() {
        return false;
      }
    };

  /**
   * Holds the configured builder; DEFINITION is the result of building it once.
   */
  protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;

  /**
   * These names are the shared keys for the map constructor, toMap and DEFINITION, so changing one
   * alters the map format that all three agree on.
   */
  public static final String ATTR_REFLECTORID = "reflectorId";
  public static final String ATTR_CHANNELID = "channelId";
  public static final String ATTR_TXADDRESS = "txAddress";
  public static final String ATTR_RXADDRESS = "rxAddress";
  public static final String ATTR_NAME = "name";
  public static final String ATTR_DESCRIPTION = "description";
  public static final String ATTR_ASSEMBLYPOINTS = "assemblyPoints";
  public static final String ATTR_AUDIOSTREAMID = "audioStreamId";

  /**
   * This matches the literal that TYPE.getRepresentation returns.
   */
  public static final String NAME = "ReflectionDescriptor";
  public static final TypeDefinition DEFINITION;
  public static final AttributeType TYPE_ASSEMBLYPOINTS;
    
  static {
    // The type strings given here repeat the ones parsed for the TYPE_ constants above, so the two
    // must change together. Min, max, default and unit are all passed as empty strings. Only
    // description, assemblyPoints and audioStreamId are marked optional; the other five attributes
    // are not.
    DEFINITION_BUILDER = 
        Definitions.typeBuilder()
          .withName( NAME )
          .withDescription( "Describes a reflection definition." )
          .withVersion( "1.0" )
          .withEnhances( "" )
          .addAttribute( 
              Definitions.attributeBuilder()
                .withName( ATTR_REFLECTORID )
                .withDescription( "The reflector external server group id" )
                .withType( "string" )
                .withMin( "" )
                .withMax( "" )
                .withDefaultValue( "" )
                .withUnit( "" )
                .build() )
          .addAttribute( 
              Definitions.attributeBuilder()
                .withName( ATTR_CHANNELID )
                .withDescription( "Channel id" )
                .withType( "string" )
                .withMin( "" )
                .withMax( "" )
                .withDefaultValue( "" )
                .withUnit( "" )
                .build() )
          .addAttribute( 
              Definitions.attributeBuilder()
                .withName( ATTR_TXADDRESS )
                .withDescription( "Transmission address. Note that geoLocation is not supported for this API; any value provided in this field will be ignored." )
                .withType( "InetAddress" )
                .withMin( "" )
                .withMax( "" )
                .withDefaultValue( "" )
                .withUnit( "" )
                .build() )
          .addAttribute( 
              Definitions.attributeBuilder()
                .withName( ATTR_RXADDRESS )
                .withDescription( "Receiving address. Note that geoLocation is not supported for this API; any value provided in this field will be ignored." )
                .withType( "InetAddress" )
                .withMin( "" )
                .withMax( "" )
                .withDefaultValue( "" )
                .withUnit( "" )
                .build() )
          .addAttribute(
              Definitions.attributeBuilder()
                .withName( ATTR_NAME )
                .withDescription( "Reflection name" )
                .withType( "string" )
                .withMin( "" )
                .withMax( "" )
                .withDefaultValue( "" )
                .withUnit( "" )
                .build() )
          .addAttribute(
              Definitions.attributeBuilder()
                .withName( ATTR_DESCRIPTION )
                .withDescription( "Reflection description" )
                .withType( "string" )
                .optional()
                .withMin( "" )
                .withMax( "" )
                .withDefaultValue( "" )
                .withUnit( "" )
                .build() )
          .addAttribute(
              Definitions.attributeBuilder()
                .withName( ATTR_ASSEMBLYPOINTS )
                .withDescription( "A set of assembly points" )
                .withType( "set<string>" )
                .optional()
                .withMin( "" )
                .withMax( "" )
                .withDefaultValue( "" )
                .withUnit( "" )
                .build() )
          .addAttribute(
              Definitions.attributeBuilder()
                .withName( ATTR_AUDIOSTREAMID )
                .withDescription( "A tactical channel ID where the channel can be assigned to other enterprise users. Allow any value except all whitespace" )
                .withType( "string" )
                .optional()
                .withMin( "" )
                .withMax( "" )
                .withDefaultValue( "" )
                .withUnit( "" )
                .build() )
          ;
    
    // Built once during class initialization, after all attributes have been added.
    DEFINITION = DEFINITION_BUILDER.build();
  }

    private String _reflectorId;
    private String _channelId;
    /**
     * The two addresses are held as string-keyed maps, which is the form the map constructor casts
     * their coerced values to.
     */
    private Map<String,Object> _txAddress;
    private Map<String,Object> _rxAddress;
    private String _name;
    private String _description;
    private Set<String> _assemblyPoints;
    private String _audioStreamId;

    /**
     * Leaves every field null; fields are then filled in with the chained setters.
     */
    public ReflectionDescriptor()
    {
    }

    /**
     * The copy is shallow: the address maps and the assemblyPoints set are shared, so changing
     * their contents through one instance shows in the other. Passing a null copy throws a
     * NullPointerException.
     */
    public ReflectionDescriptor( ReflectionDescriptor copy )
    {
        this._reflectorId = copy._reflectorId;
        this._channelId = copy._channelId;
        this._txAddress = copy._txAddress;
        this._rxAddress = copy._rxAddress;
        this._name = copy._name;
        this._description = copy._description;
        this._assemblyPoints = copy._assemblyPoints;
        this._audioStreamId = copy._audioStreamId;
    }

    /**
     * Each value is looked up by its ATTR_ key and passed through its attribute type's coerce
     * before being cast. A null map throws a NullPointerException at the first get. A coerced
     * value of the wrong class fails its cast with a ClassCastException.
     */
    public ReflectionDescriptor( Map<String,Object> map )
    {
        this._reflectorId = (String)TYPE_REFLECTORID.coerce( map.get( ATTR_REFLECTORID ) );
        this._channelId = (String)TYPE_CHANNELID.coerce( map.get( ATTR_CHANNELID ) );
        this._txAddress = (Map<String,Object>)TYPE_TXADDRESS.coerce( map.get( ATTR_TXADDRESS ) );
        this._rxAddress = (Map<String,Object>)TYPE_RXADDRESS.coerce( map.get( ATTR_RXADDRESS ) );
        this._name = (String)TYPE_NAME.coerce( map.get( ATTR_NAME ) );
        this._description = (String)TYPE_DESCRIPTION.coerce( map.get( ATTR_DESCRIPTION ) );
        this._assemblyPoints = (Set<String>)TYPE_ASSEMBLYPOINTS.coerce( map.get( ATTR_ASSEMBLYPOINTS ) );
        this._audioStreamId = (String)TYPE_AUDIOSTREAMID.coerce( map.get( ATTR_AUDIOSTREAMID ) );

    }

    /**
     * A subclass that adds state can override this, so that equals stays symmetric: a base
     * instance compared with such a subclass instance returns false.
     */
    protected boolean canEqual( Object other )
    {
        return other instanceof ReflectionDescriptor;
    }

    public boolean equals( Object o )
    {
        if( o == this )
        {
            return true;
        }

        if( !( o instanceof ReflectionDescriptor ) )
        {
            return false;
        }

        ReflectionDescriptor other = (ReflectionDescriptor)o;
        // Asks the other side as well, so a subclass that narrows canEqual refuses equality even
        // when this is the base class.
        if( !other.canEqual( (Object)this ) )
        {
            return false;
        }

        // Every field uses the same null-safe rule: two nulls are equal, one null differs, and
        // otherwise the values' own equals decides.
        String this$_reflectorId = this._reflectorId;
        String other$_reflectorId = other._reflectorId;
        if( this$_reflectorId == null ? other$_reflectorId != null :
           !this$_reflectorId.equals( other$_reflectorId ) )
        {
            return false;
        }

        String this$_channelId = this._channelId;
        String other$_channelId = other._channelId;
        if( this$_channelId == null ? other$_channelId != null :
           !this$_channelId.equals( other$_channelId ) )
        {
            return false;
        }

        // Maps compare by their entries, so two address maps built separately with the same
        // content are equal.
        Map this$_txAddress = this._txAddress;
        Map other$_txAddress = other._txAddress;
        if( this$_txAddress == null ? other$_txAddress != null :
           !this$_txAddress.equals( other$_txAddress ) )
        {
            return false;
        }

        Map this$_rxAddress = this._rxAddress;
        Map other$_rxAddress = other._rxAddress;
        if( this$_rxAddress == null ? other$_rxAddress != null :
           !this$_rxAddress.equals( other$_rxAddress ) )
        {
            return false;
        }

        String this$_name = this._name;
        String other$_name = other._name;
        if( this$_name == null ? other$_name != null :
           !this$_name.equals( other$_name ) )
        {
            return false;
        }

        String this$_description = this._description;
        String other$_description = other._description;
        if( this$_description == null ? other$_description != null :
           !this$_description.equals( other$_description ) )
        {
            return false;
        }

        // Sets compare by their elements regardless of order, so {"a","b"} equals {"b","a"}.
        Set this$_assemblyPoints = this._assemblyPoints;
        Set other$_assemblyPoints = other._assemblyPoints;
        if( this$_assemblyPoints == null ? other$_assemblyPoints != null :
           !this$_assemblyPoints.equals( other$_assemblyPoints ) )
        {
            return false;
        }

        String this$_audioStreamId = this._audioStreamId;
        String other$_audioStreamId = other._audioStreamId;
        if( this$_audioStreamId == null ? other$_audioStreamId != null :
           !this$_audioStreamId.equals( other$_audioStreamId ) )
        {
            return false;
        }

        return true;

    }

    /**
     * The getters return the stored references, so changing a returned set or map changes this
     * descriptor.
     */
    public Set<String> getAssemblyPoints()
    {
        return this._assemblyPoints;
    }

    public String getAudioStreamId()
    {
        return this._audioStreamId;
    }

    public String getChannelId()
    {
        return this._channelId;
    }

    public String getDescription()
    {
        return this._description;
    }

    public String getName()
    {
        return this._name;
    }

    public String getReflectorId()
    {
        return this._reflectorId;
    }

    public Map<String,Object> getRxAddress()
    {
        return this._rxAddress;
    }

    public Map<String,Object> getTxAddress()
    {
        return this._txAddress;
    }

    /**
     * Folds the same eight fields that equals compares, so equal descriptors get equal hashes.
     * Each step multiplies by 59 and adds the field's hash, or 43 for null. With every field null,
     * the first step gives 1*59+43 = 102 and the second 102*59+43 = 6061. Later steps can
     * overflow, and int arithmetic simply wraps.
     */
    public int hashCode()
    {
        byte result = 1;
        String $_reflectorId = this._reflectorId;
        int result1 = result * 59 + ( $_reflectorId == null ? 43 : $_reflectorId.hashCode() );

        String $_channelId = this._channelId;
        result1 = result1 * 59 + ( $_channelId == null ? 43 : $_channelId.hashCode() );

        Map $_txAddress = this._txAddress;
        result1 = result1 * 59 + ( $_txAddress == null ? 43 : $_txAddress.hashCode() );

        Map $_rxAddress = this._rxAddress;
        result1 = result1 * 59 + ( $_rxAddress == null ? 43 : $_rxAddress.hashCode() );

        String $_name = this._name;
        result1 = result1 * 59 + ( $_name == null ? 43 : $_name.hashCode() );

        String $_description = this._description;
        result1 = result1 * 59 + ( $_description == null ? 43 : $_description.hashCode() );

        Set $_assemblyPoints = this._assemblyPoints;
        result1 = result1 * 59 + ( $_assemblyPoints == null ? 43 : $_assemblyPoints.hashCode() );

        String $_audioStreamId = this._audioStreamId;
        result1 = result1 * 59 + ( $_audioStreamId == null ? 43 : $_audioStreamId.hashCode() );

        return result1;

    }

    /**
     * Each setter stores the given reference without copying it, accepts null, and returns this so
     * calls can be chained.
     */
    public ReflectionDescriptor setAssemblyPoints( Set<String> assemblyPoints )
    {
        this._assemblyPoints = assemblyPoints;
        return this;
    }

    public ReflectionDescriptor setAudioStreamId( String audioStreamId )
    {
        this._audioStreamId = audioStreamId;
        return this;
    }

    public ReflectionDescriptor setChannelId( String channelId )
    {
        this._channelId = channelId;
        return this;

    }

    public ReflectionDescriptor setDescription( String description )
    {
        this._description = description;
        return this;
    }

    public ReflectionDescriptor setName( String name )
    {
        this._name = name;
        return this;
    }

    public ReflectionDescriptor setReflectorId( String reflectorId )
    {
        this._reflectorId = reflectorId;
        return this;
    }

    /**
     * The address map is kept by reference, so the caller can still change it afterwards and the
     * change will affect equals and hashCode.
     */
    public ReflectionDescriptor setRxAddress( Map<String,Object> rxAddress )
    {
        this._rxAddress = rxAddress;
        return this;

    }

    public ReflectionDescriptor setTxAddress( Map<String,Object> txAddress )
    {
        this._txAddress = txAddress;
        return this;
    }

    /**
     * Null fields are still put, because HashMap allows null values, so the result always holds
     * all eight ATTR_ keys. The map itself is new on each call, but its values are the live field
     * references.
     */
    public Map<String,Object> toMap()
    {
        HashMap<String,Object> map = new HashMap<>( 8 );
        map.put( ATTR_REFLECTORID, _reflectorId );
        map.put( ATTR_CHANNELID, _channelId );
        // The address maps are stored as they are, without passing back through their attribute
        // types.
        map.put( ATTR_TXADDRESS, _txAddress );
        map.put( ATTR_RXADDRESS, _rxAddress );
        map.put( ATTR_NAME, _name );
        map.put( ATTR_DESCRIPTION, _description );
        map.put( ATTR_ASSEMBLYPOINTS, _assemblyPoints );
        map.put( ATTR_AUDIOSTREAMID, _audioStreamId );
        return map;
    }

    /**
     * Uses the underscored field names, and null fields print as "null".
     */
    public String toString()
    {
        return "ReflectionDescriptor(_reflectorId=" + this._reflectorId +
               ", _channelId=" + this._channelId +
               ", _txAddress=" + this._txAddress +
               ", _rxAddress=" + this._rxAddress +
               ", _name=" + this._name +
               ", _description=" + this._description +
               ", _assemblyPoints=" + this._assemblyPoints +
               ", _audioStreamId=" + this._audioStreamId +
               ")";
    }
  
}
