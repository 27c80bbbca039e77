/*
 * Defines the client-side view of a P25 crypto key. Annotated accessors read and write its
 * attributes. Annotated commands return a ClientFuture of a typed response. Nested request classes
 * carry the command name and its parameters as attributes, and nested response and event classes
 * wrap a ClientEvent with typed getters. DEFINITION, built once when the interface is initialized,
 * describes the same attributes, commands, parameters and events as data. All four parts meet only
 * through shared key strings such as "p25key:keyId" and "channels", so a key renamed in one part
 * must be renamed in the others.
 */
package com.valrotra.client.capability;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.CapabilityDefinition;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.annotation.GetAttribute;
import com.valrotra.client.annotation.SetAttribute;
import com.valrotra.client.event.ClientFuture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Members fall into groups that must stay in step: annotated accessors and commands for callers,
 * nested message classes for the wire form, constant keys and limits, and DEFINITION, which
 * repeats the keys, types, ranges and descriptions as builder calls.
 */
public interface P25CryptoKey extends Capability {
	/**
	 * NAMESPACE is the prefix of every ATTR_ and CMD_ key and every message NAME below, as in
	 * "p25key:name". Those literals are spelled out in full rather than built from this constant,
	 * so changing it alone leaves them on the old prefix.
	 */
	public static final String NAMESPACE = "p25key";
	/**
	 * This capability-level NAME goes to the definition builder; inside each nested message class
	 * a NAME of the same identifier shadows it with that message's own type string.
	 */
	public static final String NAME = "P25CryptoKey";

	/**
	 * Has no matching setter, and the definition builds this attribute without writable(), so it
	 * is declared read-only, unlike every other attribute here.
	 */
	@GetAttribute(ATTR_ORGANIZATIONID)
	String getOrganizationId();

	/**
	 * The annotation values name ATTR_ constants declared further down; this compiles because they
	 * are compile-time constant strings of the same interface.
	 */
	@GetAttribute(ATTR_NAME)
	String getName();

	/**
	 * Shares its key with getName, so the setter and getter address the same attribute; the
	 * definition marks name writable but not optional.
	 */
	@SetAttribute(ATTR_NAME)
	void setName(String val);

	/**
	 * Description is the only attribute built with both writable() and optional(), so it is the
	 * one value a key may lack.
	 */
	@GetAttribute(ATTR_DESCRIPTION)
	String getDescription();

	@SetAttribute(ATTR_DESCRIPTION)
	void setDescription(String val);

	/**
	 * Returns a plain String although the definition restricts the attribute to enum<DES,AES>;
	 * only ALGID_DES and ALGID_AES are registered as its enum values.
	 */
	@GetAttribute(ATTR_ALGID)
	String getAlgId();

	/**
	 * Takes any String; nothing in this interface checks the value against ALGID_DES or ALGID_AES
	 * before it is stored.
	 */
	@SetAttribute(ATTR_ALGID)
	void setAlgId(String val);

	/**
	 * Boxed Integer, so an unset value can be null; the allowed range 1 to 65535 spans the full
	 * 16-bit unsigned range except zero, since 2^16 - 1 = 65535.
	 */
	@GetAttribute(ATTR_KEYID)
	Integer getKeyId();

	@SetAttribute(ATTR_KEYID)
	void setKeyId(Integer val);

	/**
	 * The range 0 to 4095 fits in 12 bits (2^12 = 4096 values), so any valid value has its top
	 * four bits zero; for example 4095 is 0x0FFF.
	 */
	@GetAttribute(ATTR_SLN)
	Integer getSln();

	@SetAttribute(ATTR_SLN)
	void setSln(Integer val);

	/**
	 * Only one enum value, KEYTYPE_TEK, is registered for this attribute in the definition.
	 */
	@GetAttribute(ATTR_KEYTYPE)
	String getKeyType();

	@SetAttribute(ATTR_KEYTYPE)
	void setKeyType(String val);

	/**
	 * Carried as a hex string; at 4 bits per hex character, the documented lengths work out to 64
	 * × 4 = 256 bits for AES and 16 × 4 = 64 bits for DES.
	 */
	@GetAttribute(ATTR_KEYDATA)
	String getKeyData();

	@SetAttribute(ATTR_KEYDATA)
	void setKeyData(String val);

