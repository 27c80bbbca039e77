package com.valrotra.client.capability;

import com.valrotra.capability.definition.CapabilityDefinition;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.client.annotation.GetAttribute;
import com.valrotra.client.annotation.SetAttribute;

import java.util.List;
import java.util.Map;

/**
 * Fields declared here without modifiers are still public, static and final, as every interface
 * field is. ATTR_NAME and the others are therefore as visible as the constants marked public. The
 * description in DEFINITION marks the capability as deprecated since release 3.6 and records that
 * an AssemblyPoint is an ExternalServer with serverType RALLY_POINT.
 */
public interface AssemblyPoint extends Capability {

   /**
    *  The default namespace for the AssemblyPoint capability.
    */
   public final static String NAMESPACE = "ap";
   
   /**
    *  The capability identifier for the AssemblyPoint capability.
    */
   public final static String NAME = "AssemblyPoint";
   
   /**
    *  A description of the AssemblyPoint capability.
    */
   public static final CapabilityDefinition DEFINITION =
      Definitions
         .capabilityBuilder()
         .withName(NAME)
         .withNamespace(NAMESPACE)
         .withDescription("A model of an Assembly Point. An Assembly Point refers to one or more &#x27;meshed&#x27; RallyPoints functioning as a\t\tlogical point for bridging communications across multicast domains.  Note this capability has been deprecated\t\tsince release 3.6.  An AssemblyPoint is an instance of ExternalServer with serverType RALLY_POINT.")
         .withVersion("1.0")
         .addAttribute(
            Definitions.attributeBuilder()
               .withName("ap:name")
               .withDescription("The human-readable name of this AssemblyPoint.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(
             Definitions.attributeBuilder()
                .withName("ap:description")
                .withDescription("A human-readable description of this AssemblyPoint.")
                .withType("string")
                .writable()
                .withMin("")
                .withMax("")
                .withDefaultValue("")
                .withUnit("")
                .build()
          )
          .addAttribute(
             Definitions.attributeBuilder()
                .withName("ap:state")
                .withDescription("The operational state of the AssemblyPoint. Does not affect operation of the AssemblyPoint but exists as a status field for system administrators.")
                .withType("enum<NEW,ACTIVE,HIDDEN_ACTIVE,INACTIVE,HIDDEN_INACTIVE,STANDBY,EXPIRED>")
                .writable()
                .optional()
                .addEnumValue("NEW")
                .addEnumValue("ACTIVE")
                .addEnumValue("HIDDEN_ACTIVE")
                .addEnumValue("INACTIVE")
                .addEnumValue("HIDDEN_INACTIVE")
                .addEnumValue("STANDBY")
                .addEnumValue("EXPIRED")
                .withMin("")
                .withMax("")
                .withDefaultValue("")
                .withUnit("")
                .build()
          )
          .addAttribute(
                Definitions.attributeBuilder()
                   .withName("ap:organizationId")
                   .withDescription("The ID of the Organization that the new AssemblyPoint should be associated with. When not specified, the default organization is implied.")
                   .withType("string")
                   .withMin("")
                   .withMax("")
                   .withDefaultValue("")
                   .withUnit("")
                   .build()
          )
         .addAttribute(
            Definitions.attributeBuilder()
               .withName("ap:apAddress")
               .withDescription("Deprecated: An InetAddress object representing the client-accessible endpoint of the AssemblyPoint. Used only by v1.0.0 clients that do not support multiple endpoints. When not specified, this value will automatically inherit the first endpoint value in &#x27;endpoints&#x27;.")
               .withType("InetAddress")
               .writable()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(
               Definitions.attributeBuilder()
               .withName("ap:platformClientId")
                  .withDescription("The ID of the PlatformClient that this AssemblyPoint has been assigned.")
                  .withType("string")
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("")
                  .withUnit("")
                  .build()
         )
         .addAttribute(
            Definitions.attributeBuilder()
            .withName("ap:metadata")
            .withDescription("A set of client-defined custom key/value attribute pairs that can be used to describe the configuration or use of this AssemblyPoint.")
            .withType("map<string>")
            .writable()
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(
            Definitions.attributeBuilder()
               .withName("ap:endpoints")
               .withDescription("An array of InetAddress objects representing the public endpoints of the AssemblyPoint that a client may use to connect to it. Clients will choose a specific connection endpoint based on the value of &#x27;strategy&#x27;.")
               .withType("list<InetAddress>")
               .writable()
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(
             Definitions.attributeBuilder()
                .withName("ap:strategy")
                .withDescription("The connection strategy that ICE clients will use to choose an endpoint when connecting to the AssemblyPoint. Once a successful connection has been established, the client will remain bound to the chose endpoint until it detects a connection loss and must reconnect (at which point it will choose a new endpoint). When an &#x27;apAddress&#x27; is provided and &#x27;endpoints&#x27; are not, the AssemblyPoint implicitly operates in IDENTITY mode. IDENTITY: Clients should only connect to the first defined endpoint. ROUNDROBIN: Clients should connect and reconnect to endpoints in the order they are listed. RANDOM: Clients should randomly choose an endpoint each time they connect. LOCATION: Client should attempt to connect to the endpoint geographically nearest them. When location information isn&#x27;t available or the nearest endpoint cannot be reached the client will follow ROUNDROBIN semantics for choosing an alternate endpoint.")
                .withType("enum<RANDOM,ROUNDROBIN,LOCATION,IDENTITY>")
                .writable()
                .optional()
                .addEnumValue("RANDOM")
                .addEnumValue("ROUNDROBIN")
                .addEnumValue("LOCATION")
                .addEnumValue("IDENTITY")
                .withMin("")
                .withMax("")
                .withDefaultValue("")
                .withUnit("")
                .build()
          )
         .addAttribute(
            Definitions.attributeBuilder()
               .withName("ap:status")
               .withDescription("The online/offline status of this AssemblyPoint. Updated automatically based on this AssemblyPoint having an active web socket connection to the platform.")
               .withType("string")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(
            Definitions.attributeBuilder()
               .withName("ap:deletable")
               .withDescription("If false, this AssemblyPoint can not be deleted after it is created.")
               .withType("boolean")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .build();
   
   // -----------------------------------------------------------------------
   // Attributes
   // -----------------------------------------------------------------------

   /**
    * The name of this assembly point.
    *
    * <p />
    * The type of this attribute is {@code string}.
    * <p />
    */
   @GetAttribute("ap:name")
   public String getName();
   
   /**
    * ap:name is not marked writable in DEFINITION, so it has a getter but no setter.
    */
   static final String ATTR_NAME = "ap:name";

   /**
    * The description of this assembly point.
    *
    * <p />
    * The type of this attribute is {@code string}.
    * <p />
    */
   @GetAttribute("ap:description")
   public String getDescription();

   /**
    * Sets the description of this assembly point.
    *
    * <p />
    * The type of this attribute is {@code string}.
    * <p />
    */
   @SetAttribute("ap:description")
   public void setDescription(String description);
   
   /**
    * ap:description is writable in DEFINITION, which is why it alone among the plain string fields
    * has a setter.
    */
   static final String ATTR_DESCRIPTION = "ap:description";

   /**
    * The 'state' value of the AssemblyPoint should be one of the pre-defined values.
    */
   @SetAttribute("ap:state")
   public void setState(String state);

   /**
    * The 'state' value of the AssemblyPoint should be one of the pre-defined values.
    */
   @GetAttribute("ap:state")
   public String getState();

   /**
    * The type of this attribute is {@code enum<NEW,ACTIVE,HIDDEN_ACTIVE,INACTIVE,HIDDEN_INACTIVE,STANDBY,EXPIRED>}.
    * See STATE_* values below.
    */
   public final static String ATTR_STATE = "ap:state";

   /**
    * These strings must match the addEnumValue list for ap:state exactly. setState takes a plain
    * String, and nothing here checks it against them. According to the description, state is only
    * a status field for administrators and does not change how the AssemblyPoint operates.
    */
   public final static String STATE_NEW = "NEW";
   public final static String STATE_ACTIVE = "ACTIVE";
   public final static String STATE_HIDDEN_ACTIVE = "HIDDEN_ACTIVE";
   public final static String STATE_INACTIVE = "INACTIVE";
   public final static String STATE_HIDDEN_INACTIVE = "HIDDEN_INACTIVE";
   public final static String STATE_STANDBY = "STANDBY";
   public final static String STATE_EXPIRED = "EXPIRED";
   
   /**
    * The metadata of this assembly point.
    *
    * <p />
    * The type of this attribute is {@code map<string>}.
    * <p />
    */
   @GetAttribute("ap:metadata")
   public Map<String,String> getMetadata();

   /**
    * Set the metadata of this assembly point.
    * <p />
    * The type of this attribute is {@code map<string>}.
    * <p />
    */
   @SetAttribute("ap:metadata")
   public void setMetadata(Map<String,String> metadata);
   
   /**
    * Writable and optional, so the map may be absent and callers can replace it with setMetadata.
    */
   static final String ATTR_METADATA = "ap:metadata";

   /**
    * Gets the organization that this assembly point belongs to. Note that it
    * is the organizationId that is returned.
    *
    * <p />
    * The type of this attribute is {@code string}.
    * <p />
    */
   @GetAttribute("ap:organizationId")
   public String getOrganizationId();

   /**
    * Read-only, as there is no setter. The definition says that when no organization is given, the
    * default organization is implied.
    */
   final static String ATTR_ORGANIZATIONID = "ap:organizationId";

   /**
    * The address for this assembly point.
    *
    * <p />
    * The type of this attribute is {@code InetAddress}.
    */
   @Deprecated
   @GetAttribute("ap:apAddress")
   public Map<String,Object> getApAddress();

   /**
    * Sets the address of this assembly point.
    *
    * <p />
    * The type of this attribute is {@code InetAddress}.
    */
   @Deprecated
   @SetAttribute("ap:apAddress")
   public void setApAddress(Map<String,Object> address);

   /**
    * An InetAddress is carried as a raw map of its fields. According to the definition, when left
    * unset this takes the first entry of endpoints, and only clients that cannot handle multiple
    * endpoints read it.
    */
   @Deprecated
   final static String ATTR_APADDRESS = "ap:apAddress";

   /**
    * Gets the PlatformClient assigned to the AssemblyPoint.
    *
    * <p />
    * The type of this attribute is {@code string}.
    * <p />
    */
   @GetAttribute("ap:platformClientId")
   public String getPlatformClientId();

   /**
    * Read-only, as the definition does not mark it writable.
    */
   final static String ATTR_PLATFORMCLIENTID = "ap:platformClientId";

   /**
    * Gets the status of this AssemblyPoint
    *
    * <p />
    * The type of this attribute is {@code string}.
    * <p />
    */
   @GetAttribute("ap:status")
   public String getStatus();

   /**
    * Not writable. According to the definition, it is set from whether the AssemblyPoint holds an
    * active web socket connection to the platform.
    */
   final static String ATTR_STATUS = "ap:status";

   /**
    * The 'endpoints' value identifies the endpoint(s)
    * to which ICE clients can connect to the AssemblyPoint. Clients will choose a specific connection endpoint based on the value of 'strategy'.
    *
    * <p />
    * The type of this attribute is {@code List<InetAddress>}.
    * <p />
    */
   @GetAttribute("ap:endpoints")
   public List<Map<String,Object>> getEndpoints();

   /**
    * See {@link #getEndpoints()} for description.
    *
    * <p />
    * The type of this attribute is {@code List<InetAddress>}.
    * <p />
    */
   @SetAttribute("ap:endpoints")
   public void setEndpoints(List<Map<String,Object>> endpoints);

   /**
    * Each endpoint is an InetAddress carried as a map, and list order matters. IDENTITY uses only
    * the first entry, and ROUNDROBIN goes through them in order. An AssemblyPoint that has
    * apAddress but no endpoints operates as IDENTITY.
    */
   final static String ATTR_ENDPOINTS = "ap:endpoints";

   /**
    * The 'strategy' value determines which endpoint ICE clients choose
    * when connecting to the AssemblyPoint. See {@link #getEndpoints()} for important
    * details around when this value applies.
    *
    * See STRATEGY_* values below.
    *
    * <p />
    * The type of this attribute is {@code enum<RANDOM,ROUNDROBIN,LOCATION,IDENTITY>}.
    * <p />
    */
   @GetAttribute("ap:strategy")
   public String getStrategy();

   /**
    * See {@link #getStrategy()} for description.
    *
    * See STRATEGY_* values below.
    *
    * <p />
    * The type of this attribute is {@code enum<RANDOM,ROUNDROBIN,LOCATION,IDENTITY>}.
    * <p />
    */
   @SetAttribute("ap:strategy")
   public void setStrategy(String strategy);

   /**
    * The type of this attribute is {@code enum<RANDOM,ROUNDROBIN,LOCATION,IDENTITY>}.
    * See STRATEGY_* values below.
    *
    * <p />
    */
   final static String ATTR_STRATEGY = "ap:strategy";

   /**
    * Connect and reconnect to endpoints in the order they are listed.
    */
   final static String STRATEGY_ROUNDROBIN = "ROUNDROBIN";

   /**
    * Connect only to the first defined endpoint.
    */
   final static String STRATEGY_IDENTITY = "IDENTITY";

   /**
    * Randomly choose an endpoint on each connect.
    */
   final static String STRATEGY_RANDOM = "RANDOM";

   /**
    * Connect to the geographically nearest endpoint.
    */
   final static String STRATEGY_LOCATION = "LOCATION";

   /**
    * If false, this assembly point can not be deleted after it is created.
    *
    * <p />
    * Type is boolean.
    */
   @GetAttribute("ap:deletable")
   public Boolean getDeletable();

   /**
    * Read-only, so whether an AssemblyPoint can be deleted cannot be changed through this
    * interface. A value of false blocks deletion after creation.
    */
   public final static String ATTR_DELETABLE = "ap:deletable";

}
