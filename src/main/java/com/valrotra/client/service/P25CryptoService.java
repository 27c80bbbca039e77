package com.valrotra.client.service;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.ServiceDefinition;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.event.ClientFuture;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service for managing P25 Crypto keys.
 */
public interface P25CryptoService extends Service {
	/**
    * The unique name of this service.
    */
   public final static String NAME = "P25CryptoService";
   
   /**
    * The default service namespace for use when building service addresses.
    */
   public final static String NAMESPACE = "p25key";
   
   /**
    * The unique name (also called Type) of the CreateP25CryptoKey command.
    */
   public final static String CMD_CREATEP25CRYPTOKEY = NAMESPACE + ":CreateP25CryptoKey";
   
   /**
    * The unique name (also called Type) of the ListAllP25CryptoKeys command.
    */
   public final static String CMD_LISTALLP25CRYPTOKEYS = NAMESPACE + ":ListAllP25CryptoKeys";
   
   /**
    * The service descriptor. 
    * @see com.valrotra.capability.definition.ServiceDefinition
    */
   public final static ServiceDefinition DEFINITION = 
   		Definitions.serviceBuilder()
   			.withName("P25CryptoService")
   			.withNamespace("p25key")
   			.withDescription("Entry points for global operations on the P25 Crypto Key.")
   			.withVersion("1.0")
   			.addMethod(
					Definitions.methodBuilder()
						.withName("CreateP25CryptoKey")
						.withDescription("Creates a P25 Crypto key.")
						.addParameter(
								Definitions.parameterBuilder()
									.withName("organizationId")
									.withDescription("The organization id of the keys. If null the default organization id will be used.")
									.withType("string")
									.build()
						)
						.addParameter(
								Definitions.parameterBuilder()
									.withName("name")
									.withDescription("The human-readable name of P25 Crypto key.")
									.withType("string")
									.build()
						)
						.addParameter(
								Definitions.parameterBuilder()
									.withName("description")
									.withDescription("A human-readable description of this P25 Crypto key. This field has no impact on operation and serves purely as a note for system administrators.")
									.withType("string")
									.build()
						)
						.addParameter(
								Definitions.parameterBuilder()
									.withName("algId")
									.withDescription("Crpyto algorithm ID")
									.withType("enum<DES,AES>")
									.addEnumValue("DES")
									.addEnumValue("AES")
									.build()
						)
						.addParameter(
								Definitions.parameterBuilder()
									.withName("keyId")
									.withDescription("Range is 1 thru 65,535 (16 bits).  The combination of algId and keyId should be unique throughout the system")
									.withType("int")
									.build()
						)
						.addParameter(
								Definitions.parameterBuilder()
									.withName("sln")
									.withDescription("0 thru 4,095 (12 usable bits). Every sln value shall be unique throughout the system.")
									.withType("int")
									.build()
						)
						.addParameter(
								Definitions.parameterBuilder()
									.withName("keyData")
									.withDescription("Key data contain a fixed length of hex chars whose value depends on the algId. AES keys requires no validation other than the key length (64 hex chars). For DES keys, a length of 16 hex chars (64-bits) shall be enforced.")
									.withType("string")
									.build()
						)
						.addReturnValue(
								Definitions.parameterBuilder()
									.withName("cryptoKey")
									.withDescription("The new P25CryptoKey entity.")
									.withType("P25CryptoKey")
									.build()
						)
						.build()
   			)
   			.addMethod(
   					Definitions.methodBuilder()
   						.withName("ListAllP25CryptoKeys")
   						.withDescription("returns the list of all P25CryptoKeys.")
   						.addParameter(
								Definitions.parameterBuilder()
									.withName("organizationId")
									.withDescription("The organization id of the keys. If not null, will return the keys this organization manages. Otherwise, the default organization id will be used.")
									.withType("string")
									.build()
						)
   						.addReturnValue(
   								Definitions.parameterBuilder()
   									.withName("cryptoKeys")
   									.withDescription("A list of P25CryptoKey entities.")
   									.withType("list<P25CryptoKey>")
   									.build()
   						)
   						.build()
   			)
   			.build();

   /**
    * Issues a request to invoke the <code>CreateP25CryptoKey</code> command.
    *
    * @param organizationId
    *           The organization id of the keys. If null the default organization id will be used.
    * @param name
    *           The human-readable name of P25 Crypto key.
    * @param description
    *           A human-readable description of this P25 Crypto key. This field has no impact on operation and serves purely as a note for system administrators.
    * @param algId
    *           Crypto algorithm ID
    * @param keyId
    *           Range is 1 thru 65,535 (16 bits).  The combination of algId and keyId should be unique throughout the system
    * @param sln
    *           0 thru 4,095 (12 usable bits). Every sln value shall be unique throughout the system.
    * @param keyData
    *           Key data contain a fixed length of hex chars whose value depends on the algId. AES keys requires no validation other than the key length (64 hex chars). For DES keys, a length of 16 hex chars (64-bits) shall be enforced.
    * 
    * @return A future whose result will be a <code>CreateP25CryptoKeyResponse</code> upon completion.
    */
   @Command(
      value = P25CryptoService.CMD_CREATEP25CRYPTOKEY,
      parameters = { "organizationId", "name", "description", "algId", "keyId", "sln", "keyData" }
   )
   public ClientFuture<CreateP25CryptoKeyResponse> createP25CryptoKey(String organizationId, String name, String description, String algId, Integer keyId, Integer sln, String keyData);