	/**
	 * The single argument goes out under the parameter key "channels", the same key as
	 * AssignToChannelsRequest.ATTR_CHANNELS. Because it is a Set, duplicate channel ids collapse
	 * before the command is sent.
	 */
	@Command(
			value=CMD_ASSIGNTOCHANNELS,
			parameters={ "channels", }
	)
	ClientFuture<AssignToChannelsResponse> assignToChannels (Set<String> channels);

	/**
	 * The empty parameters array matches DeleteRequest, which sets only its command name and no
	 * attributes.
	 */
	@Command(
			value=CMD_DELETE,
			parameters={  }
	)
	ClientFuture<DeleteResponse> delete ();

	/**
	 * The parameter names are listed in argument order: pageNumber, pageSize, sortOrder,
	 * fullModel. All four are boxed, so a caller can pass null to leave one unspecified; the
	 * request docs give 0, 10 and false as the values used then.
	 */
	@Command(
			value=CMD_PAGECHANNELSWITHP25CRYPTOKEY,
			parameters={ "pageNumber", "pageSize", "sortOrder", "fullModel", }
	)
	ClientFuture<PageChannelsWithP25CryptoKeyResponse> pageChannelsWithP25CryptoKey (Integer pageNumber, Integer pageSize, List<Map<String, Object>> sortOrder, Boolean fullModel);

	/**
	 * Mirrors assignToChannels with the same "channels" key and Set argument, so only the command
	 * name tells the two requests apart.
	 */
	@Command(
			value=CMD_UNASSIGNFROMCHANNELS,
			parameters={ "channels", }
	)
	ClientFuture<UnassignFromChannelsResponse> unassignFromChannels (Set<String> channels);

	/**
	 * The ID of the organization that this patch belongs to.
	 * Type: string
	 * Writable: false
	 * Optional: false
	 */
	public static final String ATTR_ORGANIZATIONID = "p25key:organizationId";
	/**
	 * The name of this P25 Crypto key.
	 * Type: string
	 * Writable: true
	 * Optional: false
	 */
	public static final String ATTR_NAME = "p25key:name";
	/**
	 * The description of this P25 Crypto key.
	 * Type: string
	 * Writable: true
	 * Optional: true
	 */
	public static final String ATTR_DESCRIPTION = "p25key:description";
	/**
	 * The system shall support both DES and AES keys, but not both in any given installation. This value will be assigned based on the system configuration and can not be updated.
	 * Type: enum<DES,AES>
	 * Writable: true
	 * Optional: false
	 */
	public static final String ATTR_ALGID = "p25key:algId";
	/**
	 * Range is 1 thru 65,535 (16 bits). The combination of algId and keyId should be unique throughout the system
	 * Type: int
	 * Writable: true
	 * Optional: false
	 * Min: 1
	 * Max: 65535
	 */
	public static final String ATTR_KEYID = "p25key:keyId";
	/**
	 * Storage Location Number with 16 bits length. The 4 most significant bits contain the Crypto Group, the least sig 12 bits contain the actual SLN value.  0 thru 4,095 (12 usable bits). Every sln value shall be unique throughout the system.
	 * Type: int
	 * Writable: true
	 * Optional: false
	 * Min: 0
	 * Max: 4095
	 */
	public static final String ATTR_SLN = "p25key:sln";
	/**
	 * Only a keyType enum value of TEK shall be supported. Hence all keys will have keyType of TEK. If we ever support OTNR, a second keyType of KEK will be required.
	 * Type: enum<TEK>
	 * Writable: true
	 * Optional: false
	 */
	public static final String ATTR_KEYTYPE = "p25key:keyType";
	/**
	 * AES keys requires no validation other than the key length (64 hex chars). For DES keys, a length of 16 hex chars (64-bits) shall be enforced.
	 * Type: string
	 * Writable: true
	 * Optional: false
	 */
	public static final String ATTR_KEYDATA = "p25key:keyData";

	/**
	 * The system shall support both DES and AES keys, but not both in any given installation. This value will be assigned based on the system configuration and can not be updated.
	 */
	public static final String ALGID_DES = "DES";
	/**
	 * Together with ALGID_DES, this is one of the two values added through addEnumValue for algId
	 * in DEFINITION.
	 */
	public static final String ALGID_AES = "AES";

	/**
	 * Only a keyType enum value of TEK shall be supported. Hence all keys will have keyType of TEK. If we ever support OTNR, a second keyType of KEK will be required.
	 */
	public static final String KEYTYPE_TEK = "TEK";

