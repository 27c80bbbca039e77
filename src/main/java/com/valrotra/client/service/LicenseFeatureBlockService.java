/*
 * Describes the client side of a license feature block service: a static capability definition
 * listing four remote methods, one annotated interface method per command, and a request and
 * response class for each command that read and write named attributes on ClientRequest and
 * ClientEvent. A call builds a request whose command string ties it to a method in DEFINITION, and
 * its ClientFuture is typed with the matching response class. The command constants, the names in
 * the @Command annotations, the ATTR_ constants and the parameter names in DEFINITION are the same
 * literal strings written out separately, so renaming one means renaming each copy. Request
 * classes hold setters and getters over the attribute map, while response classes only read.
 */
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds four commands on top of Service. Member types and fields of an interface are implicitly
 * public and static, so every nested class here is reached as
 * LicenseFeatureBlockService.CreateLicenseFeatureBlockRequest and so on, with no outer instance
 * needed.
 */
public interface LicenseFeatureBlockService extends Service {
	
   /**
    * NAME and NAMESPACE repeat the literals passed to withName and withNamespace below; the
    * builder does not read these constants, so a change to one must be copied by hand to the
    * other.
    */
   String NAME = "LicenseFeatureBlockService";
   /**
    * The namespace is the prefix before the colon in every CMD_ string and every response NAME,
    * for example licblk:PageLicenseFeatureBlocks.
    */
   String NAMESPACE = "licblk";
   ServiceDefinition DEFINITION = Definitions.serviceBuilder()
         .withName("LicenseFeatureBlockService")
         .withNamespace("licblk")
         .withDescription("Service APIs for managing ICE Server license Feature Blocks.")
         .withVersion("1.0")
         .addMethod(
               Definitions.methodBuilder()
                     .withName("CreateLicenseFeatureBlock")
                     .withDescription("Create a license feature block for the given featureKey and organizationId.")
                     .addParameter(
                           Definitions.parameterBuilder()
                                 .withName("organizationId")
                                 .withDescription("UUID of the organization.  If null, default organization will be used.")
                                 .withType("string")
                                 .build()
                     )
                     .addParameter(
                           Definitions.parameterBuilder()
                           .withName("featureKey")
                           .withDescription("The featureKey identifier of the feature for the block")
                           .withType("enum<MOBILE_CLIENTS,DESKTOP_CLIENTS>")
                           .addEnumValue("MOBILE_CLIENTS")
                           .addEnumValue("DESKTOP_CLIENTS")
                           .build()
                           )
                           .addParameter(
                                 Definitions.parameterBuilder()
                                 .withName("blockAllowedCount")
                                 .withDescription("the maximum number of licenses allowed to be in use at any one time for the block.")
                                 .withType("int")
                                 .build()
                                 )
                           .addParameter(
                              Definitions.parameterBuilder()
                              .withName("name")
                              .withDescription("the name of the license block")
                              .withType("string")
                              .build()
                              )                           
                           .addParameter(
                                 Definitions.parameterBuilder()
                                 .withName("description")
                                 .withDescription("The description of the license block")
                                 .withType("string")
                                 .build()
                                 )
                           .addParameter(
                              Definitions.parameterBuilder()
                              .withName("expirationDate")
                              .withDescription("A timestamp representing the latest time and date that this block is allowed.  It can not be later than the expirationDate of the LicenseFeature.")
                              .withType("timestamp")
                              .build()
                              )             
                     .addReturnValue(
              		   Definitions.parameterBuilder()
              		   .withName("licenseFeatureBlock")
              		   .withDescription("the newly created LicenseFeatureBlock object")
              		   .withType("LicenseFeatureBlock")
              		   .build()
             )                                       
             .build()
       )
       .addMethod(
             Definitions.methodBuilder()
                   .withName("PageLicenseFeatureBlocks")
                   .withDescription("Page licenseFeatureBlock entities for the given organizationId and featureKey")
                   .addParameter(
                         Definitions.parameterBuilder()
                               .withName("organizationId")
                               .withDescription("UUID of the organization.  If null, default organization will be used.")
                               .withType("string")
                               .build()
                   )
                   .addParameter(
                         Definitions.parameterBuilder()
                         .withName("featureKey")
                         .withDescription("The featureKey identifier of the feature for the block")
                         .withType("enum<MOBILE_CLIENTS,DESKTOP_CLIENTS>")
                         .addEnumValue("MOBILE_CLIENTS")
                         .addEnumValue("DESKTOP_CLIENTS")
                         .build()
                         )
                   .addParameter(
                         Definitions.parameterBuilder()
                         .withName("limit")
                         .withDescription("The maximum number of LicenseFeatureBlock entities to be returned within a page of results.")
                         .withType("int")
                         .build()
                         )
                   .addParameter(
                         Definitions.parameterBuilder()
                         .withName("token")
                         .withDescription("A token representing the 'page' of LicenseFeatureBlock entities to retrieve. When empty, the first page of LicenseFeatureBlock entities is returned. For subsequent pages, provide the 'nextToken' returned from the previous response.")
                         .withType("string")
                         .build()
                         )
                   .addReturnValue(
                         Definitions.parameterBuilder()
                         .withName("nextToken")
                         .withDescription("A token representing the next page of LicenseFeatureBlock entities in the sequence.")
                         .withType("string")
                         .build()
                         )
                   .addReturnValue(
                         Definitions.parameterBuilder()
                         .withName("licenseFeatureBlocks")
                         .withDescription("An array containing the current page of LicenseFeatureBlock objects.")
                         .withType("list<LicenseFeatureBlock>")
                         .build()
                         )
                   .build()
             )
             .addMethod(
                   Definitions.methodBuilder()
                         .withName("ListLicenseFeatureBlocks")
                         .withDescription("List all the licenseFeatureBlock entities for the given organizationId and featureKey")
                         .addParameter(
                               Definitions.parameterBuilder()
                                     .withName("organizationId")
                                     .withDescription("UUID of the organization.  If null, default organization will be used.")
                                     .withType("string")
                                     .build()
                               )
                         .addParameter(
                               Definitions.parameterBuilder()
                               .withName("featureKey")
                               .withDescription("The featureKey identifier of the feature for the block")
                               .withType("enum<MOBILE_CLIENTS,DESKTOP_CLIENTS>")
                               .addEnumValue("MOBILE_CLIENTS")
                               .addEnumValue("DESKTOP_CLIENTS")
                               .build()
                               )
                         .addReturnValue(
                               Definitions.parameterBuilder()
                               .withName("licenseFeatureBlocks")
                               .withDescription("An array containing all LicenseFeatureBlock objects for the given organizationId and featureKey.")
                               .withType("list<LicenseFeatureBlock>")
                               .build()
                               )
                         .build()
                   )
             .addMethod(
                   Definitions.methodBuilder()
                         .withName("ListLicenseFeatureBlockInfos")
                         .withDescription("List all the licenseFeatureBlockInfo entities for the given organizationId and featureKey. It is an expensive operation.")
                         .addParameter(
                               Definitions.parameterBuilder()
                                     .withName("organizationId")
                                     .withDescription("UUID of the organization.  If null, default organization will be used.")
                                     .withType("string")
                                     .build()
                               )
                         .addParameter(
                               Definitions.parameterBuilder()
                               .withName("featureKey")
                               .withDescription("The featureKey identifier of the feature for the block")
                               .withType("enum<MOBILE_CLIENTS,DESKTOP_CLIENTS>")
                               .addEnumValue("MOBILE_CLIENTS")
                               .addEnumValue("DESKTOP_CLIENTS")
                               .build()
                               )
                         .addReturnValue(
                               Definitions.parameterBuilder()
                               .withName("licenseFeatureBlockInfos")
                               .withDescription("An array containing all LicenseFeatureBlockInfo objects for the given organizationId and featureKey.")
                               .withType("list<LicenseFeatureBlockInfo>")
                               .build()
                               )
                         .addReturnValue(
                               Definitions.parameterBuilder()
                               .withName("featureAllowedCount")
                               .withDescription("the maximum number of licenses allowed to be in use at any one time for the feature.")
                               .withType("int")
                               .build()
                               )
                         .addReturnValue(
                               Definitions.parameterBuilder()
                               .withName("featureAvailableCount")
                               .withDescription("the current count of available licenses for feature")
                               .withType("int")
                               .build()
                               )
                         .build()
                   )
       .build();
   