   /**
    * Sends a <code>CreateP25CryptoKeyRequest</code> message.
    * @see com.valrotra.client.service.P25CryptoService.CreateP25CryptoKeyRequest
    */
   public class CreateP25CryptoKeyRequest extends ClientRequest {
      /**
       * NAME equals the command set in the constructor, so the two stay in step.
       */
      public static final String NAME = P25CryptoService.CMD_CREATEP25CRYPTOKEY;
      /**
       * API level 5. The P25 commands start later than the organization commands, which start at
       * level 1.
       */
      public static final int SINCE_API = 5;
      /**
       * The organization id of the keys. If null the default organization id will be used.
       */
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

      public String getOrganizationId() {
         return (String)this.getAttribute(ATTR_ORGANIZATIONID);
      }

      public void setOrganizationId(String organizationId) {
         this.setAttribute(ATTR_ORGANIZATIONID, organizationId);
      }

      /**
       * The human-readable name of P25 Crypto key.
       */
      public static final String ATTR_NAME = "name";
      public static final AttributeType TYPE_NAME = AttributeTypes.parse("string");

      public String getName() {
         return (String)this.getAttribute(ATTR_NAME);
      }

      public void setName(String name) {
         this.setAttribute(ATTR_NAME, name);
      }

      /**
       * A human-readable description of this P25 Crypto key. This field has no impact on operation and serves purely as a note for system administrators.
       */
      public static final String ATTR_DESCRIPTION = "description";
      public static final AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");

      public String getDescription() {
         return (String)this.getAttribute(ATTR_DESCRIPTION);
      }

      public void setDescription(String description) {
         this.setAttribute(ATTR_DESCRIPTION, description);
      }

      /**
       * Crypto algorithm ID
       */
      public static final String ATTR_ALGID = "algId";
      /**
       * The same two names must appear in the ALGID_ constants and in the algId enum in
       * DEFINITION.
       */
      public static final AttributeType TYPE_ALGID = AttributeTypes.enumOf(Arrays.asList("DES", "AES"));

      /**
       * The algorithm fixes the expected keyData length. DES needs 16 hex chars (16 × 4 = 64 bits)
       * and AES needs 64 hex chars (64 × 4 = 256 bits).
       */
      public static final String ALGID_DES = "DES";
      public static final String ALGID_AES = "AES";

      public String getAlgId() {
         return (String)this.getAttribute(ATTR_ALGID);
      }

      public void setAlgId(String algId) {
         this.setAttribute(ATTR_ALGID, algId);
      }

      /**
       * Range is 1 thru 65,535 (16 bits).  The combination of algId and keyId should be unique throughout the system
       */
      public static final String ATTR_KEYID = "keyId";
      public static final AttributeType TYPE_KEYID = AttributeTypes.parse("int");
      /**
       * keyId runs from 1 to 65535 = 2^16 − 1, the largest unsigned 16-bit value, and 0 is
       * excluded. setKeyId does not enforce these bounds, so callers must.
       */
      public static final int ATTR_KEYID_MIN = 1;
      public static final int ATTR_KEYID_MAX = 65535;

      /**
       * The value is a boxed Integer. Check a null result before unboxing it into an int, or a
       * NullPointerException follows.
       */
      public Integer getKeyId() {
         return (Integer)this.getAttribute(ATTR_KEYID);
      }

      public void setKeyId(Integer keyId) {
         this.setAttribute(ATTR_KEYID, keyId);
      }

      /**
       * 0 thru 4,095 (12 usable bits). Every sln value shall be unique throughout the system.
       */
      public static final String ATTR_SLN = "sln";
      public static final AttributeType TYPE_SLN = AttributeTypes.parse("int");
      /**
       * sln runs from 0 to 4095 = 2^12 − 1, the largest 12-bit value. Unlike keyId, 0 is allowed.
       * setSln does not enforce the range.
       */
      public static final int ATTR_SLN_MIN = 0;
      /**
       * This request checks neither the uniqueness of sln nor that of the (algId, keyId) pair.
       * Both rules are stated in the descriptor only.
       */
      public static final int ATTR_SLN_MAX = 4095;

      public Integer getSln() {
         return (Integer)this.getAttribute(ATTR_SLN);
      }

      public void setSln(Integer sln) {
         this.setAttribute(ATTR_SLN, sln);
      }