	/**
	 * Minimum value of the p25key:keyId attribute
	 */
	public static final int ATTR_KEYID_MIN = 1;
	/**
	 * Maximum value of the p25key:keyId attribute
	 */
	public static final int ATTR_KEYID_MAX = 65535;
	/**
	 * Minimum value of the p25key:sln attribute
	 */
	public static final int ATTR_SLN_MIN = 0;
	/**
	 * Maximum value of the p25key:sln attribute
	 */
	public static final int ATTR_SLN_MAX = 4095;

	/**
	 * Each CMD_ string equals the NAME of its request class, written out as a separate literal;
	 * for example CMD_DELETE and DeleteRequest.NAME are both "p25key:Delete".
	 */
	public static final String CMD_DELETE = "p25key:Delete";
	public static final String CMD_ASSIGNTOCHANNELS = "p25key:AssignToChannels";
	public static final String CMD_UNASSIGNFROMCHANNELS = "p25key:UnassignFromChannels";
	public static final String CMD_PAGECHANNELSWITHP25CRYPTOKEY = "p25key:PageChannelsWithP25CryptoKey";

	/**
	 * Needs no parameters; the constructor sets the command name, which is all this request
	 * carries.
	 */
	public static class DeleteRequest extends ClientRequest {
      public static final String NAME = "p25key:Delete";
   public static final int SINCE_API = 5;

      public DeleteRequest() {
         setCommand(NAME);
      }
   }
	/**
	 * The response type string is the command name with "Response" appended. DEFINITION registers
	 * it as an event with no parameters, which is why this class has no typed getters.
	 */
	public static class DeleteResponse extends ClientEvent {
       public static final String NAME = "p25key:DeleteResponse";

       /**
        * Both of these constructors pass the caller's type through unchanged rather than forcing
        * NAME, so an instance reports whatever type it was given.
        */
       public DeleteResponse(String type, String sourceAddress) {
          super(type, sourceAddress);
       }

       public DeleteResponse(String type, String sourceAddress,Map<String,Object> attributes) {
          super(type, sourceAddress, attributes);
       }

       /**
        * Converts a generic ClientEvent into this typed class and keeps its type and source
        * address. The HashMap copy is shallow: later changes to the new map's entries do not touch
        * the source map, but nested values stay shared. A null attribute map would make the
        * HashMap copy constructor throw NullPointerException.
        */
       public DeleteResponse(ClientEvent event) {
          super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
       }
    }

	/**
	 * The constructor fixes the command name; the channel set is added afterwards with setChannels
	 * under the key "channels".
	 */
	public static class AssignToChannelsRequest extends ClientRequest {
      public static final String NAME = "p25key:AssignToChannels";
   public static final int SINCE_API = 5;

      public AssignToChannelsRequest() {
         setCommand(NAME);
      }

      /**
       * The cast only checks that the stored value is a Set; its element types are not checked
       * until elements are read as String.
       */
      public Set<String> getChannels() {
         return (Set<String>) getAttribute(ATTR_CHANNELS);
      }

      /**
       * Stores the value under "channels", the same key the assignToChannels annotation lists as
       * its parameter name.
       */
      public void setChannels(Set<String> val) {
         setAttribute(ATTR_CHANNELS,val);
      }
      /**
       * A list of channels to be assigned
       * Type: set<string>
       */
      public static final String ATTR_CHANNELS = "channels";
      /**
       * Parsed once at class initialization from "set<string>", the same type string the
       * definition gives this parameter.
       */
      public static final AttributeType TYPE_CHANNELS = AttributeTypes.parse("set<string>");
   }
	/**
	 * Has the same shape as DeleteResponse, and likewise no getters, since DEFINITION registers
	 * this response with no parameters.
	 */
	public static class AssignToChannelsResponse extends ClientEvent {
       public static final String NAME = "p25key:AssignToChannelsResponse";

       public AssignToChannelsResponse(String type, String sourceAddress) {
          super(type, sourceAddress);
       }

       public AssignToChannelsResponse(String type, String sourceAddress,Map<String,Object> attributes) {
          super(type, sourceAddress, attributes);
       }

       public AssignToChannelsResponse(ClientEvent event) {
          super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
       }
    }

	/**
	 * Has the same layout as AssignToChannelsRequest and the same "channels" key; only NAME
	 * differs.
	 */
	public static class UnassignFromChannelsRequest extends ClientRequest {
      public static final String NAME = "p25key:UnassignFromChannels";
   public static final int SINCE_API = 5;