   /**
    * Full command string, namespace plus colon plus the method name used in DEFINITION;
    * CreateLicenseFeatureBlockRequest.NAME reuses it, and the response NAME is this string with
    * Response appended.
    */
   public static final String CMD_CREATELICENSEFEATUREBLOCK = "licblk:CreateLicenseFeatureBlock";
   /**
    * The parameters array names the arguments in signature order, organizationId first and
    * expirationDate sixth; reordering the Java arguments means reordering this array too, or the
    * two no longer line up.
    */
   @Command(value=CMD_CREATELICENSEFEATUREBLOCK, parameters={"organizationId","featureKey","blockAllowedCount", "name", "description", "expirationDate"})
   ClientFuture<CreateLicenseFeatureBlockResponse> createLicenseFeatureBlock(String organizationId,String featureKey,Integer blockAllowedCount, String name,String description, Date expirationDate);
   
   /**
    * Paging command, paired with PageLicenseFeatureBlocksRequest and
    * PageLicenseFeatureBlocksResponse further down.
    */
   public static final String CMD_PAGELICENSEFEATUREBLOCKS = "licblk:PageLicenseFeatureBlocks";
   /**
    * A caller walks the pages by starting with an empty token and then feeding each response's
    * getNextToken value back in as token on the following call.
    */
   @Command(value=CMD_PAGELICENSEFEATUREBLOCKS, parameters={"organizationId","featureKey","limit","token"})
   ClientFuture<PageLicenseFeatureBlocksResponse> pageLicenseFeatureBlocks(String organizationId,String featureKey,Integer limit,String token);
   
