/*
 * Holds six values (workflowId, id, triggeredBy, status, executedOn, eventData) and the metadata
 * that lets generic code handle them. TYPE describes the six attributes and turns a Map into an
 * instance through the Map constructor. That constructor runs each raw value through the matching
 * per-field AttributeType. toMap goes the other way under the same key names. DEFINITION is a
 * separate descriptive schema of the same attributes, built once during class initialization from
 * DEFINITION_BUILDER.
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
 * Lombok generates getters, setters, equals, hashCode and toString over the six underscore fields.
 * Prefix "_" strips the underscore, so the accessors are getWorkflowId, setStatus and so on. chain
 * = true makes each setter return this, so calls can be strung together. callSuper = false means
 * equality and hashing compare only these six fields.
 */
@lombok.Data
@lombok.EqualsAndHashCode(callSuper = false)
@lombok.experimental.Accessors(chain = true, prefix = "_")
public class WorkflowHistoryDescriptor implements Mappable {

    /**
     * Type name returned by TYPE's getRepresentation, used in its coercion error message, and
     * given to the definition builder.
     */
    public static final String NAME = "WorkflowHistoryDescriptor";

    /**
     * The two values named in TYPE_STATUS and in the status attribute's enum in the definition;
     * _status is a plain String, so comparisons against it use these strings.
     */
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_FAILED = "FAILED";

    public static final String ATTR_WORKFLOWID = "workflowId";
    public static final String ATTR_ID = "id";
    public static final String ATTR_TRIGGEREDBY = "triggeredBy";
    public static final String ATTR_STATUS = "status";
    public static final String ATTR_EXECUTEDON = "executedOn";
    public static final String ATTR_EVENTDATA = "eventData";

    /**
     * Per-attribute types the Map constructor uses to coerce each raw value. They must be
     * initialized before TYPE, because TYPE's attribute map reads them while it is being
     * constructed, and Guava's ImmutableMap rejects null values.
     */
    public static final AttributeType TYPE_WORKFLOWID = AttributeTypes.parse("string");
    public static final AttributeType TYPE_ID = AttributeTypes.parse("string");
    public static final AttributeType TYPE_TRIGGEREDBY = AttributeTypes.parse("string");
    public static final AttributeType TYPE_STATUS = AttributeTypes.enumOf(Arrays.asList(STATUS_SUCCESS, STATUS_FAILED));
    public static final AttributeType TYPE_EXECUTEDON = AttributeTypes.parse("timestamp");
    public static final AttributeType TYPE_EVENTDATA = AttributeTypes.parse("string");

