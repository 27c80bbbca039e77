/*
 * Holds one journal entry as a mutable bean and converts it to and from a string-keyed map. The
 * map constructor reads each attribute by its ATTR_ key and passes the value through the matching
 * TYPE_ constant's coerce. toMap writes the same keys back out. The static TYPE object lets
 * generic code turn a map or an existing instance into this class. DEFINITION_BUILDER and
 * DEFINITION describe the same thirteen attributes as metadata. Static fields initialize in
 * textual order, so the ATTR_ and TYPE_ constants must stay above the TYPE attribute map that
 * reads them.
 */
package com.valrotra.client.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Lombok generates toString, equals and hashCode from all thirteen instance fields, so two
 * instances are equal only when every field, including the lists and Dates, is equal by that
 * field's own equals.
 */
@lombok.ToString

@lombok.EqualsAndHashCode

public class JournalEntryDescriptor implements com.valrotra.client.Mappable {
   /**
    * Matches the representation string returned by TYPE.getRepresentation and the name given to
    * DEFINITION_BUILDER.
    */
   public static final String NAME = "JournalEntryDescriptor";
   /**
    * Each ATTR_ key is used both when reading a map in the constructor and when writing one in
    * toMap, so renaming a key changes the map format in both directions at once.
    */
   public static final String ATTR_CHANNELID = "channelId";
   public static final com.valrotra.capability.definition.AttributeType TYPE_CHANNELID = com.valrotra.capability.definition.AttributeTypes.parse("string");
   public static final String ATTR_JOURNALENTRYID = "journalEntryId";
   public static final com.valrotra.capability.definition.AttributeType TYPE_JOURNALENTRYID = com.valrotra.capability.definition.AttributeTypes.parse("string");
   public static final String ATTR_CREATED = "created";
   public static final com.valrotra.capability.definition.AttributeType TYPE_CREATED = com.valrotra.capability.definition.AttributeTypes.parse("timestamp");
   public static final String ATTR_MODIFIED = "modified";
   public static final com.valrotra.capability.definition.AttributeType TYPE_MODIFIED = com.valrotra.capability.definition.AttributeTypes.parse("timestamp");
   public static final String ATTR_ENTRYTIME = "entryTime";
   public static final com.valrotra.capability.definition.AttributeType TYPE_ENTRYTIME = com.valrotra.capability.definition.AttributeTypes.parse("timestamp");
   public static final String ATTR_CREATOR = "creator";
   public static final com.valrotra.capability.definition.AttributeType TYPE_CREATOR = com.valrotra.capability.definition.AttributeTypes.parse("string");
   public static final String ATTR_ENTRYTYPE = "entryType";
   /**
    * These three strings are the only values listed for TYPE_ENTRYTYPE. The entryType attribute in
    * DEFINITION_BUILDER repeats them as literals, so adding a value means changing both places.
    */
   public static final String ENTRYTYPE_MANUAL = "MANUAL";
   public static final String ENTRYTYPE_AUDIO = "AUDIO";
   public static final String ENTRYTYPE_TEXT = "TEXT";
   public static final com.valrotra.capability.definition.AttributeType TYPE_ENTRYTYPE = com.valrotra.capability.definition.AttributeTypes.enumOf(java.util.Arrays.asList(new String[]{ENTRYTYPE_MANUAL,ENTRYTYPE_AUDIO,ENTRYTYPE_TEXT}));
   public static final String ATTR_FOREIGNENTITYID = "foreignEntityId";
   public static final com.valrotra.capability.definition.AttributeType TYPE_FOREIGNENTITYID = com.valrotra.capability.definition.AttributeTypes.parse("string");
   public static final String ATTR_FOREIGNENTITYDATA = "foreignEntityData";
   public static final com.valrotra.capability.definition.AttributeType TYPE_FOREIGNENTITYDATA = com.valrotra.capability.definition.AttributeTypes.parse("string");
   public static final String ATTR_CONTENT = "content";
   public static final com.valrotra.capability.definition.AttributeType TYPE_CONTENT = com.valrotra.capability.definition.AttributeTypes.parse("string");
   public static final String ATTR_COMMENTS = "comments";
   /**
    * The field that backs this attribute stores each comment as a plain Map rather than as a typed
    * bean; attachments below are stored the same way.
    */
   public static final com.valrotra.capability.definition.AttributeType TYPE_COMMENTS = com.valrotra.capability.definition.AttributeTypes.parse("list<JournalEntryCommentDescriptor>");
   public static final String ATTR_ATTACHMENTSFILEDATAIDS = "attachmentsFileDataIds";
   public static final com.valrotra.capability.definition.AttributeType TYPE_ATTACHMENTSFILEDATAIDS = com.valrotra.capability.definition.AttributeTypes.parse("list<string>");
   public static final String ATTR_ATTACHMENTS = "attachments";
   public static final com.valrotra.capability.definition.AttributeType TYPE_ATTACHMENTS = com.valrotra.capability.definition.AttributeTypes.parse("list<AttachmentDescriptor>");
   