   public static final String CMD_LISTLICENSEFEATUREBLOCKS = "licblk:ListLicenseFeatureBlocks";
   /**
    * Returns the blocks for the organization and feature in one response, with no limit or token
    * attributes at all.
    */
   @Command(value=CMD_LISTLICENSEFEATUREBLOCKS, parameters={"organizationId","featureKey"})
   ClientFuture<ListLicenseFeatureBlocksResponse> listLicenseFeatureBlocks(String organizationId,String featureKey);
   
   /**
    * Takes the same two arguments as the list command, but its response also carries the
    * feature-wide allowed and available counts; DEFINITION describes it as expensive.
    */
   public static final String CMD_LISTLICENSEFEATUREBLOCKINFOS = "licblk:ListLicenseFeatureBlockInfos";
   @Command(value=CMD_LISTLICENSEFEATUREBLOCKINFOS, parameters={"organizationId","featureKey"})
   ClientFuture<ListLicenseFeatureBlockInfosResponse> listLicenseFeatureBlockInfos(String organizationId,String featureKey);

   /**
    * Request for the create command. The constructor sets the command, and each setter stores its
    * argument in the attribute map under the matching ATTR_ name, so a request filled through all
    * six setters carries the same attributes that createLicenseFeatureBlock lists.
    */
   class CreateLicenseFeatureBlockRequest extends ClientRequest
   {
   	   /**
   	    * Same string as the one the constructor passes to setCommand, so NAME and the command of a
   	    * new instance agree.
   	    */
   	   public static final String NAME = LicenseFeatureBlockService.CMD_CREATELICENSEFEATUREBLOCK;
   	   public static final int  SINCE_API = 8;
   	   
       public static final String ATTR_ORGANIZATIONID = "organizationId";
       /**
        * This class does nothing special with a null organizationId; the definition text says null
        * stands for the default organization.
        */
       public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
       