      public UnassignFromChannelsRequest() {
         setCommand(NAME);
      }

      public Set<String> getChannels() {
         return (Set<String>) getAttribute(ATTR_CHANNELS);
      }

      public void setChannels(Set<String> val) {
         setAttribute(ATTR_CHANNELS,val);
      }
      /**
       * A list of channels to be unassigned
       * Type: set<string>
       */
      public static final String ATTR_CHANNELS = "channels";
      public static final AttributeType TYPE_CHANNELS = AttributeTypes.parse("set<string>");
   }
	/**
	 * Has the same shape as the other empty responses; the type string is the command name with
	 * "Response" appended.
	 */
	public static class UnassignFromChannelsResponse extends ClientEvent {
       public static final String NAME = "p25key:UnassignFromChannelsResponse";

       public UnassignFromChannelsResponse(String type, String sourceAddress) {
          super(type, sourceAddress);
       }

       public UnassignFromChannelsResponse(String type, String sourceAddress,Map<String,Object> attributes) {
          super(type, sourceAddress, attributes);
       }

       public UnassignFromChannelsResponse(ClientEvent event) {
          super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
       }
    }

	/**
	 * Carries four optional parameters. The _MIN and _DEFAULT constants are exposed for callers,
	 * but nothing in this class checks or applies them when a setter is called.
	 */
	public static class PageChannelsWithP25CryptoKeyRequest extends ClientRequest {
      public static final String NAME = "p25key:PageChannelsWithP25CryptoKey";
   public static final int SINCE_API = 5;

      public PageChannelsWithP25CryptoKeyRequest() {
         setCommand(NAME);
      }

      public Integer getPageNumber() {
         return (Integer) getAttribute(ATTR_PAGENUMBER);
      }

      public void setPageNumber(Integer val) {
         setAttribute(ATTR_PAGENUMBER,val);
      }
      /**
       * The page number to retrieve. When not specified, 0 will be used.
       * Type: int
       * Default: 0
       * Min value: 0
       */
      public static final String ATTR_PAGENUMBER = "pageNumber";
      public static final AttributeType TYPE_PAGENUMBER = AttributeTypes.parse("int");
      /**
       * Pages are numbered from zero: the minimum and the default are both 0, so an unspecified
       * page number means the first page.
       */
      public static final int ATTR_PAGENUMBER_MIN = 0;
      public static final int ATTR_PAGENUMBER_DEFAULT = 0;

      public Integer getPageSize() {
         return (Integer) getAttribute(ATTR_PAGESIZE);
      }

      public void setPageSize(Integer val) {
         setAttribute(ATTR_PAGESIZE,val);
      }
      /**
       * The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.
       * Type: int
       * Default: 10
       * Min value: 1
       */
      public static final String ATTR_PAGESIZE = "pageSize";
      public static final AttributeType TYPE_PAGESIZE = AttributeTypes.parse("int");
      /**
       * A minimum of 1 rules out empty pages, and it also keeps a page-count division by pageSize
       * away from zero.
       */
      public static final int ATTR_PAGESIZE_MIN = 1;
      public static final int ATTR_PAGESIZE_DEFAULT = 10;

      
      /**
       * Each element is a raw Map standing for one SortOrder object, because "list<SortOrder>" has
       * no Java class here. List position sets priority, and later entries only break ties.
       */
      public List<Map<String, Object>> getSortOrder() {
         return (List<Map<String, Object>>) getAttribute(ATTR_SORTORDER);
      }

      public void setSortOrder(List<Map<String, Object>> val) {
         setAttribute(ATTR_SORTORDER,val);
      }
      /**
       * An array of SortOrder objects defining the order in which returned Channels will be enumerated. When two Channel entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).
       * Type: list<SortOrder>
       */
      public static final String ATTR_SORTORDER = "sortOrder";
      public static final AttributeType TYPE_SORTORDER = AttributeTypes.parse("list<SortOrder>");
      
      /**
       * Chooses which list the response fills: when false, channels holds ChannelDescriptor maps;
       * when true, channelModels holds full Channel maps.
       */
      public Boolean getFullModel() {
         return (Boolean) getAttribute(ATTR_FULLMODEL);
      }