   /**
    * Names, types and enum values here are written as literals rather than taken from the ATTR_
    * and TYPE_ constants, so both must be kept in step by hand. Only foreignEntityId,
    * foreignEntityData, content, attachmentsFileDataIds and attachments are marked optional. Every
    * min, max, default and unit is an empty string.
    */
   protected static final com.valrotra.capability.definition.Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = 
      com.valrotra.capability.definition.Definitions.typeBuilder()
        .withName("JournalEntryDescriptor")
        .withDescription("A description of journal entry.")
        .withVersion("1.0")
        .withEnhances("")
        .addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
           .withName("channelId")
           .withDescription("The channel id to which the journal entry is created for.")
           .withType("string")
           .withMin("")
           .withMax("")
           .withDefaultValue("")
           .withUnit("")
           .build()
        )
        .addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
           .withName("journalEntryId")
           .withDescription("The journal entry id.")
           .withType("string")
           .withMin("")
           .withMax("")
           .withDefaultValue("")
           .withUnit("")
           .build()
        )
        .addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
           .withName("created")
           .withDescription("The timestamp of the entry creation time")
           .withType("timestamp")
           .withMin("")
           .withMax("")
           .withDefaultValue("")
           .withUnit("")
           .build()
        )
        .addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
           .withName("modified")
           .withDescription("The timestamp of the entry modified time")
           .withType("timestamp")
           .withMin("")
           .withMax("")
           .withDefaultValue("")
           .withUnit("")
           .build()
        )
        .addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
           .withName("entryTime")
           .withDescription("the timestamp used to sort the journal entries during paging.")
           .withType("timestamp")
           .withMin("")
           .withMax("")
           .withDefaultValue("")
           .withUnit("")
           .build()
        )
        .addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
           .withName("creator")
           .withDescription("The entity address of the person/server who created the journal entry.  This can be a journal administrator, archiver or a channel participant")
           .withType("string")
           .withMin("")
           .withMax("")
           .withDefaultValue("")
           .withUnit("")
           .build()
        )
        .addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
           .withName("entryType")
           .withDescription("Journal entry type.  MANUAL for Message record, AUDIO for Transcription record, TEXT for TextMessage record.")
           .withType("enum<MANUAL,AUDIO,TEXT>")
           .addEnumValue("MANUAL")
           .addEnumValue("AUDIO")
           .addEnumValue("TEXT")
           .withMin("")
           .withMax("")
           .withDefaultValue("")
           .withUnit("")
           .build()
        )
        .addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
           .withName("foreignEntityId")
           .withDescription("null for MANUAL, archived_recording&#x27;s entity ID for AUDIO, text_message&#x27;s entity ID for TEXT.")
           .withType("string")
           .optional()
           .withMin("")
           .withMax("")
           .withDefaultValue("")
           .withUnit("")
           .build()
        )
        .addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
           .withName("foreignEntityData")
           .withDescription("null for MANUAL and TEXT. JSON representation of Archived recording for AUDIO.")
           .withType("string")
           .optional()
           .withMin("")
           .withMax("")
           .withDefaultValue("")
           .withUnit("")
           .build()
        )
        .addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
           .withName("content")
           .withDescription("the text content for MANUAL, first transcription for AUDIO, text message content for TEXT.")
           .withType("string")
           .optional()
           .withMin("")
           .withMax("")
           .withDefaultValue("")
           .withUnit("")
           .build()
        )
        .addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
           .withName("comments")
           .withDescription("List of comments associated with the journal entry.")
           .withType("list<JournalEntryCommentDescriptor>")
           .withMin("")
           .withMax("")
           .withDefaultValue("")
           .withUnit("")
           .build()
        )
        .addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
           .withName("attachmentsFileDataIds")
           .withDescription("Ids of FileData representing the attachments.  This can only be used by MANUAL entryType.")
           .withType("list<string>")
           .optional()
           .withMin("")
           .withMax("")
           .withDefaultValue("")
           .withUnit("")
           .build()
        )
        .addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
           .withName("attachments")
           .withDescription("A list of attachments&#x27; that can be used to retrieve the file content.  This field is not always populated.")
           .withType("list<AttachmentDescriptor>")
           .optional()
           .withMin("")
           .withMax("")
           .withDefaultValue("")
           .withUnit("")
           .build()
        )
   ;
   
   /**
    * Built once during class initialization. It must stay below DEFINITION_BUILDER, because a
    * static field read before its initializer runs is still null.
    */
   public static final com.valrotra.capability.definition.TypeDefinition DEFINITION = DEFINITION_BUILDER.build();
   /**
    * Anonymous object type describing this class. It reports itself only as an object: the
    * collection and enum views return null, and asObject returns the same instance.
    */
   public static final com.valrotra.capability.definition.AttributeType.ObjectType TYPE = new com.valrotra.capability.definition.AttributeType.ObjectType() {
      // Guava's ImmutableMap rejects null values and duplicate keys at build time. Moving this map
      // above any TYPE_ constant would therefore fail class initialization with a
      // NullPointerException. The map keeps insertion order and cannot be modified through
      // getAttributes.
      private final java.util.Map<String, com.valrotra.capability.definition.AttributeType> attributes = 
            com.google.common.collect.ImmutableMap
               .<String, com.valrotra.capability.definition.AttributeType>builder()
               .put(ATTR_CHANNELID, TYPE_CHANNELID)
               .put(ATTR_JOURNALENTRYID, TYPE_JOURNALENTRYID)
               .put(ATTR_CREATED, TYPE_CREATED)
               .put(ATTR_MODIFIED, TYPE_MODIFIED)
               .put(ATTR_ENTRYTIME, TYPE_ENTRYTIME)
               .put(ATTR_CREATOR, TYPE_CREATOR)
               .put(ATTR_ENTRYTYPE, TYPE_ENTRYTYPE)
               .put(ATTR_FOREIGNENTITYID, TYPE_FOREIGNENTITYID)
               .put(ATTR_FOREIGNENTITYDATA, TYPE_FOREIGNENTITYDATA)
               .put(ATTR_CONTENT, TYPE_CONTENT)
               .put(ATTR_COMMENTS, TYPE_COMMENTS)
               .put(ATTR_ATTACHMENTSFILEDATAIDS, TYPE_ATTACHMENTSFILEDATAIDS)
               .put(ATTR_ATTACHMENTS, TYPE_ATTACHMENTS)
               .build();
      
      @Override
      public java.lang.reflect.Type getJavaType() {
         return JournalEntryDescriptor.class;
      }
      
      @Override
      public String getRepresentation() {
         return "JournalEntryDescriptor";
      }
      
      @Override
      public RawType getRawType() {
         return RawType.OBJECT;
      }
      
      @Override
      public boolean isPrimitive() {
         return false;
      }
      
      @Override
      public boolean isCollection() {
         return false;
      }
      
      @Override
      public CollectionType asCollection() {
         return null;
      }
      
      @Override
      public boolean isEnum() {
         return false;
      }
      
      @Override
      public EnumType asEnum() {
         return null;
      }
      
      @Override
      public boolean isObject() {
         return true;
      }
      
      @Override
      public ObjectType asObject() {
         return this;
      }
      
      @Override
      public Map<String, com.valrotra.capability.definition.AttributeType> getAttributes() {
         return attributes;
      }
      
      // Null stays null, and an existing JournalEntryDescriptor is returned as the same instance,
      // not copied. A Map becomes a new object through the map constructor. Anything else, for
      // example a String, throws IllegalArgumentException.
      @Override
      public Object coerce(Object value) {
         if(value == null) {
            return null;
         }
         
         if(value instanceof JournalEntryDescriptor) {
            return (JournalEntryDescriptor)value;
         }
      
         if(value instanceof Map) {
            // The raw Map cast is unchecked. A map with non-String keys reaches the constructor
            // anyway, and only values stored under the ATTR_ keys are read.
            return new JournalEntryDescriptor((Map)value);
         }
      
         throw new IllegalArgumentException("Can't coerce " + value + " to JournalEntryDescriptor");
      }
      
   };
   
   /**
    * All fields are null after the no-argument constructor. Nothing enforces entryType against the
    * three allowed values or the rules in the attribute descriptions.
    */
   private String _channelId;
   private String _journalEntryId;
   private java.util.Date _created;
   private java.util.Date _modified;
   private java.util.Date _entryTime;
   private String _creator;
   private String _entryType;
   private String _foreignEntityId;
   private String _foreignEntityData;
   private String _content;
   private java.util.List<java.util.Map<String, Object>> _comments;
   private java.util.List<String> _attachmentsFileDataIds;
   private java.util.List<java.util.Map<String, Object>> _attachments;
   
   public JournalEntryDescriptor() {}
   
   /**
    * Shallow copy: the new object shares the same Date and List instances as the source. Changing
    * a list through either object is therefore visible through both. A null copy throws
    * NullPointerException.
    */
   public JournalEntryDescriptor(JournalEntryDescriptor copy) {
      this._channelId = copy._channelId;
      this._journalEntryId = copy._journalEntryId;
      this._created = copy._created;
      this._modified = copy._modified;
      this._entryTime = copy._entryTime;
      this._creator = copy._creator;
      this._entryType = copy._entryType;
      this._foreignEntityId = copy._foreignEntityId;
      this._foreignEntityData = copy._foreignEntityData;
      this._content = copy._content;
      this._comments = copy._comments;
      this._attachmentsFileDataIds = copy._attachmentsFileDataIds;
      this._attachments = copy._attachments;
   }
   
   /**
    * A key missing from props gives null from get, and that null is passed to coerce like any
    * other value. A value coerce returns as another class fails the cast with ClassCastException.
    * A null props throws NullPointerException on the first get. Extra keys in props are ignored.
    */
   public JournalEntryDescriptor(Map<String, Object> props) {
      this._channelId = (String)TYPE_CHANNELID.coerce(props.get(ATTR_CHANNELID));
      this._journalEntryId = (String)TYPE_JOURNALENTRYID.coerce(props.get(ATTR_JOURNALENTRYID));
      this._created = (java.util.Date)TYPE_CREATED.coerce(props.get(ATTR_CREATED));
      this._modified = (java.util.Date)TYPE_MODIFIED.coerce(props.get(ATTR_MODIFIED));
      this._entryTime = (java.util.Date)TYPE_ENTRYTIME.coerce(props.get(ATTR_ENTRYTIME));
      this._creator = (String)TYPE_CREATOR.coerce(props.get(ATTR_CREATOR));
      this._entryType = (String)TYPE_ENTRYTYPE.coerce(props.get(ATTR_ENTRYTYPE));
      this._foreignEntityId = (String)TYPE_FOREIGNENTITYID.coerce(props.get(ATTR_FOREIGNENTITYID));
      this._foreignEntityData = (String)TYPE_FOREIGNENTITYDATA.coerce(props.get(ATTR_FOREIGNENTITYDATA));
      this._content = (String)TYPE_CONTENT.coerce(props.get(ATTR_CONTENT));
      // The list casts are unchecked, so element types are not verified here; a wrong element type
      // shows up only when an element is read.
      this._comments = (java.util.List<java.util.Map<String, Object>>)TYPE_COMMENTS.coerce(props.get(ATTR_COMMENTS));
      this._attachmentsFileDataIds = (java.util.List<String>)TYPE_ATTACHMENTSFILEDATAIDS.coerce(props.get(ATTR_ATTACHMENTSFILEDATAIDS));
      this._attachments = (java.util.List<java.util.Map<String, Object>>)TYPE_ATTACHMENTS.coerce(props.get(ATTR_ATTACHMENTS));
   }
   
   /**
    * Getters return the stored references directly, so a caller that changes a returned Date or
    * list changes this object's state.
    */
   public String getChannelId() {
      return _channelId;
   }
   
   public String getJournalEntryId() {
      return _journalEntryId;
   }
   
   public java.util.Date getCreated() {
      return _created;
   }
   
   public java.util.Date getModified() {
      return _modified;
   }
   
   public java.util.Date getEntryTime() {
      return _entryTime;
   }
   
   public String getCreator() {
      return _creator;
   }
   
   public String getEntryType() {
      return _entryType;
   }
   
   public String getForeignEntityId() {
      return _foreignEntityId;
   }
   
   public String getForeignEntityData() {
      return _foreignEntityData;
   }
   
   public String getContent() {
      return _content;
   }
   
   public java.util.List<java.util.Map<String, Object>> getComments() {
      return _comments;
   }
   
   public java.util.List<String> getAttachmentsFileDataIds() {
      return _attachmentsFileDataIds;
   }
   
   public java.util.List<java.util.Map<String, Object>> getAttachments() {
      return _attachments;
   }
   
   /**
    * Each setter stores the argument as given and returns this, so calls can be chained. Unlike
    * the map constructor, no coerce step runs here.
    */
   public JournalEntryDescriptor setChannelId(String channelId_) {
      this._channelId = channelId_;
      return this;
   }
   
   public JournalEntryDescriptor setJournalEntryId(String journalEntryId_) {
      this._journalEntryId = journalEntryId_;
      return this;
   }
   
   public JournalEntryDescriptor setCreated(java.util.Date created_) {
      this._created = created_;
      return this;
   }
   
   public JournalEntryDescriptor setModified(java.util.Date modified_) {
      this._modified = modified_;
      return this;
   }
   
   public JournalEntryDescriptor setEntryTime(java.util.Date entryTime_) {
      this._entryTime = entryTime_;
      return this;
   }
   
   public JournalEntryDescriptor setCreator(String creator_) {
      this._creator = creator_;
      return this;
   }
   
   public JournalEntryDescriptor setEntryType(String entryType_) {
      this._entryType = entryType_;
      return this;
   }
   
   public JournalEntryDescriptor setForeignEntityId(String foreignEntityId_) {
      this._foreignEntityId = foreignEntityId_;
      return this;
   }
   
   public JournalEntryDescriptor setForeignEntityData(String foreignEntityData_) {
      this._foreignEntityData = foreignEntityData_;
      return this;
   }
   
   public JournalEntryDescriptor setContent(String content_) {
      this._content = content_;
      return this;
   }
   
   public JournalEntryDescriptor setComments(java.util.List<java.util.Map<String, Object>> comments_) {
      this._comments = comments_;
      return this;
   }
   
   public JournalEntryDescriptor setAttachmentsFileDataIds(java.util.List<String> attachmentsFileDataIds_) {
      this._attachmentsFileDataIds = attachmentsFileDataIds_;
      return this;
   }
   
   public JournalEntryDescriptor setAttachments(java.util.List<java.util.Map<String, Object>> attachments_) {
      this._attachments = attachments_;
      return this;
   }
   
   /**
    * Every one of the thirteen keys is always written, even when its value is null, because
    * HashMap keeps null values. A reader therefore cannot tell an unset field from a key that is
    * absent. Lists and Dates go into the map by reference, not as copies.
    */
   public Map<String, Object> toMap() {
      // The initial capacity of 13 matches the number of entries put below. HashMap still resizes
      // once the load factor is passed.
      Map<String, Object> props = new HashMap<String, Object>(13);
      props.put(ATTR_CHANNELID, _channelId);
      props.put(ATTR_JOURNALENTRYID, _journalEntryId);
      props.put(ATTR_CREATED, _created);
      props.put(ATTR_MODIFIED, _modified);
      props.put(ATTR_ENTRYTIME, _entryTime);
      props.put(ATTR_CREATOR, _creator);
      props.put(ATTR_ENTRYTYPE, _entryType);
      props.put(ATTR_FOREIGNENTITYID, _foreignEntityId);
      props.put(ATTR_FOREIGNENTITYDATA, _foreignEntityData);
      props.put(ATTR_CONTENT, _content);
      props.put(ATTR_COMMENTS, _comments);
      props.put(ATTR_ATTACHMENTSFILEDATAIDS, _attachmentsFileDataIds);
      props.put(ATTR_ATTACHMENTS, _attachments);
      return props;
   }
}
