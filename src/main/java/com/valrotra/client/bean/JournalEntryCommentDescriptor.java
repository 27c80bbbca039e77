/*
 * Holds one comment on a journal entry as a mutable bean: comment id, entry id, creation timestamp
 * as a java.util.Date, creator and text. It describes that record to the capability layer through
 * TYPE, an object AttributeType whose coerce builds instances from Maps, and through DEFINITION,
 * built once at class load from DEFINITION_BUILDER. The Map constructor and toMap convert to and
 * from maps keyed by the ATTR_* names. The Date field is passed around by reference throughout, so
 * instances can share it.
 */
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

public class JournalEntryCommentDescriptor implements Mappable {
   
   public static final String NAME = "JournalEntryCommentDescriptor";
   
   
   public static final String ATTR_COMMENTID = "commentId";
   public static final AttributeType TYPE_COMMENTID = AttributeTypes.parse("string");
   public static final String ATTR_JOURNALENTRYID = "journalEntryId";
   public static final AttributeType TYPE_JOURNALENTRYID = AttributeTypes.parse("string");
   public static final String ATTR_CREATED = "created";
   /**
    * The attribute is declared as a timestamp, but the Java field is a Date. The Map constructor
    * therefore relies on this coerce producing a Date and casts its result to Date.
    */
   public static final AttributeType TYPE_CREATED = AttributeTypes.parse("timestamp");
   public static final String ATTR_CREATOR = "creator";
   public static final AttributeType TYPE_CREATOR = AttributeTypes.parse("string");
   public static final String ATTR_COMMENT = "comment";
   public static final AttributeType TYPE_COMMENT = AttributeTypes.parse("string");
   
   /**
    * Only asObject returns a non-null view, matching isObject() being true. Callers must test
    * isEnum or isCollection before asEnum or asCollection, or they receive null.
    */
   public static final AttributeType.ObjectType TYPE = 
      new AttributeType.ObjectType() {
         // The TYPE_* fields above must initialise first, because ImmutableMap.builder rejects
         // null values; static fields initialise in textual order. The map keeps insertion order
         // and cannot be modified by callers of getAttributes.
         private final Map<String, AttributeType> attributes = 
            ImmutableMap
               .<String,AttributeType>builder()
               .put(ATTR_COMMENTID, TYPE_COMMENTID)
               .put(ATTR_JOURNALENTRYID, TYPE_JOURNALENTRYID)
               .put(ATTR_CREATED, TYPE_CREATED)
               .put(ATTR_CREATOR, TYPE_CREATOR)
               .put(ATTR_COMMENT, TYPE_COMMENT)
               .build();

         @Override
         public CollectionType asCollection() {
            return null;
         }

         @Override
         public EnumType asEnum() {
            return null;
         }

         @Override
         public ObjectType asObject() {
            return this;
         }

         // Example: null returns null; a JournalEntryCommentDescriptor comes back as the same
         // object, not copied. A Map is wrapped through the Map constructor; anything else, such
         // as a String, throws IllegalArgumentException.
         @Override
         public Object coerce(Object val) {
            if(val == null) return null;
            if(val instanceof JournalEntryCommentDescriptor) return val;
            if(val instanceof Map) return new JournalEntryCommentDescriptor((Map<String,Object>)val);
            throw new IllegalArgumentException("Can't coerce " + val + " to JournalEntryCommentDescriptor");
         }

         @Override
         public Map<String, AttributeType> getAttributes() {
            return attributes;
         }

         @Override
         public Type getJavaType() {
            return JournalEntryCommentDescriptor.class;
         }

         @Override
         public com.valrotra.capability.definition.AttributeType.RawType getRawType() {
            return RawType.OBJECT;
         }

         @Override
         public String getRepresentation() {
            return "JournalEntryCommentDescriptor";
         }

         @Override
         public boolean isCollection() {
            return false;
         }

         @Override
         public boolean isEnum() {
            return false;
         }

         @Override
         public boolean isObject() {
            return true;
         }

         @Override
         public boolean isPrimitive() {
            return false;
         }
         
      };
   
   /**
    * None of the five attributes calls optional(), and min, max, default value and unit are all
    * empty strings.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = 
      Definitions
         .typeBuilder()
         .withName(NAME)
         .withDescription("A description of a journal entry comment.")
         .withVersion("1.0")
         .withEnhances("")
         .addAttribute(
            Definitions
               .attributeBuilder()
               .withName(ATTR_COMMENTID)
               .withDescription("The id of the journal comment.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(
            Definitions
               .attributeBuilder()
               .withName(ATTR_JOURNALENTRYID)
               .withDescription("The id of the journal entry.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(
            Definitions
               .attributeBuilder()
               .withName(ATTR_CREATED)
               .withDescription("The timestamp representing when the comment is added.")
               .withType("timestamp")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(
            Definitions
               .attributeBuilder()
               .withName(ATTR_CREATOR)
               .withDescription("The entity address of the person who created the comment.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(
            Definitions
               .attributeBuilder()
               .withName(ATTR_COMMENT)
               .withDescription("The comment.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         ;
   /**
    * Built from DEFINITION_BUILDER during class initialisation, so it must stay below that field.
    */
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();
   
   private String _commentId;
   private String _journalEntryId;
   private Date _created;
   private String _creator;
   private String _comment;
   
   
   public JournalEntryCommentDescriptor() {
   }

   /**
    * Strings are immutable, but the Date is copied as a reference. Both instances then share one
    * Date object, and calling setTime on it changes both. A null argument throws
    * NullPointerException.
    */
   public JournalEntryCommentDescriptor(JournalEntryCommentDescriptor copy) {
      _commentId = copy._commentId;
      _journalEntryId = copy._journalEntryId;
      _created = copy._created;
      _creator = copy._creator;
      _comment = copy._comment;
   }