      public void setFullModel(Boolean val) {
         setAttribute(ATTR_FULLMODEL,val);
      }
      /**
       * Indicator to return a list of channels as full objects or shortened version. By default false, which means a shortened version will be returned
       * Type: boolean
       * Default: false
       */
      public static final String ATTR_FULLMODEL = "fullModel";
      public static final AttributeType TYPE_FULLMODEL = AttributeTypes.parse("boolean");
      public static final boolean ATTR_FULLMODEL_DEFAULT = false;
      
   }
	/**
	 * Unlike the other responses, this one carries data; its three getters read the keys that
	 * DEFINITION lists as parameters of this response event.
	 */
	public static class PageChannelsWithP25CryptoKeyResponse extends ClientEvent {
       public static final String NAME = "p25key:PageChannelsWithP25CryptoKeyResponse";

       public PageChannelsWithP25CryptoKeyResponse(String type, String sourceAddress) {
          super(type, sourceAddress);
       }

       public PageChannelsWithP25CryptoKeyResponse(String type, String sourceAddress,Map<String,Object> attributes) {
          super(type, sourceAddress, attributes);
       }

       public PageChannelsWithP25CryptoKeyResponse(ClientEvent event) {
          super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
       }

       /**
        * The stored value must be a Long object; an Integer under this key would fail the cast
        * with ClassCastException.
        */
       public Long getTotalCount() {
         return (Long) getAttribute(ATTR_TOTALCOUNT);
      }

      /**
       * The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.
       * Type: long
       */
      public static final String ATTR_TOTALCOUNT = "totalCount";
      /**
       * To count pages, round the division up. For example, totalCount 25 with pageSize 10 gives
       * 25 / 10 = 2 in integer division plus a partial page, so 3 pages, numbered 0 to 2.
       */
      public static final AttributeType TYPE_TOTALCOUNT = AttributeTypes.parse("long");
      

      
      /**
       * Holds ChannelDescriptor maps for the current page, and is documented as null when the
       * request set fullModel to true.
       */
      public List<Map<String, Object>> getChannels() {
         return (List<Map<String, Object>>) getAttribute(ATTR_CHANNELS);
      }

      /**
       * An array containing the current page of ChannelDescriptor objects when fullModel is false.  If fullModel is true, this list will be null.
       * Type: list<ChannelDescriptor>
       */
      public static final String ATTR_CHANNELS = "channels";
      public static final AttributeType TYPE_CHANNELS = AttributeTypes.parse("list<ChannelDescriptor>");
      
      
      /**
       * The counterpart of getChannels: it is populated only for fullModel true, so a caller reads
       * one list or the other according to the flag it sent.
       */
      public List<Map<String, Object>> getChannelModels() {
         return (List<Map<String, Object>>) getAttribute(ATTR_CHANNELMODELS);
      }

      /**
       * An array containing the current page of Channel objects when fullModel is true.  If fullModelObject is false, this list will be null.
       * Type: list<Channel>
       */
      public static final String ATTR_CHANNELMODELS = "channelModels";
      public static final AttributeType TYPE_CHANNELMODELS = AttributeTypes.parse("list<Channel>");
   }

	/**
	 * Unlike the response classes, every constructor here forces NAME. The copy constructor
	 * therefore drops the source event's type and keeps only its source address and a shallow copy
	 * of its attributes.
	 */
	public static class ChannelsAssignedToCryptoKeyEvent extends ClientEvent {
       public static final String NAME = "p25key:ChannelsAssignedToCryptoKey";

       public ChannelsAssignedToCryptoKeyEvent(String sourceAddress) {
          super(NAME, sourceAddress);
       }

       public ChannelsAssignedToCryptoKeyEvent(String sourceAddress, Map<String,Object> attributes) {
          super(NAME, sourceAddress, attributes);
       }