       public static final String ATTR_FEATUREKEY = "featureKey";
       /**
        * Enum attribute type over the two keys defined just below; Arrays.asList returns a
        * fixed-size list, and the order MOBILE_CLIENTS then DESKTOP_CLIENTS matches DEFINITION.
        */
       public static final AttributeType TYPE_FEATUREKEY = AttributeTypes.enumOf(Arrays.asList(new String[]{"MOBILE_CLIENTS", "DESKTOP_CLIENTS"}));
       /**
        * Use these constants with setFeatureKey rather than typing the strings, since the setter
        * accepts any String and does no check against the enum.
        */
       public static final String FEATUREKEY_MOBILE_CLIENTS = "MOBILE_CLIENTS";
       public static final String FEATUREKEY_DESKTOP_CLIENTS = "DESKTOP_CLIENTS";

       public static final String ATTR_BLOCKALLOWEDCOUNT = "blockAllowedCount";
       /**
        * Lower bound for blockAllowedCount; setBlockAllowedCount stores whatever Integer it gets
        * without comparing against this value, so a caller holding 0 or a negative count has to
        * test it first.
        */
       public static final int ATTR_BLOCKALLOWEDCOUNT_MIN = 1;
       public static final AttributeType TYPE_BLOCKALLOWEDCOUNT = AttributeTypes.parse("int");

       public static final String ATTR_NAME = "name";
       public static final AttributeType TYPE_NAME = AttributeTypes.parse("string");

       public static final String ATTR_DESCRIPTION = "description";
       public static final AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");
       
       public static final String ATTR_EXPIRATIONDATE = "expirationDate";
       /**
        * Declared as a timestamp attribute type, while the Java getter and setter work with
        * java.util.Date.
        */
       public static final AttributeType TYPE_EXPIRATIONDATE = AttributeTypes.parse("timestamp");
	   
	   /**
	    * Setting the command in the constructor addresses a new request to the create method
	    * before any attribute is set, so callers only fill in attributes.
	    */
	   public CreateLicenseFeatureBlockRequest()
	   {
	      setCommand(LicenseFeatureBlockService.CMD_CREATELICENSEFEATUREBLOCK);
	   }
	   
	   /**
	    * The cast throws ClassCastException if something other than an Integer sits under this
	    * name; a null from getAttribute passes the cast, and unboxing that into an int throws
	    * NullPointerException.
	    */
	   public Integer getBlockAllowedCount()
	   {
	      return (Integer) getAttribute(ATTR_BLOCKALLOWEDCOUNT);
	   }
	   
	   /**
	    * Takes a boxed Integer, so null can be passed and is handed to setAttribute as is.
	    */
	   public void setBlockAllowedCount(Integer blockAllowedCount)
	   {
	      setAttribute(ATTR_BLOCKALLOWEDCOUNT, blockAllowedCount);
	   }

	   public String getOrganizationId()
	   {
	      return (String) getAttribute(ATTR_ORGANIZATIONID);
	   }
	   
	   public void setOrganizationId(String organizationId)
	   {
	      setAttribute(ATTR_ORGANIZATIONID, organizationId);
	   }
	   
	   public String getFeatureKey()
	   {
	      return (String) getAttribute(ATTR_FEATUREKEY);
	   }
	   
	   public void setFeatureKey(String featureKey)
	   {
	      setAttribute(ATTR_FEATUREKEY, featureKey);
	   }
	   
	   public String getDescription()
	   {
	      return (String) getAttribute(ATTR_DESCRIPTION);
	   }
	   
	   public void setDescription(String description)
	   {
	      setAttribute(ATTR_DESCRIPTION, description);
	   }
	   
	   public String getName()
	   {
	      return (String) getAttribute(ATTR_NAME);
	   }
	   
	   public void setName(String name)
	   {
	      setAttribute(ATTR_NAME, name);
	   }
	   
