/*
 * Holds the fields of one call and converts them to and from a map keyed by attribute name. It
 * also publishes a runtime description of those fields. The static block runs first and builds one
 * AttributeType per field, then TYPE, then DEFINITION from DEFINITION_BUILDER. The map constructor
 * looks up each field's AttributeType to coerce raw values, and TYPE.coerce calls back into that
 * constructor to turn a Map into an instance. equals, canEqual and hashCode together define
 * equality over all six fields, and a subclass can extend that equality without breaking symmetry.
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
import java.util.HashMap;
import java.util.Map;

/**
 * Setters return this so calls can chain, e.g. new
 * CallDescriptor().setCallType(CALLTYPE_OUTGOING).setCallState(CALLSTATE_RECEIVED).
 */
public class CallDescriptor implements Mappable {

   /**
    * The CALLTYPE_ and CALLSTATE_ strings match the enum values built in the static block, and the
    * ATTR_ names match the keys used by the map constructor and toMap. Those methods repeat the
    * keys as literals, so a renamed key must change in every place.
    */
   public static final String CALLTYPE_INCOMING = "INCOMING";
   public static final String CALLTYPE_OUTGOING = "OUTGOING";
   public static final String CALLTYPE_PRIVATE = "PRIVATE";
   public static final String ATTR_SIPCALLID = "sipCallId";
   public static final String ATTR_SIPCALLINDEX = "sipCallIndex";
   public static final String ATTR_CALLFROM = "callFrom";
   public static final String ATTR_CALLTYPE = "callType";
   public static final String ATTR_CALLTO = "callTo";
   public static final String CALLSTATE_UNREACHABLE = "UNREACHABLE";
   public static final String CALLSTATE_RECEIVED = "RECEIVED";
   public static final String ATTR_CALLSTATE = "callState";
   public static final String CALLSTATE_ESTABLISHED = "ESTABLISHED";
   public static final String CALLSTATE_ENDED = "ENDED";
   public static final String CALLSTATE_HANGUP = "HANGUP";
   public static final String CALLSTATE_REJECTED = "REJECTED";
   public static final String CALLSTATE_FAILED = "FAILED";
   public static final String NAME = "CallDescriptor";
   /**
    * Assigned once in the static block. The map constructor depends on them, and class
    * initialization sets them before any instance can be built.
    */
   public static final AttributeType TYPE_SIPCALLID;
   public static final AttributeType TYPE_SIPCALLINDEX;
   public static final AttributeType TYPE_CALLTYPE;
   public static final AttributeType TYPE_CALLTO;
   public static final AttributeType TYPE_CALLFROM;
   public static final AttributeType TYPE_CALLSTATE;
   public static final AttributeType.ObjectType TYPE;
   /**
    * Protected so that a subclass can continue from this builder when it describes its own type.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;
   public static final TypeDefinition DEFINITION;
   /**
    * Any field may be null. The no-arg constructor leaves all six unset, and equals, hashCode and
    * toString handle null for each.
    */
   private String _sipCallId;
   private Integer _sipCallIndex;
   private String _callType;
   private Map<String, Object> _callTo;
   private Map<String, Object> _callFrom;
   private String _callState;

   public CallDescriptor() {
   }

   /**
    * Copies field references, so the copy and the source share the same callTo and callFrom map
    * instances, and changes to those maps' entries show through both objects.
    */
   public CallDescriptor(CallDescriptor copy) {
      this._sipCallId = copy._sipCallId;
      this._sipCallIndex = copy._sipCallIndex;
      this._callType = copy._callType;
      this._callTo = copy._callTo;
      this._callFrom = copy._callFrom;
      this._callState = copy._callState;
   }

   /**
    * Reads each key and passes its value through that field's AttributeType.coerce, then casts the
    * result to the field's Java type. Keys other than these six are ignored, and a null map throws
    * NullPointerException at the first get.
    */
   public CallDescriptor(Map<String, Object> map) {
      this._sipCallId = (String)TYPE_SIPCALLID.coerce(map.get("sipCallId"));
      this._sipCallIndex = (Integer)TYPE_SIPCALLINDEX.coerce(map.get("sipCallIndex"));
      this._callType = (String)TYPE_CALLTYPE.coerce(map.get("callType"));
      // The contact fields are kept as raw maps, so whatever TYPE_CALLTO and TYPE_CALLFROM coerce
      // to is cast to Map here.
      this._callTo = (Map)TYPE_CALLTO.coerce(map.get("callTo"));
      this._callFrom = (Map)TYPE_CALLFROM.coerce(map.get("callFrom"));
      this._callState = (String)TYPE_CALLSTATE.coerce(map.get("callState"));
   }