       public ChannelsAssignedToCryptoKeyEvent(ClientEvent event) {
          super(NAME, event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
       }

       /**
        * Returns a set of channel id strings, unlike the page response, whose "channels" key holds
        * a list of descriptor maps; the same key has a different type in each class.
        */
       public java.util.Set<String> getChannels(){
	         return (java.util.Set<String>) getAttribute(ATTR_CHANNELS);
	      }
	      /**
	       * A collection of assigned channels.
	       */
	      public static final String ATTR_CHANNELS = "channels";
	      public static final AttributeType TYPE_CHANNELS = AttributeTypes.parse("set<string>");

      
	      /**
	       * Returns the key entity as a raw attribute map; its type name "P25CryptoKey" refers
	       * back to this capability's own model.
	       */
	      public java.util.Map<String,Object> getCryptoKey(){
	         return (java.util.Map<String,Object>) getAttribute(ATTR_CRYPTOKEY);
	      }
	      /**
	       * The P25CryptoKey entity.
	       */
	      public static final String ATTR_CRYPTOKEY = "cryptoKey";
	      public static final AttributeType TYPE_CRYPTOKEY = AttributeTypes.parse("P25CryptoKey");
   }
	/**
	 * Mirrors ChannelsAssignedToCryptoKeyEvent with the same two keys, "channels" and "cryptoKey";
	 * only NAME differs.
	 */
	public static class ChannelsUnassignedFromCryptoKeyEvent extends ClientEvent {
       public static final String NAME = "p25key:ChannelsUnassignedFromCryptoKey";

       public ChannelsUnassignedFromCryptoKeyEvent(String sourceAddress) {
          super(NAME, sourceAddress);
       }

       public ChannelsUnassignedFromCryptoKeyEvent(String sourceAddress, Map<String,Object> attributes) {
          super(NAME, sourceAddress, attributes);
       }