	   /**
	    * The cast succeeds only for a Date or null; any other stored value type fails here, on
	    * read, not at the setter.
	    */
	   public Date getExpirationDate()
	   {
	      return (Date) getAttribute(ATTR_EXPIRATIONDATE);
	   }
	   
	   public void setExpirationDate(Date expirationDate)
	   {
	      setAttribute(ATTR_EXPIRATIONDATE, expirationDate);
	   }
	}

	/**
	 * Response to the create command; it adds just one getter, for the created block, on top of
	 * ClientEvent.
	 */
	class CreateLicenseFeatureBlockResponse extends ClientEvent
	{
	   /**
	    * Event type string, the command string with Response appended:
	    * licblk:CreateLicenseFeatureBlock becomes licblk:CreateLicenseFeatureBlockResponse.
	    */
	   public static final String NAME = "licblk:CreateLicenseFeatureBlockResponse";

	   public static final String ATTR_LICENSEFEATUREBLOCK = "licenseFeatureBlock";
	   public static final AttributeType TYPE_LICENSEFEATUREBLOCK = AttributeTypes.parse("LicenseFeatureBlock");
	   
	   public CreateLicenseFeatureBlockResponse(String type, String sourceAddress)
	   {
	      super(type, sourceAddress);
	   }
	   
	   /**
	    * Hands the caller's map straight to ClientEvent, unlike the copy constructor below, which
	    * builds a new map first.
	    */
	   public CreateLicenseFeatureBlockResponse(String type, String sourceAddress, Map<String, Object> attributes)
	   {
	      super(type, sourceAddress, attributes);
	   }
	   
	   /**
	    * Wraps any ClientEvent in this typed class. Its attributes go into a new HashMap, which is
	    * a shallow copy: adding or removing top-level keys on either map leaves the other alone,
	    * but nested maps and lists are shared. A null copy, or a null result from getAttributes,
	    * throws NullPointerException here.
	    */
	   public CreateLicenseFeatureBlockResponse(ClientEvent copy)
	   {
	      super(copy.getType(), copy.getSourceAddress(), new HashMap<String, Object>(copy.getAttributes()));
	   }
	   
	   /**
	    * The block comes back as a generic map of its fields, not a typed object; the cast checks
	    * only that the value is a Map, so wrong key or value types show up later, when the caller
	    * reads entries.
	    */
	   @SuppressWarnings("unchecked")
	   public Map<String,Object> getLicenseFeatureBlock() {
	      return (Map<String,Object>) getAttribute(ATTR_LICENSEFEATUREBLOCK);
	   }
	}
	
   /**
    * Request for the paging command; besides organization and feature it carries limit and token,
    * which together pick one page.
    */
   class PageLicenseFeatureBlocksRequest extends ClientRequest
   {
   	   public static final String NAME = LicenseFeatureBlockService.CMD_PAGELICENSEFEATUREBLOCKS;
   	   public static final int  SINCE_API = 8;

       public static final String ATTR_ORGANIZATIONID = "organizationId";
       public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
       
       public static final String ATTR_FEATUREKEY = "featureKey";
       public static final AttributeType TYPE_FEATUREKEY = AttributeTypes.enumOf(Arrays.asList(new String[]{"MOBILE_CLIENTS", "DESKTOP_CLIENTS"}));
       public static final String FEATUREKEY_MOBILE_CLIENTS = "MOBILE_CLIENTS";
       public static final String FEATUREKEY_DESKTOP_CLIENTS = "DESKTOP_CLIENTS";

       /**
        * The maximum number of elements in a page.
        */
       public static final String ATTR_LIMIT = "limit";
       /**
        * Smallest page size allowed; setLimit stores its argument without comparing against this
        * value.
        */
       public static final int ATTR_LIMIT_MIN = 1;
       public static final AttributeType TYPE_LIMIT = AttributeTypes.parse("int");

