package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AttachmentDescriptor
   implements Mappable
{
   public static final String NAME = "AttachmentDescriptor";

   public static final String ATTR_FILENAME = "fileName";
   public static final AttributeType TYPE_FILENAME = AttributeTypes.parse("string");

   public static final String ATTR_CONTENTTYPE = "contentType";
   public static final AttributeType TYPE_CONTENTTYPE = AttributeTypes.parse("string");

   public static final String ATTR_EXPIREDAT = "expiredAt";
   public static final AttributeType TYPE_EXPIREDAT = AttributeTypes.parse("timestamp");

   public static final String ATTR_URL = "url";
   public static final AttributeType TYPE_URL = AttributeTypes.parse("string");

   /**
    * Object type describing AttachmentDescriptor values.
    */
   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType()
   {
      private final Map<String, AttributeType> attributes = 
         ImmutableMap
            .<String, AttributeType>builder()
            .put(ATTR_FILENAME, TYPE_FILENAME)
            .put(ATTR_CONTENTTYPE, TYPE_CONTENTTYPE)
            .put(ATTR_EXPIREDAT, TYPE_EXPIREDAT)
            .put(ATTR_URL, TYPE_URL)
            .build();

      @Override
      public AttributeType.CollectionType asCollection()
      {
         return null;
      }

      @Override
      public AttributeType.EnumType asEnum()
      {
         return null;
      }

      @Override
      public AttributeType.ObjectType asObject()
      {
         return this;
      }

      @Override
      public Object coerce(Object object)
      {
         if(object == null) return null;
         if(object instanceof AttachmentDescriptor)
         {
            return object;
         }
         else if(object instanceof Map)
         {
            return new AttachmentDescriptor((Map<String,Object>)object);
         }
         else
         {
            throw new IllegalArgumentException("Can't coerce " + object + " to " + "AttachmentDescriptor");
         }
      }

      @Override
      public Map<String, AttributeType> getAttributes()
      {
         return attributes;
      }

      @Override
      public Type getJavaType()
      {
         return AttachmentDescriptor.class;
      }

      @Override
      public RawType getRawType()
      {
         return RawType.OBJECT;
      }

      @Override
      public String getRepresentation()
      {
         return "AttachmentDescriptor";
      }

      @Override
      public boolean isCollection()
      {
         return false;
      }

      @Override
      public boolean isEnum()
      {
         return false;
      }

      @Override
      public boolean isObject()
      {
         return true;
      }

      @Override
      public boolean isPrimitive()
      {
         return false;
      }
   };

   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
     Definitions.typeBuilder()
        .withName(NAME)
        .withDescription("Describes an attachment within a TextMessage or manual JournalEntry.")
        .withVersion("1.0")
        .withEnhances("")
        .addAttribute(
           Definitions.attributeBuilder()
              .withName(ATTR_FILENAME)
              .withDescription("File name to display for end user")
              .withType("string")
              .withMin("")
              .withMax("")
              .withDefaultValue("")
              .withUnit("")
              .build()
        )
        .addAttribute(
           Definitions.attributeBuilder()
              .withName(ATTR_CONTENTTYPE)
              .withDescription("File content type")
              .withType("string")
              .withMin("")
              .withMax("")
              .withDefaultValue("")
              .withUnit("")
              .build()
        )
        .addAttribute(
           Definitions.attributeBuilder()
              .withName(ATTR_EXPIREDAT)
              .withDescription("File expiration time")
              .withType("timestamp")
              .withMin("")
              .withMax("")
              .withDefaultValue("")
              .withUnit("")
              .build()
        )
        .addAttribute(
           Definitions.attributeBuilder()
              .withName(ATTR_URL)
              .withDescription("URL to download a file. Will be returned only for PageTextMessages request.")
              .withType("string")
              .optional()
              .withMin("")
              .withMax("")
              .withDefaultValue("")
              .withUnit("")
              .build()
        )
      ;

   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   private String _fileName;
   private String _contentType;
   private Date _expiredAt;
   private String _url;

   public AttachmentDescriptor()
   {
   }

   public AttachmentDescriptor(AttachmentDescriptor source)
   {
      this._fileName = source._fileName;
      this._contentType = source._contentType;
      this._expiredAt = source._expiredAt;
      this._url = source._url;
   }

   public AttachmentDescriptor(Map<String,Object> map)
   {
      this._fileName = (String) TYPE_FILENAME.coerce(map.get(ATTR_FILENAME));
      this._contentType = (String) TYPE_CONTENTTYPE.coerce(map.get(ATTR_CONTENTTYPE));
      this._expiredAt = (Date) TYPE_EXPIREDAT.coerce(map.get(ATTR_EXPIREDAT));
      this._url = (String) TYPE_URL.coerce(map.get(ATTR_URL));
   }

   protected boolean canEqual(Object other) {
      return other instanceof AttachmentDescriptor;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof AttachmentDescriptor)) return false;
      final AttachmentDescriptor other = (AttachmentDescriptor) o;
      if (!other.canEqual(this)) return false;
      final Object this$_fileName = this._fileName;
      final Object other$_fileName = other._fileName;
      if (this$_fileName == null ? other$_fileName != null : !this$_fileName.equals(other$_fileName)) return false;
      final Object this$_contentType = this._contentType;
      final Object other$_contentType = other._contentType;
      if (this$_contentType == null ? other$_contentType != null : !this$_contentType.equals(other$_contentType))
         return false;
      final Object this$_expiredAt = this._expiredAt;
      final Object other$_expiredAt = other._expiredAt;
      if (this$_expiredAt == null ? other$_expiredAt != null : !this$_expiredAt.equals(other$_expiredAt))
         return false;
      final Object this$_url = this._url;
      final Object other$_url = other._url;
      if (this$_url == null ? other$_url != null : !this$_url.equals(other$_url)) return false;
      return true;
   }

   @lombok.Generated
   public String getContentType()
   {
      return _contentType;
   }

   @lombok.Generated
   public Date getExpiredAt()
   {
      return _expiredAt;
   }

   @lombok.Generated
   public String getFileName()
   {
      return _fileName;
   }

   @lombok.Generated
   public String getUrl()
   {
      return _url;
   }

   @Override
   public int hashCode() {
      final int PRIME = 59;
      int result = 1;
      final Object $_fileName = this._fileName;
      result = result * PRIME + ($_fileName == null ? 43 : $_fileName.hashCode());
      final Object $_contentType = this._contentType;
      result = result * PRIME + ($_contentType == null ? 43 : $_contentType.hashCode());
      final Object $_expiredAt = this._expiredAt;
      result = result * PRIME + ($_expiredAt == null ? 43 : $_expiredAt.hashCode());
      final Object $_url = this._url;
      result = result * PRIME + ($_url == null ? 43 : $_url.hashCode());
      return result;
   }

   @lombok.Generated
   public AttachmentDescriptor setContentType(String contentType)
   {
      this._contentType = contentType;
      return this;
   }

   @lombok.Generated
   public AttachmentDescriptor setExpiredAt(Date expiredAt)
   {
      this._expiredAt = expiredAt;
      return this;
   }

   @lombok.Generated
   public AttachmentDescriptor setFileName(String fileName)
   {
      this._fileName = fileName;
      return this;
   }

   @lombok.Generated
   public AttachmentDescriptor setUrl(String url)
   {
      this._url = url;
      return this;
   }

   @Override
   public Map<String, Object> toMap()
   {
      Map<String,Object> map = new HashMap<>(4);
      map.put(ATTR_FILENAME, _fileName);
      map.put(ATTR_CONTENTTYPE, _contentType);
      map.put(ATTR_EXPIREDAT, _expiredAt);
      map.put(ATTR_URL, _url);
      return map;
   }

   @lombok.Generated
   @Override
   public String toString() {
      return "AttachmentDescriptor(_fileName=" + _fileName + ", _contentType=" + _contentType + ", _expiredAt=" + _expiredAt + ", _url=" + _url + ")";
   }
}