   /**
    * Builds a new HashMap on each call with all six keys present, even when a value is null. The
    * subclass adds its own entries to the returned map, so it has to stay mutable.
    */
   public Map<String, Object> toMap() {
      HashMap m = new HashMap(6);
      m.put("sipCallId", this._sipCallId);
      m.put("sipCallIndex", this._sipCallIndex);
      m.put("callType", this._callType);
      m.put("callTo", this._callTo);
      m.put("callFrom", this._callFrom);
      m.put("callState", this._callState);
      return m;
   }

   /**
    * Compares the six fields with null-safe equality and returns false at the first mismatch. The
    * other.canEqual(this) step keeps equality symmetric with subclasses: base.equals(record)
    * passes the instanceof test, but record.canEqual(base) is false, so both directions give
    * false.
    */
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof CallDescriptor)) {
         return false;
      } else {
         CallDescriptor other = (CallDescriptor)o;
         if(!other.canEqual(this)) {
            return false;
         } else {
            // Each labelled block acts as an early exit: breaking out means the field matched, and
            // falling through reaches return false.
            label95: {
               Integer this$_sipCallIndex = this._sipCallIndex;
               Integer other$_sipCallIndex = other._sipCallIndex;
               if(this$_sipCallIndex == null) {
                  if(other$_sipCallIndex == null) {
                     break label95;
                  }
               } else if(this$_sipCallIndex.equals(other$_sipCallIndex)) {
                  break label95;
               }

               return false;
            }

            Object this$_sipCallId = this._sipCallId;
            Object other$_sipCallId = other._sipCallId;
            if(this$_sipCallId == null) {
               if(other$_sipCallId != null) {
                  return false;
               }
            } else if(!this$_sipCallId.equals(other$_sipCallId)) {
               return false;
            }

            label81: {
               Object this$_callType = this._callType;
               Object other$_callType = other._callType;
               if(this$_callType == null) {
                  if(other$_callType == null) {
                     break label81;
                  }
               } else if(this$_callType.equals(other$_callType)) {
                  break label81;
               }

               return false;
            }

            Object this$_callTo = this._callTo;
            Object other$_callTo = other._callTo;
            if(this$_callTo == null) {
               if(other$_callTo != null) {
                  return false;
               }
            } else if(!this$_callTo.equals(other$_callTo)) {
               return false;
            }

            label67: {
               Object this$_callFrom = this._callFrom;
               Object other$_callFrom = other._callFrom;
               if(this$_callFrom == null) {
                  if(other$_callFrom == null) {
                     break label67;
                  }
               } else if(this$_callFrom.equals(other$_callFrom)) {
                  break label67;
               }

               return false;
            }

            Object this$_callState = this._callState;
            Object other$_callState = other._callState;
            if(this$_callState == null) {
               if(other$_callState != null) {
                  return false;
               }
            } else if(!this$_callState.equals(other$_callState)) {
               return false;
            }

            return true;
         }
      }
   }

   /**
    * Subclasses override this to narrow which objects may be equal, and it must agree with the
    * instanceof test in their equals.
    */
   protected boolean canEqual(Object other) {
      return other instanceof CallDescriptor;
   }

   /**
    * Folds the same six fields that equals compares, starting with sipCallIndex, as result =
    * result * 59 + fieldHash, with 43 standing for null. With every field null the steps go
    * 1*59+43 = 102, then 102*59+43 = 6061, and so on, and int arithmetic wraps on overflow.
    */
   public int hashCode() {
      byte result = 1;
      Integer $_sipCallIndex = this._sipCallIndex;
      int result1 = result * 59 + ($_sipCallIndex == null?43:$_sipCallIndex.hashCode());
      Object $_sipCallId = this._sipCallId;
      result1 = result1 * 59 + ($_sipCallId == null?43:$_sipCallId.hashCode());
      Object $_callType = this._callType;
      result1 = result1 * 59 + ($_callType == null?43:$_callType.hashCode());
      Object $_callTo = this._callTo;
      result1 = result1 * 59 + ($_callTo == null?43:$_callTo.hashCode());
      Object $_callFrom = this._callFrom;
      result1 = result1 * 59 + ($_callFrom == null?43:$_callFrom.hashCode());
      Object $_callState = this._callState;
      result1 = result1 * 59 + ($_callState == null?43:$_callState.hashCode());
      return result1;
   }

   /**
    * Prints the raw field values, and the contact maps appear through their own toString.
    */
   public String toString() {
      return "CallDescriptor(_sipCallId=" + this._sipCallId + ", _sipCallIndex=" + this._sipCallIndex + ", _callType=" + this._callType + ", _callTo=" + this._callTo + ", _callFrom=" + this._callFrom + ", _callState=" + this._callState + ")";
   }

   public String getSipCallId() {
      return this._sipCallId;
   }

   public Integer getSipCallIndex() {
      return this._sipCallIndex;
   }

   public String getCallType() {
      return this._callType;
   }

   public Map<String, Object> getCallTo() {
      return this._callTo;
   }

   public Map<String, Object> getCallFrom() {
      return this._callFrom;
   }

   public String getCallState() {
      return this._callState;
   }

   /**
    * Each setter assigns without any check, so a value outside the enum types is only caught when
    * it passes through coerce.
    */
   public CallDescriptor setSipCallId(String _sipCallId) {
      this._sipCallId = _sipCallId;
      return this;
   }

   public CallDescriptor setSipCallIndex(Integer _sipCallIndex) {
      this._sipCallIndex = _sipCallIndex;
      return this;
   }

   public CallDescriptor setCallType(String _callType) {
      this._callType = _callType;
      return this;
   }

   public CallDescriptor setCallTo(Map<String, Object> _callTo) {
      this._callTo = _callTo;
      return this;
   }

   public CallDescriptor setCallFrom(Map<String, Object> _callFrom) {
      this._callFrom = _callFrom;
      return this;
   }

   public CallDescriptor setCallState(String _callState) {
      this._callState = _callState;
      return this;
   }

   static {
      // Runs once when the class initializes: the field types first, then TYPE, whose initializer
      // reads them, then the definition. If TYPE were built before the field types were set, it
      // would pass nulls to ImmutableMap.Builder, which rejects null values.
      TYPE_SIPCALLID = AttributeTypes.parse("string");
      TYPE_SIPCALLINDEX = AttributeTypes.parse("int");
      // callType accepts only the three CALLTYPE_ strings, which this list repeats as literals.
      TYPE_CALLTYPE = AttributeTypes.enumOf(Arrays.asList(new String[]{"INCOMING", "PRIVATE", "OUTGOING"}));
      // Both contact fields use the type named PhoneContact, which AttributeTypes.parse resolves
      // by name.
      TYPE_CALLTO = AttributeTypes.parse("PhoneContact");
      TYPE_CALLFROM = AttributeTypes.parse("PhoneContact");
      TYPE_CALLSTATE = AttributeTypes.enumOf(Arrays.asList(new String[]{"UNREACHABLE", "RECEIVED", "ESTABLISHED", "FAILED", "REJECTED", "HANGUP", "ENDED"}));
      // An object type whose immutable attribute map lists the six fields under the same keys that
      // toMap writes. The map is built once in the instance initializer.
      TYPE = new AttributeType.ObjectType() {
         private final Map<String, AttributeType> attributes;

         {
            ImmutableMap.Builder builder = ImmutableMap.builder();
            builder.put("sipCallId", CallDescriptor.TYPE_SIPCALLID).put("sipCallIndex", CallDescriptor.TYPE_SIPCALLINDEX).put("callType", CallDescriptor.TYPE_CALLTYPE).put("callTo", CallDescriptor.TYPE_CALLTO).put("callFrom", CallDescriptor.TYPE_CALLFROM).put("callState", CallDescriptor.TYPE_CALLSTATE);
            this.attributes = builder.build();
         }

         public RawType getRawType() {
            return RawType.OBJECT;
         }

         public Map<String, AttributeType> getAttributes() {
            return this.attributes;
         }

         public Type getJavaType() {
            return CallDescriptor.class;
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

         public String getRepresentation() {
            return "CallDescriptor";
         }

         // Null comes back as null, and any CallDescriptor, including a subclass instance, is
         // returned unchanged. A Map becomes a new CallDescriptor through the map constructor. Any
         // other value, such as a String, throws IllegalArgumentException naming that value.
         public Object coerce(Object value) {
            if(value == null) {
               return null;
            } else if(value instanceof CallDescriptor) {
               return value;
            } else if(value instanceof Map) {
               return new CallDescriptor((Map)value);
            } else {
               throw new IllegalArgumentException("Can\'t coerce " + value + " to " + "CallDescriptor");
            }
         }
      };
      // Declares the six attributes in the same order as TYPE, with type strings matching the
      // parse and enumOf calls above. sipCallId, sipCallIndex and callState are marked optional,
      // while callType, callTo and callFrom are not.
      DEFINITION_BUILDER = Definitions.typeBuilder().withName("CallDescriptor").withDescription("Describes a call session between an Instant Connect entity and another party.").withVersion("1.0").withEnhances("").addAttribute(Definitions.attributeBuilder().withName("sipCallId").withDescription("An ID that uniquely represents the call. Used only when facilitated through a SIP gateway/call manager (i.e., a PSTN telephone call).").withType("string").optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()).addAttribute(Definitions.attributeBuilder().withName("sipCallIndex").withDescription("In internally-used value that identifies the call within an ICE Telephony server. For internal use only.").withType("int").optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()).addAttribute(Definitions.attributeBuilder().withName("callType").withDescription("The type of call. INCOMING means the call originated from the PSTN and terminates at an ICE entity (Channel or Person). PRIVATE means the call occurs between Instant Connect users and does not use the PSTN. OUTGOING means the call originated from an Instant Connect user (Person entity) and terminates at the PSTN.").withType("enum<INCOMING,PRIVATE,OUTGOING>").addEnumValue("INCOMING").addEnumValue("PRIVATE").addEnumValue("OUTGOING").withMin("").withMax("").withDefaultValue("").withUnit("").build()).addAttribute(Definitions.attributeBuilder().withName("callTo").withDescription("A PhoneContact object that describes the callee (receiving party), either a Person, or Channel.").withType("PhoneContact").withMin("").withMax("").withDefaultValue("").withUnit("").build()).addAttribute(Definitions.attributeBuilder().withName("callFrom").withDescription("A PhoneContact object that describes the caller (calling party).").withType("PhoneContact").withMin("").withMax("").withDefaultValue("").withUnit("").build()).addAttribute(Definitions.attributeBuilder().withName("callState").withDescription("The current state of the call session. UNREACHABLE means the callee could not be reached because they are offline, or the number can&#x27;t be reached. This is a terminal state. RECEIVED indicates that the receiving party has been reached (ringing). Transitions to ESTABLISHED if they accept the call, REJECTED if they decline or FAILED if an error occurs. ESTABLISHED means the receiving party has accepted the call and a call session has been establish (the call is in progress). Transitions to HANGUP when either party chooses to end the call. FAILED indicates an error occurred while establishing the call. This is a terminal state. REJECTED means the receiving party was reached, but declined to accept the call. This is a terminal state. HANGUP indicates that one party has requested to end the call. Transitions to ENDED. ENDED means that an ESTABLISHED call was terminated. This is a terminal state.").withType("enum<UNREACHABLE,RECEIVED,ESTABLISHED,FAILED,REJECTED,HANGUP,ENDED>").optional().addEnumValue("UNREACHABLE").addEnumValue("RECEIVED").addEnumValue("ESTABLISHED").addEnumValue("FAILED").addEnumValue("REJECTED").addEnumValue("HANGUP").addEnumValue("ENDED").withMin("").withMax("").withDefaultValue("").withUnit("").build());
      // Built only after the builder is fully configured. A subclass continues from
      // DEFINITION_BUILDER, not from this result.
      DEFINITION = DEFINITION_BUILDER.build();
   }
}