       /**
        * A token reference to the page to return. This should be taken from the 'nextToken' attribute returned in the previous request.
        */
       public static final String ATTR_TOKEN = "token";
       public static final AttributeType TYPE_TOKEN = AttributeTypes.parse("string");

	   
	   /**
	    * As in the other request classes, the command is fixed at construction and only attributes
	    * change afterwards.
	    */
	   public PageLicenseFeatureBlocksRequest()
	   {
	      setCommand(LicenseFeatureBlockService.CMD_PAGELICENSEFEATUREBLOCKS);
	   }

	   public String getOrganizationId()
	   {
	      return (String) getAttribute(ATTR_ORGANIZATIONID);
	   }
	   
	   public void setOrganizationId(String organizationId)
	   {
	      setAttribute(ATTR_ORGANIZATIONID, organizationId);
	   }
	   
	   public String getFeatureKey()
	   {
	      return (String) getAttribute(ATTR_FEATUREKEY);
	   }
	   
	   public void setFeatureKey(String featureKey)
	   {
	      setAttribute(ATTR_FEATUREKEY, featureKey);
	   }

      /*
       * The maximum number of elements in a page.
       */
      
      public Integer getLimit()
      {
         // Boxed, so a null from getAttribute comes back as null; unboxing it into an int throws
         // NullPointerException.
         return (Integer) getAttribute(ATTR_LIMIT);
      }
      
      public void setLimit(Integer limit)
      {
         setAttribute(ATTR_LIMIT, limit);
      }

      /*
       * A token reference to the page to return. This should be taken from the 'nextToken' attribute returned in the previous request.
       */
      
      public String getToken()
      {
         return (String) getAttribute(ATTR_TOKEN);
      }
      
      /**
       * The definition text says an empty token asks for the first page.
       */
      public void setToken(String token)
      {
         setAttribute(ATTR_TOKEN, token);
      }

	}

   /**
    * Response to the paging command, holding one page of blocks and the token for the page after
    * it.
    */
   class PageLicenseFeatureBlocksResponse extends ClientEvent
   {
      /**
       * Response type string, CMD_PAGELICENSEFEATUREBLOCKS with Response appended.
       */
      public static final String NAME = "licblk:PageLicenseFeatureBlocksResponse";

      public static final String ATTR_NEXTTOKEN = "nextToken";
      public static final AttributeType TYPE_NEXTTOKEN = AttributeTypes.parse("string");
      public static final String ATTR_LICENSEFEATUREBLOCKS = "licenseFeatureBlocks";
      public static final AttributeType TYPE_LICENSEFEATUREBLOCKS = AttributeTypes.parse("list<LicenseFeatureBlock>");
      
      public PageLicenseFeatureBlocksResponse(String type, String sourceAddress)
      {
         super(type, sourceAddress);
      }
      
      public PageLicenseFeatureBlocksResponse(String type, String sourceAddress, Map<String, Object> attributes)
      {
         super(type, sourceAddress, attributes);
      }
      
      /**
       * Same shallow HashMap copy as the create response; the list of block maps inside is shared
       * with the source event, so changing an element through either object shows in both.
       */
      public PageLicenseFeatureBlocksResponse(ClientEvent copy)
      {
         super(copy.getType(), copy.getSourceAddress(), new HashMap<String, Object>(copy.getAttributes()));
      }

      /**
       * Each element is a map of one block's fields; the unchecked cast checks only that the value
       * is a List, so a list holding other element types fails later, where an element is used as
       * a Map.
       */
      @SuppressWarnings("unchecked")
      public List<Map<String,Object>> getLicenseFeatureBlocks() {
         return (List<Map<String,Object>>) getAttribute(ATTR_LICENSEFEATUREBLOCKS);
      }
      
      /**
       * Plain String cast; a null from getAttribute comes back as null.
       */
      public String getNextToken()
      {
         return (String) getAttribute(ATTR_NEXTTOKEN);
      }
   }