      /**
       * Key data contain a fixed length of hex chars whose value depends on the algId. AES keys requires no validation other than the key length (64 hex chars). For DES keys, a length of 16 hex chars (64-bits) shall be enforced.
       */
      public static final String ATTR_KEYDATA = "keyData";
      /**
       * keyData is a plain string. Neither its length per algId nor its hex content is checked
       * when it is set.
       */
      public static final AttributeType TYPE_KEYDATA = AttributeTypes.parse("string");

      public String getKeyData() {
         return (String)this.getAttribute(ATTR_KEYDATA);
      }

      public void setKeyData(String keyData) {
         this.setAttribute(ATTR_KEYDATA, keyData);
      }

      /**
       * The command is set here, and the address is set by whoever sends the request.
       */
      public CreateP25CryptoKeyRequest() {
         setCommand(CMD_CREATEP25CRYPTOKEY);
      }
   }

   /**
    * Used to build an event of type <code>CreateP25CryptoKeyResponse</code>.
    * @see com.valrotra.client.service.P25CryptoService.CreateP25CryptoKeyResponse 
    * @see com.valrotra.client.IrisClient
    */
   public class CreateP25CryptoKeyResponse extends ClientEvent {
      /**
       * The response type is the command type with "Response" appended, e.g.
       * "p25key:CreateP25CryptoKey" + "Response".
       */
      public static final String NAME = "p25key:CreateP25CryptoKeyResponse";

      /**
       * The new P25CryptoKey entity.
       */
      public static final String ATTR_CRYPTOKEY = "cryptoKey";
      public static final AttributeType TYPE_CRYPTOKEY = AttributeTypes.parse("P25CryptoKey");

      /**
       * The key entity is returned as a raw attribute map, and only its Map-ness is checked by the
       * cast.
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getCryptoKey() {
         return (Map<String,Object>)this.getAttribute(ATTR_CRYPTOKEY);
      }

      /**
       * The copy is shallow: the nested cryptoKey map is shared with the source event.
       */
      public CreateP25CryptoKeyResponse(ClientEvent event) {
         this(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
      
      public CreateP25CryptoKeyResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public CreateP25CryptoKeyResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }
   }

   /**
    * Issues a request to invoke the <code>ListAllP25CryptoKeys</code> command.
    *
    * @param organizationId
    *           The organization id of the keys. If not null, will return the keys this organization manages. Otherwise, the default organization id will be used.
    * 
    * @return A future whose result will be a <code>ListAllP25CryptoKeysResponse</code> upon completion.
    */
   @Command(
      value = P25CryptoService.CMD_LISTALLP25CRYPTOKEYS,
      parameters = { "organizationId" }
   )
   public ClientFuture<ListAllP25CryptoKeysResponse> listAllP25CryptoKeys(String organizationId);

   /**
    * Sends a <code>ListAllP25CryptoKeysRequest</code> message.
    * @see com.valrotra.client.service.P25CryptoService.ListAllP25CryptoKeysRequest
    */
   public class ListAllP25CryptoKeysRequest extends ClientRequest {
      public static final String NAME = P25CryptoService.CMD_LISTALLP25CRYPTOKEYS;
      public static final int SINCE_API = 5;
      /**
       * The organization id of the keys. If not null, will return the keys this organization manages. Otherwise, the default organization id will be used.
       */
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

      public String getOrganizationId() {
         return (String)this.getAttribute(ATTR_ORGANIZATIONID);
      }

      public void setOrganizationId(String organizationId) {
         this.setAttribute(ATTR_ORGANIZATIONID, organizationId);
      }

      /**
       * organizationId is left unset unless the caller sets it. Per the descriptor, the default
       * organization is then used.
       */
      public ListAllP25CryptoKeysRequest() {
         setCommand(CMD_LISTALLP25CRYPTOKEYS);
      }
   }

   /**
    * Used to build an event of type <code>ListAllP25CryptoKeysResponse</code>.
    * @see com.valrotra.client.service.P25CryptoService.ListAllP25CryptoKeysResponse 
    * @see com.valrotra.client.IrisClient
    */
   public class ListAllP25CryptoKeysResponse extends ClientEvent {
      public static final String NAME = "p25key:ListAllP25CryptoKeysResponse";

      /**
       * A list of P25CryptoKey entities.
       */
      public static final String ATTR_CRYPTOKEYS = "cryptoKeys";
      public static final AttributeType TYPE_CRYPTOKEYS = AttributeTypes.parse("list<P25CryptoKey>");

      /**
       * Only the List is checked at runtime, and each element is assumed to be an attribute map.
       */
      @SuppressWarnings("unchecked")
      public List<Map<String,Object>> getCryptoKeys() {
         return (List<Map<String,Object>>)this.getAttribute(ATTR_CRYPTOKEYS);
      }

      /**
       * The copy is shallow: the cryptoKeys list and its maps remain shared with the source event.
       */
      public ListAllP25CryptoKeysResponse(ClientEvent event) {
         this(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
      
      public ListAllP25CryptoKeysResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public ListAllP25CryptoKeysResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }
   }
}