   /**
    * Keys absent from the map give null to each coerce. The created value is cast to Date, and the
    * other four values to String. A null map throws NullPointerException.
    */
   public JournalEntryCommentDescriptor(Map<String,Object> map) {
      _commentId = (String)TYPE_COMMENTID.coerce(map.get(ATTR_COMMENTID));
      _journalEntryId = (String)TYPE_JOURNALENTRYID.coerce(map.get(ATTR_JOURNALENTRYID));
      _created = (Date)TYPE_CREATED.coerce(map.get(ATTR_CREATED));
      _creator = (String)TYPE_CREATOR.coerce(map.get(ATTR_CREATOR));
      _comment = (String)TYPE_COMMENT.coerce(map.get(ATTR_COMMENT));
      
   }
   
   protected boolean canEqual(Object other) {
      return other instanceof JournalEntryCommentDescriptor;
   }
   /**
    * Date.equals compares the millisecond values, so two distinct Date objects for the same
    * instant count as equal. Nulls match only other nulls.
    */
   public boolean equals(Object o) {
      if (o == this)
         return true;
      if (!(o instanceof JournalEntryCommentDescriptor))
         return false;
      
      JournalEntryCommentDescriptor other = (JournalEntryCommentDescriptor)o;
      // Calls the other object's canEqual so that a subclass which narrows canEqual also stays
      // unequal when the comparison runs in the other direction.
      if (!other.canEqual(this))
         return false;
      
      String this_commentId = this._commentId;
      String other_commentId = other._commentId;

      if (this_commentId == null ? other_commentId != null : !this_commentId.equals(other_commentId))
         return false;

      String this_journalEntryId = this._journalEntryId;
      String other_journalEntryId = other._journalEntryId;

      if (this_journalEntryId == null ? other_journalEntryId != null : !this_journalEntryId.equals(other_journalEntryId))
         return false;

      Date this_created = this._created;
      Date other_created = other._created;

      if (this_created == null ? other_created != null : !this_created.equals(other_created))
         return false;

      String this_creator = this._creator;
      String other_creator = other._creator;

      if (this_creator == null ? other_creator != null : !this_creator.equals(other_creator))
         return false;

      String this_comment = this._comment;
      String other_comment = other._comment;

      if (this_comment == null ? other_comment != null : !this_comment.equals(other_comment)) {
         return false;
      }
      
      return true;
   }

   public String getComment() {
      return this._comment;
   }

   public String getCommentId() {
      return this._commentId;
   }

   /**
    * Returns the stored Date itself, not a copy; changing it changes this instance and its hash.
    */
   public Date getCreated() {
      return this._created;
   }

   public String getCreator() {
      return this._creator;
   }

   public String getJournalEntryId() {
      return this._journalEntryId;
   }

   /**
    * Same fold as in equals order: result = result * 59 + fieldHash, with 43 for null, and int
    * overflow wrapping. Date.hashCode is derived from the millisecond value, which keeps it
    * consistent with Date.equals.
    */
   public int hashCode() {
      int PRIME = 59;
      int result = 1;
      String $_commentId = this._commentId;

      result = result * PRIME + ($_commentId == null ? 43 : $_commentId.hashCode());

      String $_journalEntryId = this._journalEntryId;

      result = result * PRIME + ($_journalEntryId == null ? 43 : $_journalEntryId.hashCode());

      Date $_created = this._created;

      result = result * PRIME + ($_created == null ? 43 : $_created.hashCode());

      String $_creator = this._creator;

      result = result * PRIME + ($_creator == null ? 43 : $_creator.hashCode());

      String $_comment = this._comment;

      result = result * PRIME + ($_comment == null ? 43 : $_comment.hashCode());

      return result;
   }
   
   public JournalEntryCommentDescriptor setComment(String _comment) {
      this._comment = _comment;
      return this;
   }

   public JournalEntryCommentDescriptor setCommentId(String _commentId) {
      this._commentId = _commentId;
      return this;
   }

   /**
    * Stores the caller's Date reference, so later changes the caller makes to that Date show up
    * here. Like the other setters, it returns this for chaining.
    */
   public JournalEntryCommentDescriptor setCreated(Date _created) {
      this._created = _created;
      return this;
   }

   public JournalEntryCommentDescriptor setCreator(String _creator) {
      this._creator = _creator;
      return this;
   }

   public JournalEntryCommentDescriptor setJournalEntryId(String _journalEntryId) {
      this._journalEntryId = _journalEntryId;
      return this;
   }

   /**
    * Writes all five keys, including nulls. The Date object itself is put into the map, so the map
    * and this instance share it. A capacity of 5 fits five entries without a resize.
    */
   public Map<String,Object> toMap() {
      Map<String,Object> map = new HashMap<String,Object>(5);
      map.put(ATTR_COMMENTID, _commentId);
      map.put(ATTR_JOURNALENTRYID, _journalEntryId);
      map.put(ATTR_CREATED, _created);
      map.put(ATTR_CREATOR, _creator);
      map.put(ATTR_COMMENT, _comment);
      return map;
   }

   /**
    * The created value is printed with Date.toString, which formats it in the JVM's default time
    * zone.
    */
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("JournalEntryCommentDescriptor");
      sb.append("(_commentId=").append(this._commentId);
      sb.append(", _journalEntryId=").append(this._journalEntryId);
      sb.append(", _created=").append(this._created);
      sb.append(", _creator=").append(this._creator);
      sb.append(", _comment=").append(this._comment);
      sb.append(")");
      return sb.toString();
   }
}