       public ChannelsUnassignedFromCryptoKeyEvent(ClientEvent event) {
          super(NAME, event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
       }

       public java.util.Set<String> getChannels(){
	         return (java.util.Set<String>) getAttribute(ATTR_CHANNELS);
	      }
	      /**
	       * A collection of un-assigned channels.
	       */
	      public static final String ATTR_CHANNELS = "channels";
	      public static final AttributeType TYPE_CHANNELS = AttributeTypes.parse("set<string>");

      
	      public java.util.Map<String,Object> getCryptoKey(){
	         return (java.util.Map<String,Object>) getAttribute(ATTR_CRYPTOKEY);
	      }
	      /**
	       * The P25CryptoKey entity.
	       */
	      public static final String ATTR_CRYPTOKEY = "cryptoKey";
	      public static final AttributeType TYPE_CRYPTOKEY = AttributeTypes.parse("P25CryptoKey");
   }
	/**
	 * Built once when the interface is initialized, and restates as data what the Java members
	 * declare. Writable and optional flags match the setters, the keyId and sln limits are
	 * repeated as the strings "1", "65535", "0" and "4095", and the enum values reuse the ALGID_
	 * and KEYTYPE_ constants. It lists the four commands with their parameters and the two channel
	 * events, and registers each response NAME as an event. Changing a limit or key in the Java
	 * constants requires the same change here.
	 */
	public static final CapabilityDefinition DEFINITION = 
      Definitions
      	.capabilityBuilder()
         .withName(NAME)
      	.withNamespace(NAMESPACE)
      	.withDescription("A model of a P25 Crypto key.")
      	.withVersion("1.0")
      	.addAttribute(
      	
      	Definitions.attributeBuilder()
      		.withName(ATTR_ORGANIZATIONID)
      		.withDescription("The ID of the organization that this patch belongs to.")
      		.withType("string")
      		.withMin("")
      		.withMax("")
      		.withDefaultValue("")
      		.withUnit("")
      	
      	.build())
      	.addAttribute(
      	
      	Definitions.attributeBuilder()
      		.withName(ATTR_NAME)
      		.withDescription("The name of this P25 Crypto key.")
      		.withType("string")
      		.writable()
      		.withMin("")
      		.withMax("")
      		.withDefaultValue("")
      		.withUnit("")
      	
      	.build())
      	.addAttribute(
      	
      	Definitions.attributeBuilder()
      		.withName(ATTR_DESCRIPTION)
      		.withDescription("The description of this P25 Crypto key.")
      		.withType("string")
      		.writable().optional()
      		.withMin("")
      		.withMax("")
      		.withDefaultValue("")
      		.withUnit("")
      	
      	.build())
      	.addAttribute(
      	
      	Definitions.attributeBuilder()
      		.withName(ATTR_ALGID)
      		.withDescription("The system shall support both DES and AES keys, but not both in any given installation. This value will be assigned based on the system configuration and can not be updated.")
      		.withType("enum<DES,AES>")
      		.writable()
      		.addEnumValue(ALGID_DES)
      		.addEnumValue(ALGID_AES)
      		.withMin("")
      		.withMax("")
      		.withDefaultValue("")
      		.withUnit("")
      	
      	.build())
      	.addAttribute(
      	
      	Definitions.attributeBuilder()
      		.withName(ATTR_KEYID)
      		.withDescription("Range is 1 thru 65,535 (16 bits). The combination of algId and keyId should be unique throughout the system")
      		.withType("int")
      		.writable()
      		.withMin("1")
      		.withMax("65535")
      		.withDefaultValue("")
      		.withUnit("")
      	
      	.build())
      	.addAttribute(
      	
      	Definitions.attributeBuilder()
      		.withName(ATTR_SLN)
      		.withDescription("Storage Location Number with 16 bits length. The 4 most significant bits contain the Crypto Group, the least sig 12 bits contain the actual SLN value.  0 thru 4,095 (12 usable bits). Every sln value shall be unique throughout the system.")
      		.withType("int")
      		.writable()
      		.withMin("0")
      		.withMax("4095")
      		.withDefaultValue("")
      		.withUnit("")
      	
      	.build())
      	.addAttribute(
      	
      	Definitions.attributeBuilder()
      		.withName(ATTR_KEYTYPE)
      		.withDescription("Only a keyType enum value of TEK shall be supported. Hence all keys will have keyType of TEK. If we ever support OTNR, a second keyType of KEK will be required.")
      		.withType("enum<TEK>")
      		.writable()
      		.addEnumValue(KEYTYPE_TEK)
      		.withMin("")
      		.withMax("")
      		.withDefaultValue("")
      		.withUnit("")
      	
      	.build())
      	.addAttribute(
      	
      	Definitions.attributeBuilder()
      		.withName(ATTR_KEYDATA)
      		.withDescription("AES keys requires no validation other than the key length (64 hex chars). For DES keys, a length of 16 hex chars (64-bits) shall be enforced.")
      		.withType("string")
      		.writable()
      		.withMin("")
      		.withMax("")
      		.withDefaultValue("")
      		.withUnit("")
      	
      	.build())
      	.addMethod(
      	
      	Definitions.methodBuilder()
      		.withName(CMD_DELETE)
      		.withDescription("Delete this P25 Crypto key, and disassociate the key to each and every existing channel currently associated with this key.")
      	
      	.build())
      	.addMethod(
      	
      	Definitions.methodBuilder()
      		.withName(CMD_ASSIGNTOCHANNELS)
      		.withDescription("Associate the encryption key to existing Channels. Only channels assigned a P25 DFSI fixed station or ISSI radio talk group can be assigned such a key.")
      		.addParameter(
      		
      		Definitions.parameterBuilder()
    	          	.withName("channels")
    	          	.withDescription("A list of channels to be assigned")
    	          	.withType("set<string>")
      		
      		.build())
      	
      	.build())
      	.addMethod(
      	
      	Definitions.methodBuilder()
      		.withName(CMD_UNASSIGNFROMCHANNELS)
      		.withDescription("Disassociate the encryption key to existing Channels.")
      		.addParameter(
      		
      		Definitions.parameterBuilder()
    	          	.withName("channels")
    	          	.withDescription("A list of channels to be unassigned")
    	          	.withType("set<string>")
      		
      		.build())
      	
      	.build())
      	.addMethod(
      	
    		      Definitions.methodBuilder()
               .withName(CMD_PAGECHANNELSWITHP25CRYPTOKEY)
                  .withDescription("Page all channels assigned with this P25 Crypto key.")
               .addParameter(
               
               Definitions.parameterBuilder()
					    	          	.withName("pageNumber")
					    	          	.withDescription("The page number to retrieve. When not specified, 0 will be used.")
					    	          	.withType("int")
               
               .build()
               )      
               .addParameter(
               
               Definitions.parameterBuilder()
					    	          	.withName("pageSize")
					    	          	.withDescription("The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.")
					    	          	.withType("int")
               
               .build()
               )      
               .addParameter(
               
               Definitions.parameterBuilder()
					    	          	.withName("sortOrder")
					    	          	.withDescription("An array of SortOrder objects defining the order in which returned Channels will be enumerated. When two Channel entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).")
					    	          	.withType("list<SortOrder>")
               
               .build()
               )      
               .addParameter(
               
               Definitions.parameterBuilder()
					    	          	.withName("fullModel")
					    	          	.withDescription("Indicator to return a list of channels as full objects or shortened version. By default false, which means a shortened version will be returned")
					    	          	.withType("boolean")
               
               .build()
               )      
               .addReturnValue(
               
               Definitions.parameterBuilder()
					    	          	.withName("totalCount")
					    	          	.withDescription("The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.")
					    	          	.withType("long")
               
               .build()
               )      
               .addReturnValue(
               
               Definitions.parameterBuilder()
					    	          	.withName("channels")
					    	          	.withDescription("An array containing the current page of ChannelDescriptor objects when fullModel is false.  If fullModel is true, this list will be null.")
					    	          	.withType("list<ChannelDescriptor>")
               
               .build()
               )      
               .addReturnValue(
               
               Definitions.parameterBuilder()
					    	          	.withName("channelModels")
					    	          	.withDescription("An array containing the current page of Channel objects when fullModel is true.  If fullModelObject is false, this list will be null.")
					    	          	.withType("list<Channel>")
               
               .build()
               )      
                  .build()
      	)
      	.addEvent(
      		
		      	Definitions.eventBuilder()
		      	      .withName(ChannelsAssignedToCryptoKeyEvent.NAME)
		      	      .withDescription("Emitted when a channels were assigned to crypto key.")
		      	      .addParameter(
		      	            Definitions.parameterBuilder()
		      	               .withName(ChannelsAssignedToCryptoKeyEvent.ATTR_CHANNELS)
		      	               .withDescription("A collection of assigned channels.")
		      	               .withType("set<string>")
		      	            .build()
		      	         )
		      	      .addParameter(
		      	            Definitions.parameterBuilder()
		      	               .withName(ChannelsAssignedToCryptoKeyEvent.ATTR_CRYPTOKEY)
		      	               .withDescription("The P25CryptoKey entity.")
		      	               .withType("P25CryptoKey")
		      	            .build()
		      	         )
		      	   
		      	.build())
		
