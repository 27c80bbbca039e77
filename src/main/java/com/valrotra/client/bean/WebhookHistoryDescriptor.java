/*
 * Holds one webhook history record as a mutable bean and describes its shape to the capability
 * type system. The static ATTR_ names key three things: the attribute type map inside TYPE, the
 * lookups in the map constructor and the entries written by toMap, so reading and writing maps use
 * the same keys. DEFINITION is built once at class load from DEFINITION_BUILDER and marks which
 * attributes are optional. Setters return this so calls can be chained, and equals and hashCode
 * compare all seven fields.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WebhookHistoryDescriptor
   implements Mappable
{
   public static final String NAME = "WebhookHistoryDescriptor";

   public static final String ATTR_WEBHOOKID = "webhookId";
   public static final String ATTR_WEBHOOKHISTORYID = "webhookHistoryId";
   public static final String ATTR_TRIGGEREDBY = "triggeredBy";
   public static final String ATTR_STATUS = "status";
   public static final String ATTR_CREATED = "created";
   public static final String ATTR_RESPONSESTATUS = "responseStatus";
   public static final String ATTR_RESPONSEPAYLOAD = "responsePayload";


   /**
    * The two accepted status values. The same literals are repeated in TYPE_STATUS and in the
    * status attribute of DEFINITION_BUILDER, so a new status has to be added in all three places.
    */
   public static final String STATUS_SUCCESS = "SUCCESS";
   public static final String STATUS_FAILED = "FAILED";
   /**
    * These per-attribute types must stay declared above TYPE. Static fields initialise in source
    * order, and TYPE's attribute map is filled while TYPE is constructed. A type declared below
    * TYPE would still be null at that point, and Guava's ImmutableMap builder rejects null values.
    */
   public static final AttributeType TYPE_WEBHOOKID= AttributeTypes.parse("string");
   public static final AttributeType TYPE_WEBHOOKHISTORYID= AttributeTypes.parse("string");
   public static final AttributeType TYPE_TRIGGEREDBY= AttributeTypes.parse("string");
   public static final AttributeType TYPE_STATUS= AttributeTypes.enumOf(Arrays.asList("SUCCESS","FAILED"));
   public static final AttributeType TYPE_CREATED= AttributeTypes.parse("timestamp");
   public static final AttributeType TYPE_RESPONSESTATUS= AttributeTypes.parse("int");
   public static final AttributeType TYPE_RESPONSEPAYLOAD= AttributeTypes.parse("string");
   /**
    * Runtime object type for this bean, implemented inline. It reports itself as an object type,
    * never as a collection, enum or primitive, and it links the Java class
    * WebhookHistoryDescriptor to the name in NAME.
    */
   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType()
   {
      // Immutable map from attribute name to type, returned by getAttributes. Guava's ImmutableMap
      // keeps this insertion order, and a repeated key makes build throw IllegalArgumentException
      // during class initialisation.
      private final Map<String, AttributeType> attributes = ImmutableMap
         .<String, AttributeType>builder()
         .put(ATTR_WEBHOOKID, TYPE_WEBHOOKID)
         .put(ATTR_WEBHOOKHISTORYID, TYPE_WEBHOOKHISTORYID)
         .put(ATTR_TRIGGEREDBY, TYPE_TRIGGEREDBY)
         .put(ATTR_STATUS, TYPE_STATUS)
         .put(ATTR_CREATED, TYPE_CREATED)
         .put(ATTR_RESPONSESTATUS, TYPE_RESPONSESTATUS)
         .put(ATTR_RESPONSEPAYLOAD, TYPE_RESPONSEPAYLOAD)
         .build();

      @Override
      public RawType getRawType()
      {
         return RawType.OBJECT;
      }

      @Override
      public CollectionType asCollection()
      {
         // asObject is the only view that is not null; it returns this type itself.
         return null;
      }

      @Override
      public EnumType asEnum()
      {
         return null;
      }

      @Override
      public ObjectType asObject()
      {
         return this;
      }

      @Override
      public Type getJavaType()
      {
         return WebhookHistoryDescriptor.class;
      }

      @Override
      public String getRepresentation()
      {
         return NAME;
      }

      @Override
      public Map<String, AttributeType> getAttributes()
      {
         return attributes;
      }

      // Accepts three kinds of input. Null passes through as null. An existing bean is returned as
      // the same instance, without a copy. A Map is read through the map constructor, so its keys
      // must be the ATTR_ names. Anything else, for example a String, fails with
      // IllegalArgumentException naming NAME.
      @Override
      public Object coerce(Object value)
      {
         if(value==null)
            return null;
         if(value instanceof WebhookHistoryDescriptor)
         return (WebhookHistoryDescriptor)value;
         // The raw Map cast is unchecked, and the constructor reads only the ATTR_ keys from it.
         if(value instanceof Map)
         return new WebhookHistoryDescriptor((Map)value);
         throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
      }

      @Override
      public boolean isCollection()
      {
         return false;
      }

      @Override
      public boolean isObject()
      {
         return true;
      }

      @Override
      public boolean isEnum()
      {
         return false;
      }

      @Override
      public boolean isPrimitive()
      {
         return false;
      }

   } ;
   /**
    * Declarative schema for the type. webhookId, triggeredBy and created are the three attributes
    * not marked optional; the other four call optional(). This field must stay declared before
    * DEFINITION, which calls build on it during static initialisation.
    */
   protected final static Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = Definitions
      .typeBuilder()
      .withName(NAME)
      .withDescription("Describes a webhook&#x27;s history descriptor.")
      .withVersion("1.0")
      .withEnhances("")
      .addAttribute(Definitions
         .attributeBuilder()
         .withName("webhookId")
         .withDescription("The ID of the Webhook entity.")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName("webhookHistoryId")
         .withDescription("The time ID of the history record.")
         .withType("string")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName("triggeredBy")
         .withDescription("The entity address that triggered the webhook.")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName("status")
         .withDescription("The status of the request for webhook.")
         .withType("enum<SUCCESS,FAILED>")
         .optional()
         .addEnumValue("SUCCESS")
         .addEnumValue("FAILED")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName("created")
         .withDescription("The time webhook was created.")
         .withType("timestamp")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName("responseStatus")
         .withDescription("The outbound webhook response status code.")
         .withType("int")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName("responsePayload")
         .withDescription("The outbound webhook response payload.")
         .withType("string")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build());

   public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   /**
    * Backing fields, all of which may be null. No constructor or setter checks that required
    * attributes such as webhookId are set, or that _status holds one of the STATUS_ values.
    */
   private String _webhookId;
   private String _webhookHistoryId;
   private String _triggeredBy;
   private String _status;
   private Date _created;
   private Integer _responseStatus;
   private String _responsePayload;

   /**
    * Constructs an empty WebhookHistoryDescriptor.
    */
   public WebhookHistoryDescriptor()
   {
   }

   /**
    * Copy Constructor.
    */
   public WebhookHistoryDescriptor(WebhookHistoryDescriptor source)
   {
      // Copies field by field, sharing references. The new bean and the source point at the same
      // Date in _created, so a later change to that Date shows in both. A null source throws
      // NullPointerException on the first field read.
      this._webhookId = source._webhookId;

      this._webhookHistoryId = source._webhookHistoryId;

      this._triggeredBy = source._triggeredBy;

      this._status = source._status;

      this._created = source._created;

      this._responseStatus = source._responseStatus;

      this._responsePayload = source._responsePayload;

   }

   /**
    * Constructor for supplying all attributes.
    */
   public WebhookHistoryDescriptor(Map<String,Object> source)
   {
      // Each value is looked up by its ATTR_ key and passed through that attribute's type before
      // the cast. A missing key makes get return null, and that null is what coerce receives. A
      // null map throws NullPointerException on the first get, and a coerced value of a class
      // other than the cast target fails with ClassCastException.
      this._webhookId = (String) TYPE_WEBHOOKID.coerce(source.get(ATTR_WEBHOOKID));
      this._webhookHistoryId = (String) TYPE_WEBHOOKHISTORYID.coerce(source.get(ATTR_WEBHOOKHISTORYID));
      this._triggeredBy = (String) TYPE_TRIGGEREDBY.coerce(source.get(ATTR_TRIGGEREDBY));
      this._status = (String) TYPE_STATUS.coerce(source.get(ATTR_STATUS));
      this._created = (Date) TYPE_CREATED.coerce(source.get(ATTR_CREATED));
      this._responseStatus = (Integer) TYPE_RESPONSESTATUS.coerce(source.get(ATTR_RESPONSESTATUS));
      this._responsePayload = (String) TYPE_RESPONSEPAYLOAD.coerce(source.get(ATTR_RESPONSEPAYLOAD));

   }

   /**
    * Keeps equals symmetric with subclasses. If a subclass overrides this to accept only its own
    * kind, both a.equals(b) and b.equals(a) return false.
    */
   protected boolean canEqual(Object other)
   {
      return other instanceof WebhookHistoryDescriptor;
   }

   public boolean equals(Object o)
   {
      if (o == this) return true;
      if (!(o instanceof WebhookHistoryDescriptor)) return false;
      WebhookHistoryDescriptor other = (WebhookHistoryDescriptor) o;
      // The other object is asked, not this one, so a subclass with its own canEqual can refuse
      // comparison with a plain instance.
      if (!other.canEqual((Object)this)) return false;
      // Each field is compared null-safely: two nulls match, a null against a value does not, and
      // otherwise equals decides. _responseStatus is checked first, then the rest in declaration
      // order.
      Object this$_responseStatus = this._responseStatus;
      Object other$_responseStatus = other._responseStatus;
      if (this$_responseStatus == null ? other$_responseStatus != null : !this$_responseStatus.equals(other$_responseStatus)) return false;
      Object this$_webhookId = this._webhookId;
      Object other$_webhookId = other._webhookId;
      if (this$_webhookId == null ? other$_webhookId != null : !this$_webhookId.equals(other$_webhookId)) return false;
      Object this$_webhookHistoryId = this._webhookHistoryId;
      Object other$_webhookHistoryId = other._webhookHistoryId;
      if (this$_webhookHistoryId == null ? other$_webhookHistoryId != null : !this$_webhookHistoryId.equals(other$_webhookHistoryId)) return false;
      Object this$_triggeredBy = this._triggeredBy;
      Object other$_triggeredBy = other._triggeredBy;
      if (this$_triggeredBy == null ? other$_triggeredBy != null : !this$_triggeredBy.equals(other$_triggeredBy)) return false;
      Object this$_status = this._status;
      Object other$_status = other._status;
      if (this$_status == null ? other$_status != null : !this$_status.equals(other$_status)) return false;
      Object this$_created = this._created;
      Object other$_created = other._created;
      // Date.equals compares millisecond instants, so two distinct Date objects holding the same
      // time count as equal.
      if (this$_created == null ? other$_created != null : !this$_created.equals(other$_created)) return false;
      Object this$_responsePayload = this._responsePayload;
      Object other$_responsePayload = other._responsePayload;
      if (this$_responsePayload == null ? other$_responsePayload != null : !this$_responsePayload.equals(other$_responsePayload)) return false;
      return true;
   }

   public Date getCreated()
   {
      return this._created;
   }

   public String getResponsePayload()
   {
      return this._responsePayload;
   }

   public Integer getResponseStatus()
   {
      return this._responseStatus;
   }

   public String getStatus()
   {
      return this._status;
   }

   public String getTriggeredBy()
   {
      return this._triggeredBy;
   }

   public String getWebhookHistoryId()
   {
      return this._webhookHistoryId;
   }

   public String getWebhookId()
   {
      return this._webhookId;
   }

   public int hashCode()
   {
      // Folds the same fields in the same order as equals, so equal beans hash alike. Each step
      // multiplies by 59 and adds the field's hash, or 43 for null. For example, with
      // _responseStatus 200 and _webhookId null, the first step gives 1*59+200 = 259 and the
      // second gives 259*59+43 = 15324. Larger sums wrap around as int arithmetic does.
      int result = 1;
      Object $_responseStatus = this._responseStatus;
      result = result * 59 + ($_responseStatus == null ? 43 : $_responseStatus.hashCode());
      Object $_webhookId = this._webhookId;
      result = result * 59 + ($_webhookId == null ? 43 : $_webhookId.hashCode());
      Object $_webhookHistoryId = this._webhookHistoryId;
      result = result * 59 + ($_webhookHistoryId == null ? 43 : $_webhookHistoryId.hashCode());
      Object $_triggeredBy = this._triggeredBy;
      result = result * 59 + ($_triggeredBy == null ? 43 : $_triggeredBy.hashCode());
      Object $_status = this._status;
      result = result * 59 + ($_status == null ? 43 : $_status.hashCode());
      Object $_created = this._created;
      result = result * 59 + ($_created == null ? 43 : $_created.hashCode());
      Object $_responsePayload = this._responsePayload;
      result = result * 59 + ($_responsePayload == null ? 43 : $_responsePayload.hashCode());
      return result;
   }

   /**
    * Stores the Date reference as given, without a copy, and returns this so setters can be
    * chained.
    */
   public WebhookHistoryDescriptor setCreated(Date created)
   {
      this._created = created;
      return this;
   }

   public WebhookHistoryDescriptor setResponsePayload(String responsePayload)
   {
      this._responsePayload = responsePayload;
      return this;
   }

   public WebhookHistoryDescriptor setResponseStatus(Integer responseStatus)
   {
      this._responseStatus = responseStatus;
      return this;
   }

   /**
    * Accepts any string; nothing here checks it against STATUS_SUCCESS or STATUS_FAILED.
    */
   public WebhookHistoryDescriptor setStatus(String status)
   {
      this._status = status;
      return this;
   }

   public WebhookHistoryDescriptor setTriggeredBy(String triggeredBy)
   {
      this._triggeredBy = triggeredBy;
      return this;
   }

   public WebhookHistoryDescriptor setWebhookHistoryId(String webhookHistoryId)
   {
      this._webhookHistoryId = webhookHistoryId;
      return this;
   }

   public WebhookHistoryDescriptor setWebhookId(String webhookId)
   {
      this._webhookId = webhookId;
      return this;
   }

   /**
    * Writes every attribute under its ATTR_ key even when the value is null, so the result always
    * has seven entries and can be passed back to the map constructor. The HashMap is new, but its
    * values, including the Date, are the bean's own references.
    */
   public Map<String,Object> toMap()
   {
      Map<String,Object> map = new HashMap<String,Object>(7);
      map.put(ATTR_WEBHOOKID, this._webhookId);
      map.put(ATTR_WEBHOOKHISTORYID, this._webhookHistoryId);
      map.put(ATTR_TRIGGEREDBY, this._triggeredBy);
      map.put(ATTR_STATUS, this._status);
      map.put(ATTR_CREATED, this._created);
      map.put(ATTR_RESPONSESTATUS, this._responseStatus);
      map.put(ATTR_RESPONSEPAYLOAD, this._responsePayload);

      return map;
   }

   /**
    * Null fields print as the word null, and _created prints through Date.toString.
    */
   public String toString()
   {
      return "WebhookHistoryDescriptor(" + "_webhookId=" + this._webhookId + ", " + "_webhookHistoryId=" + this._webhookHistoryId + ", " + "_triggeredBy=" + this._triggeredBy + ", " + "_status=" + this._status + ", " + "_created=" + this._created + ", " + "_responseStatus=" + this._responseStatus + ", " + "_responsePayload=" + this._responsePayload + ")";
   }
}