    /**
     * Describes this class as an object type to code that works with AttributeType generically.
     * The is* methods report object only, asObject returns this same instance, and the collection
     * and enum views return null.
     */
    public static final AttributeType.ObjectType TYPE =
        new AttributeType.ObjectType() {
            // Built once when TYPE is constructed. Guava's ImmutableMap keeps insertion order, so
            // the attributes come out as workflowId, id, triggeredBy, status, executedOn,
            // eventData, and callers cannot modify the returned map.
            private final Map<String, AttributeType> attributes = 
                ImmutableMap.<String, AttributeType>builder()
				.put(ATTR_WORKFLOWID, WorkflowHistoryDescriptor.TYPE_WORKFLOWID)
				.put(ATTR_ID, WorkflowHistoryDescriptor.TYPE_ID)
				.put(ATTR_TRIGGEREDBY, WorkflowHistoryDescriptor.TYPE_TRIGGEREDBY)
				.put(ATTR_STATUS, WorkflowHistoryDescriptor.TYPE_STATUS)
				.put(ATTR_EXECUTEDON, WorkflowHistoryDescriptor.TYPE_EXECUTEDON)
				.put(ATTR_EVENTDATA, WorkflowHistoryDescriptor.TYPE_EVENTDATA)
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

            // Null passes through as null, and an existing instance is returned as the same
            // object, not copied. A Map is converted through the Map constructor, so its values
            // must be coercible by the per-field types. Anything else, such as a String, fails
            // with IllegalArgumentException.
            @Override
            public Object coerce(Object value) {
                if (value == null) {
                    return null;
                }
                else if (value instanceof WorkflowHistoryDescriptor) {
                    return value;
                }
                else if (value instanceof Map) {
                    // The raw cast is unchecked; only the six attribute keys are read from the
                    // Map, and any other keys are ignored.
                    return new WorkflowHistoryDescriptor((Map) value);
                }
                throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
            }

            @Override
            public Map<String, AttributeType> getAttributes() {
                return attributes;
            }

            @Override
            public Type getJavaType() {
                return WorkflowHistoryDescriptor.class;
            }

            @Override
            public RawType getRawType() {
                return RawType.OBJECT;
            }

            @Override
            public String getRepresentation() {
                return NAME;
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
     * Schema description of the same six attributes. workflowId and triggeredBy are the only ones
     * not marked optional(). The status type is given both as an enum string and as explicit enum
     * values, and both list the same two strings as TYPE_STATUS.
     */
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
        Definitions.typeBuilder()
        	.withName(NAME)
        	.withDescription("Describes a workflow&#x27;s history descriptor.")
        	.withVersion("1.0")
        	.withEnhances("")
        	.addAttribute(
        		Definitions
        		.attributeBuilder()
        		.withName(ATTR_WORKFLOWID)
        		.withDescription("The ID of the Workflow entity.")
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
        		.withName(ATTR_ID)
        		.withDescription("The time ID of the record.")
        		.withType("string")
        		.optional()
        		.withMin("")
        		.withMax("")
        		.withDefaultValue("")
        		.withUnit("")
        		.build()
        	)
        	.addAttribute(
        		Definitions
        		.attributeBuilder()
        		.withName(ATTR_TRIGGEREDBY)
        		.withDescription("The entity address that triggered the workflow.")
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
        		.withName(ATTR_STATUS)
        		.withDescription("The status of the execution of workflow.")
        		.withType("enum<SUCCESS,FAILED>")
        		.optional()
        		.addEnumValue("SUCCESS")
        		.addEnumValue("FAILED")
        		.withMin("")
        		.withMax("")
        		.withDefaultValue("")
        		.withUnit("")
        		.build()
        	)
        	.addAttribute(
        		Definitions
        		.attributeBuilder()
        		.withName(ATTR_EXECUTEDON)
        		.withDescription("The time workflow was executed.")
        		.withType("timestamp")
        		.optional()
        		.withMin("")
        		.withMax("")
        		.withDefaultValue("")
        		.withUnit("")
        		.build()
        	)
        	.addAttribute(
        		Definitions
        		.attributeBuilder()
        		.withName(ATTR_EVENTDATA)
        		.withDescription("The workflow event data.")
        		.withType("string")
        		.optional()
        		.withMin("")
        		.withMax("")
        		.withDefaultValue("")
        		.withUnit("")
        		.build()
        	)
            ;

    /**
     * Built once during class initialization, which runs after DEFINITION_BUILDER is set because
     * this field is declared later in the class.
     */
    public static final TypeDefinition DEFINITION =
            DEFINITION_BUILDER.build();

    /**
     * All six start as null; the no-argument constructor leaves them so until setters or the Map
     * constructor fill them.
     */
    private String _workflowId;
    private String _id;
    private String _triggeredBy;
    private String _status;
    private java.util.Date _executedOn;
    private String _eventData;

    public WorkflowHistoryDescriptor() {}

    /**
     * Field-by-field copy; copy must not be null. The Strings are immutable, but _executedOn ends
     * up as the same Date object, so mutating it through one instance shows in the other.
     */
    public WorkflowHistoryDescriptor(WorkflowHistoryDescriptor copy) {
        _workflowId = copy._workflowId;
        _id = copy._id;
        _triggeredBy = copy._triggeredBy;
        _status = copy._status;
        _executedOn = copy._executedOn;
        _eventData = copy._eventData;
    }

    /**
     * Reads each value by a literal key that matches its ATTR_ constant, then casts the coerced
     * result to the field type. A coerced value of another class throws ClassCastException. data
     * must not be null; for a missing key, standard maps pass null to coerce.
     */
    public WorkflowHistoryDescriptor(Map<String, Object> data) {
        this._workflowId = (String) WorkflowHistoryDescriptor.TYPE_WORKFLOWID.coerce(data.get("workflowId"));
        this._id = (String) WorkflowHistoryDescriptor.TYPE_ID.coerce(data.get("id"));
        this._triggeredBy = (String) WorkflowHistoryDescriptor.TYPE_TRIGGEREDBY.coerce(data.get("triggeredBy"));
        this._status = (String) WorkflowHistoryDescriptor.TYPE_STATUS.coerce(data.get("status"));
        this._executedOn = (java.util.Date) WorkflowHistoryDescriptor.TYPE_EXECUTEDON.coerce(data.get("executedOn"));
        this._eventData = (String) WorkflowHistoryDescriptor.TYPE_EVENTDATA.coerce(data.get("eventData"));
    }

    @Override
    public Map<String, Object> toMap() {
        // Capacity 6 gives a table of 8 slots with a resize threshold of 0.75 × 8 = 6, so the six
        // puts never trigger a resize. HashMap accepts null values, so every key is present even
        // for unset fields, and key order is not kept.
        Map<String, Object> map = new HashMap<String, Object>(6);
		map.put("workflowId", _workflowId);
		map.put("id", _id);
		map.put("triggeredBy", _triggeredBy);
		map.put("status", _status);
		map.put("executedOn", _executedOn);
		map.put("eventData", _eventData);
        return map;
    }

}