   /**
    * Request for the list command; it carries only organizationId and featureKey, no paging
    * attributes.
    */
   class ListLicenseFeatureBlocksRequest extends ClientRequest
   {
   	   public static final String NAME = LicenseFeatureBlockService.CMD_LISTLICENSEFEATUREBLOCKS;
   	   public static final int  SINCE_API = 8;

       public static final String ATTR_ORGANIZATIONID = "organizationId";
       public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
       
       public static final String ATTR_FEATUREKEY = "featureKey";
       public static final AttributeType TYPE_FEATUREKEY = AttributeTypes.enumOf(Arrays.asList(new String[]{"MOBILE_CLIENTS", "DESKTOP_CLIENTS"}));
       public static final String FEATUREKEY_MOBILE_CLIENTS = "MOBILE_CLIENTS";
       public static final String FEATUREKEY_DESKTOP_CLIENTS = "DESKTOP_CLIENTS";
	   
	   /**
	    * Fixes the command to the list method; the two setters below are the only other state this
	    * request takes.
	    */
	   public ListLicenseFeatureBlocksRequest()
	   {
	      setCommand(LicenseFeatureBlockService.CMD_LISTLICENSEFEATUREBLOCKS);
	   }

	   public String getOrganizationId()
	   {
	      return (String) getAttribute(ATTR_ORGANIZATIONID);
	   }
	   
	   public void setOrganizationId(String organizationId)
	   {
	      setAttribute(ATTR_ORGANIZATIONID, organizationId);
	   }
	   
	   public String getFeatureKey()
	   {
	      return (String) getAttribute(ATTR_FEATUREKEY);
	   }
	   
	   public void setFeatureKey(String featureKey)
	   {
	      setAttribute(ATTR_FEATUREKEY, featureKey);
	   }
	}

   /**
    * Response to the list command; it uses the same block list attribute name as the paging
    * response but has no nextToken, so the whole result sits in one list.
    */
   class ListLicenseFeatureBlocksResponse extends ClientEvent
   {
      public static final String NAME = "licblk:ListLicenseFeatureBlocksResponse";

      public static final String ATTR_LICENSEFEATUREBLOCKS = "licenseFeatureBlocks";
      public static final AttributeType TYPE_LICENSEFEATUREBLOCKS = AttributeTypes.parse("list<LicenseFeatureBlock>");
      
      public ListLicenseFeatureBlocksResponse(String type, String sourceAddress)
      {
         super(type, sourceAddress);
      }
      
      public ListLicenseFeatureBlocksResponse(String type, String sourceAddress, Map<String, Object> attributes)
      {
         super(type, sourceAddress, attributes);
      }
      
      /**
       * Same shallow HashMap copy as the other responses, so the block list is shared with the
       * source event.
       */
      public ListLicenseFeatureBlocksResponse(ClientEvent copy)
      {
         super(copy.getType(), copy.getSourceAddress(), new HashMap<String, Object>(copy.getAttributes()));
      }

      /**
       * Unchecked cast as in the paging response: only the List itself is checked, not its
       * elements.
       */
      @SuppressWarnings("unchecked")
      public List<Map<String,Object>> getLicenseFeatureBlocks() {
         return (List<Map<String,Object>>) getAttribute(ATTR_LICENSEFEATUREBLOCKS);
      }
   }

   /**
    * Request for the infos command; it has the same two attributes as
    * ListLicenseFeatureBlocksRequest, and only the command string differs.
    */
   class ListLicenseFeatureBlockInfosRequest extends ClientRequest
   {
   	   public static final String NAME = LicenseFeatureBlockService.CMD_LISTLICENSEFEATUREBLOCKINFOS;
   	   public static final int  SINCE_API = 8;

       public static final String ATTR_ORGANIZATIONID = "organizationId";
       public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
       
       public static final String ATTR_FEATUREKEY = "featureKey";
       public static final AttributeType TYPE_FEATUREKEY = AttributeTypes.enumOf(Arrays.asList(new String[]{"MOBILE_CLIENTS", "DESKTOP_CLIENTS"}));
       public static final String FEATUREKEY_MOBILE_CLIENTS = "MOBILE_CLIENTS";
       public static final String FEATUREKEY_DESKTOP_CLIENTS = "DESKTOP_CLIENTS";
	   