      	.addEvent(
      		
		      	Definitions.eventBuilder()
		      	      .withName(ChannelsUnassignedFromCryptoKeyEvent.NAME)
		      	      .withDescription("Emitted when a channels were un-assigned from crypto key.")
		      	      .addParameter(
		      	            Definitions.parameterBuilder()
		      	               .withName(ChannelsUnassignedFromCryptoKeyEvent.ATTR_CHANNELS)
		      	               .withDescription("A collection of un-assigned channels.")
		      	               .withType("set<string>")
		      	            .build()
		      	         )
		      	      .addParameter(
		      	            Definitions.parameterBuilder()
		      	               .withName(ChannelsUnassignedFromCryptoKeyEvent.ATTR_CRYPTOKEY)
		      	               .withDescription("The P25CryptoKey entity.")
		      	               .withType("P25CryptoKey")
		      	            .build()
		      	         )
		      	   
		      	.build())
		
	.addEvent(
	
	Definitions.eventBuilder()
		.withName(DeleteResponse.NAME)


	.build())

	.addEvent(
	
	Definitions.eventBuilder()
		.withName(AssignToChannelsResponse.NAME)


	.build())

	.addEvent(
	
	Definitions.eventBuilder()
		.withName(UnassignFromChannelsResponse.NAME)


	.build())

	.addEvent(
	
		Definitions.eventBuilder()
		.withName(PageChannelsWithP25CryptoKeyResponse.NAME)
		      .addParameter(
		      
		      Definitions.parameterBuilder()
		         .withName(PageChannelsWithP25CryptoKeyResponse.ATTR_TOTALCOUNT)
			          	.withDescription("The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.")
			          	.withType("long")
		             
		      .build()
		   	)      
		   	
		      .addParameter(
		      
		      Definitions.parameterBuilder()
		         .withName(PageChannelsWithP25CryptoKeyResponse.ATTR_CHANNELS)
			          	.withDescription("An array containing the current page of ChannelDescriptor objects when fullModel is false.  If fullModel is true, this list will be null.")
			          	.withType("list<ChannelDescriptor>")
		             
		      .build()
		   	)      
		   	
		      .addParameter(
		      
		      Definitions.parameterBuilder()
		         .withName(PageChannelsWithP25CryptoKeyResponse.ATTR_CHANNELMODELS)
			          	.withDescription("An array containing the current page of Channel objects when fullModel is true.  If fullModelObject is false, this list will be null.")
			          	.withType("list<Channel>")
		             
		      .build()
		   	)      
		   	
	.build())

      .build();
    
}