	   /**
	    * Fixes the command to the infos method, which is what separates this request from the
	    * plain list request.
	    */
	   public ListLicenseFeatureBlockInfosRequest()
	   {
	      setCommand(LicenseFeatureBlockService.CMD_LISTLICENSEFEATUREBLOCKINFOS);
	   }

	   public String getOrganizationId()
	   {
	      return (String) getAttribute(ATTR_ORGANIZATIONID);
	   }
	   
	   public void setOrganizationId(String organizationId)
	   {
	      setAttribute(ATTR_ORGANIZATIONID, organizationId);
	   }
	   
	   public String getFeatureKey()
	   {
	      return (String) getAttribute(ATTR_FEATUREKEY);
	   }
	   
	   public void setFeatureKey(String featureKey)
	   {
	      setAttribute(ATTR_FEATUREKEY, featureKey);
	   }
	}

   /**
    * Response to the infos command: a list of per-block info maps plus two feature-wide counts
    * that sit beside the list, not inside its elements.
    */
   class ListLicenseFeatureBlockInfosResponse extends ClientEvent
   {
      public static final String NAME = "licblk:ListLicenseFeatureBlockInfosResponse";

      /**
       * Info entries use the LicenseFeatureBlockInfo type, distinct from the LicenseFeatureBlock
       * maps returned by the other two list commands.
       */
      public static final String ATTR_LICENSEFEATUREBLOCKINFOS = "licenseFeatureBlockInfos";
      public static final AttributeType TYPE_LICENSEFEATUREBLOCKINFOS = AttributeTypes.parse("list<LicenseFeatureBlockInfo>");

      /**
       * Per the definition text, the most licenses that may be in use at once for the whole
       * feature, across all its blocks.
       */
      public static final String ATTR_FEATUREALLOWEDCOUNT = "featureAllowedCount";
      public static final AttributeType TYPE_FEATUREALLOWEDCOUNT = AttributeTypes.parse("int");

      /**
       * Per the definition text, the count of licenses currently available for the feature.
       */
      public static final String ATTR_FEATUREAVAILABLECOUNT = "featureAvailableCount";
      public static final AttributeType TYPE_FEATUREAVAILABLECOUNT = AttributeTypes.parse("int");

      public ListLicenseFeatureBlockInfosResponse(String type, String sourceAddress)
      {
         super(type, sourceAddress);
      }
      
      public ListLicenseFeatureBlockInfosResponse(String type, String sourceAddress, Map<String, Object> attributes)
      {
         super(type, sourceAddress, attributes);
      }
      
      /**
       * Same shallow copy as the other response classes; the info list is shared with the source
       * event.
       */
      public ListLicenseFeatureBlockInfosResponse(ClientEvent copy)
      {
         super(copy.getType(), copy.getSourceAddress(), new HashMap<String, Object>(copy.getAttributes()));
      }

      /**
       * Boxed Integer; reading it into an int when getAttribute yields null throws
       * NullPointerException, so test for null first.
       */
      public Integer getFeatureAllowedCount()
      {
         return (Integer) getAttribute(ATTR_FEATUREALLOWEDCOUNT);
      }
      
      /**
       * Same cast and null rule as getFeatureAllowedCount.
       */
      public Integer getFeatureAvailableCount()
      {
         return (Integer) getAttribute(ATTR_FEATUREAVAILABLECOUNT);
      }

      /**
       * Each element is a map of one info entry's fields; the unchecked cast checks only that the
       * value is a List, so element type errors surface when entries are read.
       */
      @SuppressWarnings("unchecked")
      public List<Map<String,Object>> getLicenseFeatureBlockInfos() {
         return (List<Map<String,Object>>) getAttribute(ATTR_LICENSEFEATUREBLOCKINFOS);
      }
   }

}
