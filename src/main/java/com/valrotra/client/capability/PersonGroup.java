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
 * <p>
 * A model of a group of people. <br>
 * <br>
 * Person groups allow an administrator to perform certain 'bulk' operations on Person entities. That is, a<br>
 * group of Persons can be treated as a single entity.
 */
public interface PersonGroup extends Capability {
   /**
    * Capability namespace.
    */
   public static final String NAMESPACE = "persongroup";
   
   /**
    * Distinguished capability name.
    */
   public static final String NAME = "PersonGroup";

   /** Attribute keys. */
   public static final String ATTR_DESCRIPTION = "persongroup:description";
   public static final String ATTR_LDAPGROUP = "persongroup:ldapGroup";
   /**
    * managed is an optional Boolean, so getManaged can return null as well as true or false.
    */
   public static final String ATTR_MANAGED = "persongroup:managed";
   /**
    * metadata is a map<string>, so both keys and values are Strings, as getMetadata and
    * setMetadata type them.
    */
   public static final String ATTR_METADATA = "persongroup:metadata";
   /**
    * name is writable but not marked optional, unlike description.
    */
   public static final String ATTR_NAME = "persongroup:name";
   /**
    * organizationId is neither writable nor optional in DEFINITION, so the interface offers only a
    * getter for it.
    */
   public static final String ATTR_ORGANIZATIONID = "persongroup:organizationId";
   /**
    * The state attribute is read-only, and DEFINITION declares no setter for it. Its values are
    * limited to the seven STATE_ constants below, which must keep matching the enum values listed
    * in DEFINITION.
    */
   public static final String ATTR_STATE = "persongroup:state";

   /** Command names. */
   public static final String CMD_ADDPERSONS = "persongroup:AddPersons";
   /**
    * Each CMD_ constant repeats the NAME of its request class below and the method name in
    * DEFINITION. Change them together.
    */
   public static final String CMD_ASSIGNGROUPADMINISTRATORS = "persongroup:AssignGroupAdministrators";
   public static final String CMD_ASSIGNTOCHANNELS = "persongroup:AssignToChannels";
   /**
    * Delete removes only the group, and the Persons in it remain.
    */
   public static final String CMD_DELETE = "persongroup:Delete";
   public static final String CMD_LISTASSIGNEDCHANNELS = "persongroup:ListAssignedChannels";
   public static final String CMD_LISTGROUPADMINISTRATORS = "persongroup:ListGroupAdministrators";
   /**
    * ListPersons returns member IDs only. PagePersons returns whole Person entities plus a total
    * count.
    */
   public static final String CMD_LISTPERSONS = "persongroup:ListPersons";
   public static final String CMD_PAGEPERSONS = "persongroup:PagePersons";
   public static final String CMD_REMOVEFROMCHANNELS = "persongroup:RemoveFromChannels";
   public static final String CMD_REMOVEGROUPADMINISTRATORS = "persongroup:RemoveGroupAdministrators";
   public static final String CMD_REMOVEPERSONS = "persongroup:RemovePersons";

   /**
    * ACTIVE
    */
   public static final String STATE_ACTIVE = "ACTIVE";

   /**
    * EXPIRED
    */
   public static final String STATE_EXPIRED = "EXPIRED";

   /**
    * HIDDEN_ACTIVE
    */
   public static final String STATE_HIDDEN_ACTIVE = "HIDDEN_ACTIVE";

   /**
    * HIDDEN_INACTIVE
    */
   public static final String STATE_HIDDEN_INACTIVE = "HIDDEN_INACTIVE";

   /**
    * INACTIVE
    */
   public static final String STATE_INACTIVE = "INACTIVE";

   /**
    * NEW
    */
   public static final String STATE_NEW = "NEW";

   /**
    * STANDBY
    */
   public static final String STATE_STANDBY = "STANDBY";
   
   /**
    * A model of a group of people. <br>
    * <br>
    * Person groups allow an administrator to perform certain 'bulk' operations on Person entities. That is, a<br>
    * group of Persons can be treated as a single entity.
    */
   public static final CapabilityDefinition DEFINITION = 
   		Definitions.capabilityBuilder()
   			.withName("PersonGroup")
   			.withNamespace("persongroup")
   			.withDescription("A model of a group of people.\t\t\t\tPerson groups allow an administrator to perform certain &#x27;bulk&#x27; operations on Person entities. That is, a\t\tgroup of Persons can be treated as a single entity.")
   			.withVersion("1.0")
   			.addAttribute(
   					Definitions.attributeBuilder()
   						.withName("persongroup:name")
   						.withDescription("The human-readable name of this PersonGroup.")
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
   						.withName("persongroup:organizationId")
   						.withDescription("The ID to which this PersonGroup belongs.")
   						.withType("string")
   						.withMin("")
   						.withMax("")
   						.withDefaultValue("")
   						.withUnit("")
   						.build()
   			)
   			.addAttribute(
   					Definitions.attributeBuilder()
   						.withName("persongroup:state")
   						.withDescription("The platform-owned operational state of this PersonGroup.")
   						.withType("enum<NEW,ACTIVE,HIDDEN_ACTIVE,INACTIVE,HIDDEN_INACTIVE,STANDBY,EXPIRED>")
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
   						.withName("persongroup:description")
   						.withDescription("The human-readable description given to this PersonGroup.")
   						.withType("string")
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
   						.withName("persongroup:metadata")
   						.withDescription("A set of user-definable attribute-value pairs that may be used to provide additional information about the person group.")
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
   						.withName("persongroup:managed")
   						.withDescription("A flag indicating that PersonGroup is associated with an external UserGroup.")
   						.withType("boolean")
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
   						.withName("persongroup:ldapGroup")
   						.withDescription("External group this person group is assigned to")
   						.withType("string")
   						.writable()
   						.optional()
   						.withMin("")
   						.withMax("")
   						.withDefaultValue("")
   						.withUnit("")
   						.build()
   			)
   			.addMethod(
   					Definitions.methodBuilder()
   						.withName("persongroup:AddPersons")
   						.withDescription("Add Persons to a PersonGroup.")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("persons")
   									.withDescription("An array of IDs representing the Persons that should be added to this PersonGroup.")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addMethod(
   					Definitions.methodBuilder()
   						.withName("persongroup:RemovePersons")
   						.withDescription("Remove Persons from a PersonGroup.")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("persons")
   									.withDescription("An array of IDs representing the Persons that should be removed from this PersonGroup.")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addMethod(
   					Definitions.methodBuilder()
   						.withName("persongroup:ListPersons")
   						.withDescription("List Persons belonging to this PersonGroup.")
   						.addReturnValue(
   								Definitions.parameterBuilder()
   									.withName("persons")
   									.withDescription("An array of IDs representing the Persons that comprise this PersonGroup.")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addMethod(
   					Definitions.methodBuilder()
   						.withName("persongroup:PagePersons")
   						.withDescription("List Persons belonging to this PersonGroup.")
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
   									.withDescription("The size (in number of Person entities) to retrieve. When not specified, 10 will be used.")
   									.withType("int")
   									.build()
   						)
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("sortOrder")
   									.withDescription("An array of SortOrder objects defining the order in which returned Person entities will be enumerated. When two Person entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).")
   									.withType("list<SortOrder>")
   									.build()
   						)
   						.addReturnValue(
   								Definitions.parameterBuilder()
   									.withName("totalCount")
   									.withDescription("The total number of Person entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.")
   									.withType("long")
   									.build()
   						)
   						.addReturnValue(
   								Definitions.parameterBuilder()
   									.withName("pagingResults")
   									.withDescription("An array containing the current page of Person entities.  ")
   									.withType("list<Person>")
   									.build()
   						)
   						.build()
   			)
   			.addMethod(
   					Definitions.methodBuilder()
   						.withName("persongroup:Delete")
   						.withDescription("Delete a PersonGroup. Does not delete the Persons comprising the PersonGroup.")
   						.build()
   			)
   			.addMethod(
   					Definitions.methodBuilder()
   						.withName("persongroup:AssignGroupAdministrators")
   						.withDescription("Designate the persons to be the group&#x27;s administrator that allows one to update the group&#x27;s attributes and group membership.")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("persons")
   									.withDescription("An array of ID(s) representing the Person(s) that should be assigned as the group&#x27;s administrator(s).")
   									.withType("set<string>")
   									.build()
   						)
   						.addReturnValue(
   								Definitions.parameterBuilder()
   									.withName("persons")
   									.withDescription("An array of ID(s) representing the Person(s) that are assigned as the group&#x27;s administrator(s) during this request.")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addMethod(
   					Definitions.methodBuilder()
   						.withName("persongroup:RemoveGroupAdministrators")
   						.withDescription("Remove the persons to be the group&#x27;s administrator that allows one to update the group&#x27;s attributes and group membership.")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("persons")
   									.withDescription("An array of ID(s) representing the Person(s) that should be removed as the group&#x27;s administrator(s).")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addMethod(
   					Definitions.methodBuilder()
   						.withName("persongroup:ListGroupAdministrators")
   						.withDescription("Return a list of group administrators.")
   						.addReturnValue(
   								Definitions.parameterBuilder()
   									.withName("persons")
   									.withDescription("An array of ID(s) representing the Person(s) that are assigned as the group&#x27;s administrator(s).")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addMethod(
   					Definitions.methodBuilder()
   						.withName("persongroup:AssignToChannels")
   						.withDescription("Assign the current PersonGroup to the list of channels.  This API has the same effect as &#x27;chan:AssignPersonGroupsToChannel&#x27;")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("channels")
   									.withDescription("An array of ID(s) representing the Channel(s).")
   									.withType("set<string>")
   									.build()
   						)
   						.addReturnValue(
   								Definitions.parameterBuilder()
   									.withName("channels")
   									.withDescription("An array of IDs representing Channel(s) the current PersonGroup is just assigned to.")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addMethod(
   					Definitions.methodBuilder()
   						.withName("persongroup:RemoveFromChannels")
   						.withDescription("Remove the current PersonGroup from the list of channels.  This API has the same effect as &#x27;chan:RemovePersonGroupsFromChannel&#x27;")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("channels")
   									.withDescription("An array of ID(s) representing the Channel(s).")
   									.withType("set<string>")
   									.build()
   						)
   						.addReturnValue(
   								Definitions.parameterBuilder()
   									.withName("channels")
   									.withDescription("An array of IDs representing Channel(s) the current PersonGroup is just removed from.")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addMethod(
   					Definitions.methodBuilder()
   						.withName("persongroup:ListAssignedChannels")
   						.withDescription("Return a list of channel to which person group in assigned")
   						.addReturnValue(
   								Definitions.parameterBuilder()
   									.withName("channels")
   									.withDescription("An list of Channel objects to which this group of people is assigned.")
   									.withType("list<Channel>")
   									.build()
   						)
   						.build()
   			)
   			.addEvent(
   					Definitions.eventBuilder()
   						.withName("persongroup:PersonsAssignedToPersonGroup")
   						.withDescription("Emitted when persons are added to a PersonGroup.")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("persons")
   									.withDescription("The IDs of the Persons added to the PersonGroup.")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addEvent(
   					Definitions.eventBuilder()
   						.withName("persongroup:PersonsRemovedFromPersonGroup")
   						.withDescription("Emitted when persons are removed from the PersonGroup.")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("persons")
   									.withDescription("The IDs of the Persons removed from the PersonGroup.")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addEvent(
   					Definitions.eventBuilder()
   						.withName("persongroup:AddPersonsResponse")
   						.build()
   			)
   			.addEvent(
   					Definitions.eventBuilder()
   						.withName("persongroup:RemovePersonsResponse")
   						.build()
   			)
   			.addEvent(
   					Definitions.eventBuilder()
   						.withName("persongroup:ListPersonsResponse")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("persons")
   									.withDescription("An array of IDs representing the Persons that comprise this PersonGroup.")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addEvent(
   					Definitions.eventBuilder()
   						.withName("persongroup:PagePersonsResponse")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("totalCount")
   									.withDescription("The total number of Person entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.")
   									.withType("long")
   									.build()
   						)
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("pagingResults")
   									.withDescription("An array containing the current page of Person entities.  ")
   									.withType("list<Person>")
   									.build()
   						)
   						.build()
   			)
   			.addEvent(
   					Definitions.eventBuilder()
   						.withName("persongroup:DeleteResponse")
   						.build()
   			)
   			.addEvent(
   					Definitions.eventBuilder()
   						.withName("persongroup:AssignGroupAdministratorsResponse")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("persons")
   									.withDescription("An array of ID(s) representing the Person(s) that are assigned as the group&#x27;s administrator(s) during this request.")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addEvent(
   					Definitions.eventBuilder()
   						.withName("persongroup:RemoveGroupAdministratorsResponse")
   						.build()
   			)
   			.addEvent(
   					Definitions.eventBuilder()
   						.withName("persongroup:ListGroupAdministratorsResponse")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("persons")
   									.withDescription("An array of ID(s) representing the Person(s) that are assigned as the group&#x27;s administrator(s).")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addEvent(
   					Definitions.eventBuilder()
   						.withName("persongroup:AssignToChannelsResponse")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("channels")
   									.withDescription("An array of IDs representing Channel(s) the current PersonGroup is just assigned to.")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addEvent(
   					Definitions.eventBuilder()
   						.withName("persongroup:RemoveFromChannelsResponse")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("channels")
   									.withDescription("An array of IDs representing Channel(s) the current PersonGroup is just removed from.")
   									.withType("set<string>")
   									.build()
   						)
   						.build()
   			)
   			.addEvent(
   					Definitions.eventBuilder()
   						.withName("persongroup:ListAssignedChannelsResponse")
   						.addParameter(
   								Definitions.parameterBuilder()
   									.withName("channels")
   									.withDescription("An list of Channel objects to which this group of people is assigned.")
   									.withType("list<Channel>")
   									.build()
   						)
   						.build()
   			)
   			.build();
   

   /**
    * This event is emitted when persons are added to a PersonGroup.<br>
    * <br>
    * Name: <code>persongroup:PersonsAssignedToPersonGroup</code>
    */
   public static class PersonsAssignedToPersonGroupEvent extends com.valrotra.client.ClientEvent {
   
      /**
       * This is an emitted event, not a reply to a request. Its single attribute, "persons", holds
       * the IDs that were added.
       */
      public static final String NAME = "persongroup:PersonsAssignedToPersonGroup";
      
      public static final String ATTR_PERSONS = "persons";
      
      public static final com.valrotra.capability.definition.AttributeType TYPE_PERSONS = com.valrotra.capability.definition.AttributeTypes.parse("set<string>");
      
      public PersonsAssignedToPersonGroupEvent(String sourceAddress) {
         // The event type is fixed to NAME here, so only the source address can vary. The response
         // classes below instead take the type as a parameter.
         super(NAME, sourceAddress);
      }
      
      public PersonsAssignedToPersonGroupEvent(String sourceAddress, Map<String, Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }
      
      public PersonsAssignedToPersonGroupEvent(ClientEvent e) {
        // This copy constructor always gives the new event NAME as its type and ignores
        // e.getType(), so wrapping an event of any other type relabels it as a
        // PersonsAssignedToPersonGroup event. The attributes are copied into a new HashMap, so
        // adding or removing keys on this event leaves e's map alone. The copy is shallow, though,
        // and the persons set itself is shared by both events. HashMap's copy constructor throws
        // NullPointerException if e.getAttributes() returns null.
        super(NAME, e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
      }
   
      /**
       * The IDs of the Persons added to the PersonGroup.<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public Set<String> getPersons() {
         // The unchecked cast only verifies that the value is a Set, or null. The String element
         // type is erased, so a set holding other values fails later, with ClassCastException,
         // wherever an element is read as a String.
         return (Set<String>)this.getAttribute(ATTR_PERSONS);
      }
   
   }
   

   /**
    * This event is emitted when persons are removed from the PersonGroup.<br>
    * <br>
    * Name: <code>persongroup:PersonsRemovedFromPersonGroup</code>
    */
   public static class PersonsRemovedFromPersonGroupEvent extends com.valrotra.client.ClientEvent {
   
      /**
       * This is an emitted event, not a reply to a request. Its single attribute, "persons", holds
       * the IDs that were removed.
       */
      public static final String NAME = "persongroup:PersonsRemovedFromPersonGroup";
      
      public static final String ATTR_PERSONS = "persons";
      
      public static final com.valrotra.capability.definition.AttributeType TYPE_PERSONS = com.valrotra.capability.definition.AttributeTypes.parse("set<string>");
      
      public PersonsRemovedFromPersonGroupEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }
      
      public PersonsRemovedFromPersonGroupEvent(String sourceAddress, Map<String, Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }
      
      public PersonsRemovedFromPersonGroupEvent(ClientEvent e) {
        // Like the other event copy constructor, this one forces the type to NAME and copies the
        // attributes shallowly into a new HashMap.
        super(NAME, e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
      }
   
      /**
       * The IDs of the Persons removed from the PersonGroup.<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public Set<String> getPersons() {
         // Only the Set type is checked by the cast, so non-String elements surface as
         // ClassCastException when they are read.
         return (Set<String>)this.getAttribute(ATTR_PERSONS);
      }
   
   }
   

   /**
    * Generic event returned from a call to the AddPersons command.<br>
    * <br>
    * Name: <code>persongroup:AddPersonsResponse</code>
    */
   public static class AddPersonsResponse extends com.valrotra.client.ClientEvent {
   
      /**
       * The AddPersonsResponse event in DEFINITION has no parameters, so this response carries no
       * result data. The IDs actually added are listed by the separate
       * PersonsAssignedToPersonGroup event.
       */
      public static final String NAME = "persongroup:AddPersonsResponse";
      
      /**
       * The type comes from the caller and NAME is not applied. Pass NAME, or the type of the
       * received event, to get a response labelled for this command.
       */
      public AddPersonsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      public AddPersonsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      public AddPersonsResponse(ClientEvent e) {
        // Response copies keep e.getType() rather than NAME, unlike the event classes above.
        // Wrapping any event in AddPersonsResponse neither checks nor changes its type, so compare
        // getType() with NAME before trusting the wrapper. As with the events, the attribute map
        // is a shallow copy in a new HashMap.
        super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
      }
   
   }
   

   /**
    * The AddPersons command requests that one or more Persons be added to this PersonGroup.<br>
    * <br>
    * Name: <code>persongroup:AddPersons</code><br>
    * Since: 7
    */
   public static class AddPersonsRequest extends ClientRequest {
      public static final String NAME = "persongroup:AddPersons";
   
      /**
       * This is the API level from which AddPersons is available. All of the membership commands
       * use 7.
       */
      public static final int SINCE_API = 7;
   	
      /**
       * An array of IDs representing the Persons that should be added to this PersonGroup.<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public static final String ATTR_PERSONS = "persons";
      
      /**
       * TYPE_PERSONS mirrors the set<string> type of the persons parameter in DEFINITION. Because
       * it is a Set, duplicate IDs collapse to one before the request is built.
       */
      public static final AttributeType TYPE_PERSONS = AttributeTypes.parse("set<string>");
      public AddPersonsRequest() {
         // Every new instance starts out addressed to NAME. NAME repeats CMD_ADDPERSONS and the
         // method name in DEFINITION, so the three must change together.
         this.setCommand(NAME);
      }
      
      /**
       * An array of IDs representing the Persons that should be added to this PersonGroup.<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      @SuppressWarnings("unchecked")
    public Set<String> getPersons() {
         return (Set<String>)this.getAttribute(ATTR_PERSONS);
      }
      

      /**
       * An array of IDs representing the Persons that should be added to this PersonGroup.<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public void setPersons(Set<String> persons) {
      	// The value is stored under "persons", the same key that DEFINITION and the @Command
      	// parameters of addPersons use. Renaming one of them without the others splits them apart.
      	this.setAttribute(ATTR_PERSONS, persons);
      }
   	
   }
   

   /**
    * Generic event returned from a call to the RemovePersons command.<br>
    * <br>
    * Name: <code>persongroup:RemovePersonsResponse</code>
    */
   public static class RemovePersonsResponse extends com.valrotra.client.ClientEvent {
   
      /**
       * As with AddPersonsResponse, this response carries no data. The removed IDs are listed by
       * the PersonsRemovedFromPersonGroup event.
       */
      public static final String NAME = "persongroup:RemovePersonsResponse";
      
      public RemovePersonsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      public RemovePersonsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      public RemovePersonsResponse(ClientEvent e) {
        super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
      }
   
   }
   

   /**
    * The RemovePersons command requests that one or more Persons be removed from this PersonGroup.<br>
    * <br>
    * Name: <code>persongroup:RemovePersons</code><br>
    * Since: 7
    */
   public static class RemovePersonsRequest extends ClientRequest {
      public static final String NAME = "persongroup:RemovePersons";
   
      public static final int SINCE_API = 7;
   	
      /**
       * An array of IDs representing the Persons that should be removed from this PersonGroup.<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public static final String ATTR_PERSONS = "persons";
      
      public static final AttributeType TYPE_PERSONS = AttributeTypes.parse("set<string>");
      public RemovePersonsRequest() {
         // Every new instance starts out addressed to NAME, which repeats CMD_REMOVEPERSONS.
         this.setCommand(NAME);
      }
      
      /**
       * An array of IDs representing the Persons that should be removed from this PersonGroup.<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      @SuppressWarnings("unchecked")
    public Set<String> getPersons() {
         return (Set<String>)this.getAttribute(ATTR_PERSONS);
      }
      

      /**
       * An array of IDs representing the Persons that should be removed from this PersonGroup.<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public void setPersons(Set<String> persons) {
      	// The value is stored under "persons", which must keep matching the parameter name in
      	// DEFINITION.
      	this.setAttribute(ATTR_PERSONS, persons);
      }
   	
   }
   

   /**
    * Generic event returned from a call to the ListPersons command.<br>
    * <br>
    * Name: <code>persongroup:ListPersonsResponse</code>
    */
   public static class ListPersonsResponse extends com.valrotra.client.ClientEvent {
   
      public static final String NAME = "persongroup:ListPersonsResponse";
      
      public static final String ATTR_PERSONS = "persons";
      
      public static final com.valrotra.capability.definition.AttributeType TYPE_PERSONS = com.valrotra.capability.definition.AttributeTypes.parse("set<string>");
      
      public ListPersonsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      public ListPersonsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      public ListPersonsResponse(ClientEvent e) {
        super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
      }
   
      /**
       * An array of IDs representing the Persons that comprise this PersonGroup.<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public Set<String> getPersons() {
         // A Set promises no order. Use PagePersons with a sortOrder when the order matters.
         return (Set<String>)this.getAttribute(ATTR_PERSONS);
      }
   
   }
   

   /**
    * The ListPersons command requests a list of all Persons associated with this PersonGroup.<br>
    * <br>
    * Name: <code>persongroup:ListPersons</code><br>
    * Since: 7
    */
   public static class ListPersonsRequest extends ClientRequest {
      public static final String NAME = "persongroup:ListPersons";
   
      public static final int SINCE_API = 7;
   	
      /**
       * ListPersons takes no parameters and returns every member ID at once. For large groups,
       * PagePersonsRequest bounds each reply with a page size.
       */
      public ListPersonsRequest() {
         this.setCommand(NAME);
      }
   	
   }
   

   /**
    * Generic event returned from a call to the PagePersons command.<br>
    * <br>
    * Name: <code>persongroup:PagePersonsResponse</code>
    */
   public static class PagePersonsResponse extends com.valrotra.client.ClientEvent {
   
      /**
       * The response carries two attributes: totalCount, for the whole result, and pagingResults,
       * for just the requested page.
       */
      public static final String NAME = "persongroup:PagePersonsResponse";
      
      /**
       * The total number of Person entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.<br>
       * <br>
       * {@link TYPE_TOTALCOUNT}
       */
      public static final String ATTR_TOTALCOUNT = "totalCount";
      
      /**
       * totalCount is a long. The page count is totalCount divided by pageSize, rounded up. For
       * example, 25 Persons with pageSize 10 give 3 pages (numbers 0, 1 and 2). Plain integer
       * division 25 / 10 gives 2 and drops the last 5 Persons.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_TOTALCOUNT = com.valrotra.capability.definition.AttributeTypes.parse("long");
      
      /**
       * An array containing the current page of Person entities.<br>
       * <br>
       * {@link TYPE_PAGINGRESULTS}
       */
      public static final String ATTR_PAGINGRESULTS = "pagingResults";
      
      /**
       * PagePersons returns whole Person entities. ListPersons returns only Person IDs, as a
       * set<string>.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_PAGINGRESULTS = com.valrotra.capability.definition.AttributeTypes.parse("list<Person>");
      
      public PagePersonsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      public PagePersonsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      public PagePersonsResponse(ClientEvent e) {
        super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
      }
   
      /**
       * An array containing the current page of Person entities.<br>
       * <br>
       * {@link TYPE_PAGINGRESULTS}
       */
      @SuppressWarnings("unchecked")
    public List<Map<String, Object>> getPagingResults() {
         // Each entry is a full Person as a raw attribute map, not a typed model. Only the outer
         // List type is checked by the cast.
         return (List<Map<String, Object>>)this.getAttribute(ATTR_PAGINGRESULTS);
      }
      
   
      /**
       * The total number of Person entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.<br>
       * <br>
       * {@link TYPE_TOTALCOUNT}
       */
      public Long getTotalCount() {
         // The stored value has to be a Long or null. Any other Number, such as an Integer, throws
         // ClassCastException here and is not widened. A null passes through the cast, so unboxing
         // it to long at the call site throws NullPointerException.
         return (Long)this.getAttribute(ATTR_TOTALCOUNT);
      }
   
   }
   

   /**
    * The PagePersons command requests a list of all Persons associated with this PersonGroup with paging support and sort order support.<br>
    * <br>
    * Name: <code>persongroup:PagePersons</code><br>
    * Since: 7
    */
   public static class PagePersonsRequest extends ClientRequest {
      public static final String NAME = "persongroup:PagePersons";
   
      /**
       * This is the API level from which PagePersons is available.
       */
      public static final int SINCE_API = 7;
   	
      /**
       * The page number to retrieve. When not specified, 0 will be used.<br>
       * <br>
       * {@link TYPE_PAGENUMBER}
       */
      public static final String ATTR_PAGENUMBER = "pageNumber";
      
      /**
       * Pages are numbered from 0, which is both the default and the minimum. With pageSize 10,
       * pageNumber 2 asks for the 21st through 30th Person in sort order.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_PAGENUMBER = com.valrotra.capability.definition.AttributeTypes.parse("int");
      
      /**
       * A default value that is used if none is provided by the client.
       */
      public static final int ATTR_PAGENUMBER_DEFAULT = 0;
      
      /**
       * The minimum allowed value for this argument.
       */
      public static final int ATTR_PAGENUMBER_MIN = 0;
      
      /**
       * The size (in number of Person entities) to retrieve. When not specified, 10 will be used.<br>
       * <br>
       * {@link TYPE_PAGESIZE}
       */
      public static final String ATTR_PAGESIZE = "pageSize";
      
      /**
       * The minimum is 1, because a page of 0 Persons could never advance through the results.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_PAGESIZE = com.valrotra.capability.definition.AttributeTypes.parse("int");
      
      /**
       * A default value that is used if none is provided by the client.
       */
      public static final int ATTR_PAGESIZE_DEFAULT = 10;
      
      /**
       * The minimum allowed value for this argument.
       */
      public static final int ATTR_PAGESIZE_MIN = 1;
      
      /**
       * An array of SortOrder objects defining the order in which returned Person entities will be enumerated. When two Person entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).<br>
       * <br>
       * {@link TYPE_SORTORDER}
       */
      public static final String ATTR_SORTORDER = "sortOrder";
      
      /**
       * SortOrder has no typed wrapper in this class, so getSortOrder and setSortOrder deal in
       * lists of attribute maps.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_SORTORDER = com.valrotra.capability.definition.AttributeTypes.parse("list<SortOrder>");
      
      public PagePersonsRequest() {
         this.setCommand(NAME);
      }
      
      /**
       * The page number to retrieve. When not specified, 0 will be used.<br>
       * <br>
       * {@link TYPE_PAGENUMBER}
       */
      public Integer getPageNumber() {
         // The cast passes a null through unchanged. Unboxing the result into an int when the page
         // number was never set throws NullPointerException.
         return (Integer)this.getAttribute(ATTR_PAGENUMBER);
      }
      

      /**
       * The size (in number of Person entities) to retrieve. When not specified, 10 will be used.<br>
       * <br>
       * {@link TYPE_PAGESIZE}
       */
      public Integer getPageSize() {
         // As with getPageNumber, a missing value comes back as null, not as
         // ATTR_PAGESIZE_DEFAULT.
         return (Integer)this.getAttribute(ATTR_PAGESIZE);
      }
      

      /**
       * An array of SortOrder objects defining the order in which returned Person entities will be enumerated. When two Person entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).<br>
       * <br>
       * {@link TYPE_SORTORDER}
       */
      @SuppressWarnings("unchecked")
    public List<Map<String, Object>> getSortOrder() {
         return (List<Map<String, Object>>)this.getAttribute(ATTR_SORTORDER);
      }
      

      /**
       * The page number to retrieve. When not specified, 0 will be used.<br>
       * <br>
       * {@link TYPE_PAGENUMBER}
       */
      public void setPageNumber(Integer pageNumber) {
      	// This stores the value exactly as given. Null, negative numbers and page numbers past the
      	// last page are not rejected here. Nothing in this class applies ATTR_PAGENUMBER_DEFAULT
      	// or ATTR_PAGENUMBER_MIN.
      	this.setAttribute(ATTR_PAGENUMBER, pageNumber);
      }
   
      /**
       * The size (in number of Person entities) to retrieve. When not specified, 10 will be used.<br>
       * <br>
       * {@link TYPE_PAGESIZE}
       */
      public void setPageSize(Integer pageSize) {
      	// This stores the value exactly as given. A null, or a size of 0, which is below
      	// ATTR_PAGESIZE_MIN of 1, is not rejected here, and the default of 10 is not filled in by
      	// this class.
      	this.setAttribute(ATTR_PAGESIZE, pageSize);
      }
   
      /**
       * An array of SortOrder objects defining the order in which returned Person entities will be enumerated. When two Person entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).<br>
       * <br>
       * {@link TYPE_SORTORDER}
       */
      public void setSortOrder(List<Map<String, Object>> sortOrder) {
      	// Order in this list matters. The first entry is the primary sort, and each later entry
      	// only breaks ties left by the ones before it. Each SortOrder travels as a raw attribute
      	// map, not a typed object.
      	this.setAttribute(ATTR_SORTORDER, sortOrder);
      }
   	
   }
   

   /**
    * Generic event returned from a call to the Delete command.<br>
    * <br>
    * Name: <code>persongroup:DeleteResponse</code>
    */
   public static class DeleteResponse extends com.valrotra.client.ClientEvent {
   
      public static final String NAME = "persongroup:DeleteResponse";
      
      public DeleteResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      public DeleteResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      public DeleteResponse(ClientEvent e) {
        super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
      }
   
   }
   

   /**
    * The Delete command requests that the PersonGroup (not the Persons in the PersonGroup) be deleted.<br>
    * <br>
    * Name: <code>persongroup:Delete</code><br>
    * Since: 7
    */
   public static class DeleteRequest extends ClientRequest {
      public static final String NAME = "persongroup:Delete";
   
      public static final int SINCE_API = 7;
   	
      /**
       * Delete takes no parameters. It removes the PersonGroup only, and the Persons in it are not
       * deleted.
       */
      public DeleteRequest() {
         this.setCommand(NAME);
      }
   	
   }
   

   /**
    * Generic event returned from a call to the AssignGroupAdministrators command.<br>
    * <br>
    * Name: <code>persongroup:AssignGroupAdministratorsResponse</code>
    */
   public static class AssignGroupAdministratorsResponse extends com.valrotra.client.ClientEvent {
   
      /**
       * Unlike AddPersonsResponse, this response carries a persons attribute.
       */
      public static final String NAME = "persongroup:AssignGroupAdministratorsResponse";
      
      /**
       * An array of ID(s) representing the Person(s) that are assigned as the group&#x27;s administrator(s) during this request.<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public static final String ATTR_PERSONS = "persons";
      
      public static final com.valrotra.capability.definition.AttributeType TYPE_PERSONS = com.valrotra.capability.definition.AttributeTypes.parse("set<string>");
      
      public AssignGroupAdministratorsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      public AssignGroupAdministratorsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      public AssignGroupAdministratorsResponse(ClientEvent e) {
        super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
      }
   
      /**
       * An array of ID(s) representing the Person(s) that are assigned as the group&#x27;s administrator(s) during this request.<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public Set<String> getPersons() {
         // This set holds only the persons assigned during this request, which need not match the
         // set that was sent. ListGroupAdministratorsRequest returns the full current set of
         // administrators.
         return (Set<String>)this.getAttribute(ATTR_PERSONS);
      }
   
   }
   

   /**
    * The AssignGroupAdministrators command assigns the persons to be the group&#x27;s administrator that allows one to update the group&#x27;s attributes and group membership.<br>
    * <br>
    * Name: <code>persongroup:AssignGroupAdministrators</code><br>
    * Since: 11
    */
   public static class AssignGroupAdministratorsRequest extends ClientRequest {
      public static final String NAME = "persongroup:AssignGroupAdministrators";
   
      /**
       * The administrator and channel commands need API level 11, while the membership commands
       * need 7.
       */
      public static final int SINCE_API = 11;
   	
      /**
       * An array of ID(s) representing the Person(s) that should be assigned as the group&#x27;s administrator(s).<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public static final String ATTR_PERSONS = "persons";
      
      public static final com.valrotra.capability.definition.AttributeType TYPE_PERSONS = com.valrotra.capability.definition.AttributeTypes.parse("set<string>");
      
      public AssignGroupAdministratorsRequest() {
         // Every new instance starts out addressed to NAME, which repeats
         // CMD_ASSIGNGROUPADMINISTRATORS.
         this.setCommand(NAME);
      }
      
      /**
       * An array of ID(s) representing the Person(s) that should be assigned as the group&#x27;s administrator(s).<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      @SuppressWarnings("unchecked")
    public Set<String> getPersons() {
         // Only the Set type is checked by the cast, and the element type is erased.
         return (Set<String>)this.getAttribute(ATTR_PERSONS);
      }
      

      /**
       * An array of ID(s) representing the Person(s) that should be assigned as the group&#x27;s administrator(s).<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public void setPersons(Set<String> persons) {
      	this.setAttribute(ATTR_PERSONS, persons);
      }
   	
   }
   

   /**
    * Generic event returned from a call to the RemoveGroupAdministrators command.<br>
    * <br>
    * Name: <code>persongroup:RemoveGroupAdministratorsResponse</code>
    */
   public static class RemoveGroupAdministratorsResponse extends com.valrotra.client.ClientEvent {
   
      /**
       * The RemoveGroupAdministratorsResponse event in DEFINITION has no parameters. Unlike
       * AssignGroupAdministratorsResponse, it does not report which persons were removed.
       */
      public static final String NAME = "persongroup:RemoveGroupAdministratorsResponse";
      
      public RemoveGroupAdministratorsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      public RemoveGroupAdministratorsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      public RemoveGroupAdministratorsResponse(ClientEvent e) {
        super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
      }
   
   }
   

   /**
    * The RemoveGroupAdministrators command remove the administrators of the group.<br>
    * <br>
    * Name: <code>persongroup:RemoveGroupAdministrators</code><br>
    * Since: 11
    */
   public static class RemoveGroupAdministratorsRequest extends ClientRequest {
      public static final String NAME = "persongroup:RemoveGroupAdministrators";
   
      public static final int SINCE_API = 11;
   	
      /**
       * An array of ID(s) representing the Person(s) that should be removed as the group&#x27;s administrator(s).<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public static final String ATTR_PERSONS = "persons";
      
      public static final com.valrotra.capability.definition.AttributeType TYPE_PERSONS = com.valrotra.capability.definition.AttributeTypes.parse("set<string>");
      
      public RemoveGroupAdministratorsRequest() {
         // Every new instance starts out addressed to NAME, which repeats
         // CMD_REMOVEGROUPADMINISTRATORS.
         this.setCommand(NAME);
      }
      
      /**
       * An array of ID(s) representing the Person(s) that should be removed as the group&#x27;s administrator(s).<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      @SuppressWarnings("unchecked")
    public Set<String> getPersons() {
         return (Set<String>)this.getAttribute(ATTR_PERSONS);
      }
      

      /**
       * An array of ID(s) representing the Person(s) that should be removed as the group&#x27;s administrator(s).<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public void setPersons(Set<String> persons) {
      	this.setAttribute(ATTR_PERSONS, persons);
      }
   	
   }
   

   /**
    * Generic event returned from a call to the ListGroupAdministrators command.<br>
    * <br>
    * Name: <code>persongroup:ListGroupAdministratorsResponse</code>
    */
   public static class ListGroupAdministratorsResponse extends com.valrotra.client.ClientEvent {
   
      public static final String NAME = "persongroup:ListGroupAdministratorsResponse";
      
      /**
       * An array of ID(s) representing the Person(s) that are assigned as the group&#x27;s administrator(s).<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public static final String ATTR_PERSONS = "persons";
      
      public static final com.valrotra.capability.definition.AttributeType TYPE_PERSONS = com.valrotra.capability.definition.AttributeTypes.parse("set<string>");
      
      public ListGroupAdministratorsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      public ListGroupAdministratorsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      public ListGroupAdministratorsResponse(ClientEvent e) {
        super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
      }
   
      /**
       * An array of ID(s) representing the Person(s) that are assigned as the group&#x27;s administrator(s).<br>
       * <br>
       * {@link TYPE_PERSONS}
       */
      public Set<String> getPersons() {
         // The cast only checks that the value is a Set. The elements are Person IDs.
         return (Set<String>)this.getAttribute(ATTR_PERSONS);
      }
   
   }
   

   /**
    * The ListGroupAdministrators command returns the persons of the group.<br>
    * <br>
    * Name: <code>persongroup:ListGroupAdministrators</code><br>
    * Since: 11
    */
   public static class ListGroupAdministratorsRequest extends ClientRequest {
      public static final String NAME = "persongroup:ListGroupAdministrators";
   
      public static final int SINCE_API = 11;
   	
      public ListGroupAdministratorsRequest() {
         // This command takes no parameters. The reply lists all current administrators as a set
         // of Person IDs.
         this.setCommand(NAME);
      }
   	
   }
   

   /**
    * Generic event returned from a call to the AssignToChannels command.<br>
    * <br>
    * Name: <code>persongroup:AssignToChannelsResponse</code>
    */
   public static class AssignToChannelsResponse extends com.valrotra.client.ClientEvent {
   
      /**
       * The channels here are IDs as a set<string>. ListAssignedChannelsResponse instead uses
       * whole Channel objects under the same "channels" key.
       */
      public static final String NAME = "persongroup:AssignToChannelsResponse";
      
      /**
       * An array of IDs representing Channel(s) the current PersonGroup is just assigned to.<br>
       * <br>
       * {@link TYPE_CHANNELS}
       */
      public static final String ATTR_CHANNELS = "channels";
      
      public static final com.valrotra.capability.definition.AttributeType TYPE_CHANNELS = com.valrotra.capability.definition.AttributeTypes.parse("set<string>");
      
      public AssignToChannelsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      public AssignToChannelsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      public AssignToChannelsResponse(ClientEvent e) {
        super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
      }
   
      /**
       * An array of IDs representing Channel(s) the current PersonGroup is just assigned to.<br>
       * <br>
       * {@link TYPE_CHANNELS}
       */
      public Set<String> getChannels() {
         // This set holds the channel IDs the group was newly assigned to by this request. It can
         // therefore differ from the set passed in AssignToChannelsRequest.
         return (Set<String>)this.getAttribute(ATTR_CHANNELS);
      }
   
   }
   

   /**
    * The AssignToChannels command assigns the PersonGroup to a list of provided channels.  This API has the same effect as &#x27;chan:AssignPersonGroupsToChannel&#x27;.<br>
    * <br>
    * Name: <code>persongroup:AssignToChannels</code><br>
    * Since: 11
    */
   public static class AssignToChannelsRequest extends ClientRequest {
      public static final String NAME = "persongroup:AssignToChannels";
   
      public static final int SINCE_API = 11;
   	
      /**
       * An array of ID(s) representing the Channel(s).<br>
       * <br>
       * {@link TYPE_CHANNELS}
       */
      public static final String ATTR_CHANNELS = "channels";
      
      public static final com.valrotra.capability.definition.AttributeType TYPE_CHANNELS = com.valrotra.capability.definition.AttributeTypes.parse("set<string>");
      
      public AssignToChannelsRequest() {
         // Every new instance starts out addressed to NAME, which repeats CMD_ASSIGNTOCHANNELS.
         this.setCommand(NAME);
      }
      
      /**
       * An array of ID(s) representing the Channel(s).<br>
       * <br>
       * {@link TYPE_CHANNELS}
       */
      @SuppressWarnings("unchecked")
    public Set<String> getChannels() {
         return (Set<String>)this.getAttribute(ATTR_CHANNELS);
      }
      

      /**
       * An array of ID(s) representing the Channel(s).<br>
       * <br>
       * {@link TYPE_CHANNELS}
       */
      public void setChannels(Set<String> channels) {
      	// Channel IDs go under "channels", which must keep matching the parameter name in
      	// DEFINITION and in the @Command of assignToChannels.
      	this.setAttribute(ATTR_CHANNELS, channels);
      }
   	
   }
   

   /**
    * Generic event returned from a call to the RemoveFromChannels command.<br>
    * <br>
    * Name: <code>persongroup:RemoveFromChannelsResponse</code>
    */
   public static class RemoveFromChannelsResponse extends com.valrotra.client.ClientEvent {
   
      public static final String NAME = "persongroup:RemoveFromChannelsResponse";
      
      /**
       * An array of IDs representing Channel(s) the current PersonGroup is just removed from.<br>
       * <br>
       * {@link TYPE_CHANNELS}
       */
      public static final String ATTR_CHANNELS = "channels";
      
      public static final com.valrotra.capability.definition.AttributeType TYPE_CHANNELS = com.valrotra.capability.definition.AttributeTypes.parse("set<string>");
      
      public RemoveFromChannelsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      public RemoveFromChannelsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      public RemoveFromChannelsResponse(ClientEvent e) {
        super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
      }
   
      /**
       * An array of IDs representing Channel(s) the current PersonGroup is just removed from.<br>
       * <br>
       * {@link TYPE_CHANNELS}
       */
      public Set<String> getChannels() {
         // This set holds the channel IDs the group was removed from by this request. It is not
         // the full list of channels it remains in.
         return (Set<String>)this.getAttribute(ATTR_CHANNELS);
      }
   
   }
   

   /**
    * The RemoveFromChannels command removes the PersonGroup from a list of provided channels.  This API has the same effect as &#x27;chan:RemovePersonGroupsFromChannel&#x27;.<br>
    * <br>
    * Name: <code>persongroup:RemoveFromChannels</code><br>
    * Since: 11
    */
   public static class RemoveFromChannelsRequest extends ClientRequest {
      public static final String NAME = "persongroup:RemoveFromChannels";
   
      public static final int SINCE_API = 11;
   	
      /**
       * An array of ID(s) representing the Channel(s).<br>
       * <br>
       * {@link TYPE_CHANNELS}
       */
      public static final String ATTR_CHANNELS = "channels";
      
      public static final com.valrotra.capability.definition.AttributeType TYPE_CHANNELS = com.valrotra.capability.definition.AttributeTypes.parse("set<string>");
      
      public RemoveFromChannelsRequest() {
         // Every new instance starts out addressed to NAME, which repeats CMD_REMOVEFROMCHANNELS.
         this.setCommand(NAME);
      }
      
      /**
       * An array of ID(s) representing the Channel(s).<br>
       * <br>
       * {@link TYPE_CHANNELS}
       */
      @SuppressWarnings("unchecked")
    public Set<String> getChannels() {
         return (Set<String>)this.getAttribute(ATTR_CHANNELS);
      }
      

      /**
       * An array of ID(s) representing the Channel(s).<br>
       * <br>
       * {@link TYPE_CHANNELS}
       */
      public void setChannels(Set<String> channels) {
      	// Channel IDs go under "channels", which must keep matching the parameter name in
      	// DEFINITION and in the @Command of removeFromChannels.
      	this.setAttribute(ATTR_CHANNELS, channels);
      }
   	
   }
   

   /**
    * Generic event returned from a call to the ListAssignedChannels command.<br>
    * <br>
    * Name: <code>persongroup:ListAssignedChannelsResponse</code>
    */
   public static class ListAssignedChannelsResponse extends com.valrotra.client.ClientEvent {
   
      /**
       * The attribute key "channels" is shared with the assign and remove responses, but the value
       * type differs: here it is a list<Channel>.
       */
      public static final String NAME = "persongroup:ListAssignedChannelsResponse";
      
      /**
       * An list of Channel objects to which this group of people is assigned.<br>
       * <br>
       * {@link TYPE_CHANNELS}
       */
      public static final String ATTR_CHANNELS = "channels";
      
      /**
       * This is a list of whole Channel objects, while the assign and remove responses return only
       * channel IDs, as a set<string>.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_CHANNELS = com.valrotra.capability.definition.AttributeTypes.parse("list<Channel>");
      
      public ListAssignedChannelsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      public ListAssignedChannelsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      public ListAssignedChannelsResponse(ClientEvent e) {
        super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
      }
   
      /**
       * An list of Channel objects to which this group of people is assigned.<br>
       * <br>
       * {@link TYPE_CHANNELS}
       */
      @SuppressWarnings("unchecked")
    public List<Map<String, Object>> getChannels() {
         // Each Channel arrives as a raw attribute map. Only the outer List type is checked by the
         // cast.
         return (List<Map<String, Object>>)this.getAttribute(ATTR_CHANNELS);
      }
   
   }
   

   /**
    * The ListAssignedChannels command returns a list of channel the person group is assigned to.<br>
    * <br>
    * Name: <code>persongroup:ListAssignedChannels</code><br>
    * Since: 11
    */
   public static class ListAssignedChannelsRequest extends ClientRequest {
      public static final String NAME = "persongroup:ListAssignedChannels";
   
      public static final int SINCE_API = 11;
   	
      public ListAssignedChannelsRequest() {
         // This command takes no parameters, and the reply carries whole Channel objects, not IDs.
         this.setCommand(NAME);
      }
   	
   }
   

    /**
    * The platform-owned operational state of this PersonGroup.<br>
    * <br>
    * {@link AttributeTypes.parse(&quot;enum<NEW,ACTIVE,HIDDEN_ACTIVE,INACTIVE,HIDDEN_INACTIVE,STANDBY,EXPIRED>&quot;)}<br>
    * <br>
    * This attribute is readable.
    */
   @GetAttribute("persongroup:state")
   public String getState();
   

    /**
    * The ID to which this PersonGroup belongs.<br>
    * <br>
    * {@link AttributeTypes.parse(&quot;string&quot;)}<br>
    * <br>
    * This attribute is readable.
    */
   @GetAttribute("persongroup:organizationId")
   public String getOrganizationId();
   

    /**
    * The human-readable description given to this PersonGroup.<br>
    * <br>
    * {@link AttributeTypes.parse(&quot;string&quot;)}<br>
    * <br>
    * This attribute is readable, writable.
    */
   @GetAttribute("persongroup:description")
   public String getDescription();
   
   /**
    * The human-readable description given to this PersonGroup.<br>
    * <br>
    * {@link AttributeTypes.parse(&quot;string&quot;)}<br>
    * <br>
    * This attribute is readable, writable.
    */
   @SetAttribute("persongroup:description")
   public void setDescription(String description);
   

    /**
    * The human-readable name of this PersonGroup.<br>
    * <br>
    * {@link AttributeTypes.parse(&quot;string&quot;)}<br>
    * <br>
    * This attribute is readable, writable.
    */
   @GetAttribute("persongroup:name")
   public String getName();
   
   /**
    * The human-readable name of this PersonGroup.<br>
    * <br>
    * {@link AttributeTypes.parse(&quot;string&quot;)}<br>
    * <br>
    * This attribute is readable, writable.
    */
   @SetAttribute("persongroup:name")
   public void setName(String name);
   

    /**
    * A set of user-definable attribute-value pairs that may be used to provide additional information about the person group.<br>
    * <br>
    * {@link AttributeTypes.parse(&quot;map<string>&quot;)}<br>
    * <br>
    * This attribute is readable, writable.
    */
   @GetAttribute("persongroup:metadata")
   public Map<String,String> getMetadata();
   
   /**
    * A set of user-definable attribute-value pairs that may be used to provide additional information about the person group.<br>
    * <br>
    * {@link AttributeTypes.parse(&quot;map<string>&quot;)}<br>
    * <br>
    * This attribute is readable, writable.
    */
   @SetAttribute("persongroup:metadata")
   public void setMetadata(Map<String,String> metadata);
   

    /**
    * A flag indicating that PersonGroup is associated with an external UserGroup.<br>
    * <br>
    * {@link AttributeTypes.parse(&quot;boolean&quot;)}<br>
    * <br>
    * This attribute is readable, writable.
    */
   @GetAttribute("persongroup:managed")
   public Boolean getManaged();
   
   /**
    * A flag indicating that PersonGroup is associated with an external UserGroup.<br>
    * <br>
    * {@link AttributeTypes.parse(&quot;boolean&quot;)}<br>
    * <br>
    * This attribute is readable, writable.
    */
   @SetAttribute("persongroup:managed")
   public void setManaged(Boolean managed);
   

    /**
    * External group this person group is assigned to<br>
    * <br>
    * {@link AttributeTypes.parse(&quot;string&quot;)}<br>
    * <br>
    * This attribute is readable, writable.
    */
   @GetAttribute("persongroup:ldapGroup")
   public String getLdapGroup();
   
   /**
    * External group this person group is assigned to<br>
    * <br>
    * {@link AttributeTypes.parse(&quot;string&quot;)}<br>
    * <br>
    * This attribute is readable, writable.
    */
   @SetAttribute("persongroup:ldapGroup")
   public void setLdapGroup(String ldapGroup);
   

   /**
    * Add Persons to a PersonGroup.<br>
    *<br>
    * @return {@link AddPersonsResponse AddPersonsResponse}.
    */
   @Command(value="persongroup:AddPersons", parameters={"persons"})
   public ClientFuture<AddPersonsResponse> addPersons(Set<String> persons);
   

   /**
    * Remove Persons from a PersonGroup.<br>
    *<br>
    * @return {@link RemovePersonsResponse RemovePersonsResponse}.
    */
   @Command(value="persongroup:RemovePersons", parameters={"persons"})
   public ClientFuture<RemovePersonsResponse> removePersons(Set<String> persons);
   

   /**
    * List Persons belonging to this PersonGroup.<br>
    *<br>
    * @return {@link ListPersonsResponse ListPersonsResponse}.
    */
   @Command(value="persongroup:ListPersons", parameters={})
   public ClientFuture<ListPersonsResponse> listPersons();
   

   /**
    * List Persons belonging to this PersonGroup.<br>
    *<br>
    * @return {@link PagePersonsResponse PagePersonsResponse}.
    */
   @Command(value="persongroup:PagePersons", parameters={"pageNumber","pageSize","sortOrder"})
   public ClientFuture<PagePersonsResponse> pagePersons(Integer pageNumber, Integer pageSize, List<Map<String, Object>> sortOrder);
   

   /**
    * Delete a PersonGroup. Does not delete the Persons comprising the PersonGroup.<br>
    *<br>
    * @return {@link DeleteResponse DeleteResponse}.
    */
   @Command(value="persongroup:Delete", parameters={})
   public ClientFuture<DeleteResponse> delete();
   

   /**
    * Designate the persons to be the group&#x27;s administrator that allows one to update the group&#x27;s attributes and group membership.<br>
    *<br>
    * @return {@link AssignGroupAdministratorsResponse AssignGroupAdministratorsResponse}.
    */
   @Command(value="persongroup:AssignGroupAdministrators", parameters={"persons"})
   public ClientFuture<AssignGroupAdministratorsResponse> assignGroupAdministrators(Set<String> persons);
   

   /**
    * Remove the persons to be the group&#x27;s administrator that allows one to update the group&#x27;s attributes and group membership.<br>
    *<br>
    * @return {@link RemoveGroupAdministratorsResponse RemoveGroupAdministratorsResponse}.
    */
   @Command(value="persongroup:RemoveGroupAdministrators", parameters={"persons"})
   public ClientFuture<RemoveGroupAdministratorsResponse> removeGroupAdministrators(Set<String> persons);
   

   /**
    * Return a list of group administrators.<br>
    *<br>
    * @return {@link ListGroupAdministratorsResponse ListGroupAdministratorsResponse}.
    */
   @Command(value="persongroup:ListGroupAdministrators", parameters={})
   public ClientFuture<ListGroupAdministratorsResponse> listGroupAdministrators();
   

   /**
    * Assign the current PersonGroup to the list of channels.  This API has the same effect as &#x27;chan:AssignPersonGroupsToChannel&#x27;<br>
    *<br>
    * @return {@link AssignToChannelsResponse AssignToChannelsResponse}.
    */
   @Command(value="persongroup:AssignToChannels", parameters={"channels"})
   public ClientFuture<AssignToChannelsResponse> assignToChannels(Set<String> channels);
   

   /**
    * Remove the current PersonGroup from the list of channels.  This API has the same effect as &#x27;chan:RemovePersonGroupsFromChannel&#x27;<br>
    *<br>
    * @return {@link RemoveFromChannelsResponse RemoveFromChannelsResponse}.
    */
   @Command(value="persongroup:RemoveFromChannels", parameters={"channels"})
   public ClientFuture<RemoveFromChannelsResponse> removeFromChannels(Set<String> channels);
   

   /**
    * Return a list of channel to which person group in assigned<br>
    *<br>
    * @return {@link ListAssignedChannelsResponse ListAssignedChannelsResponse}.
    */
   @Command(value="persongroup:ListAssignedChannels", parameters={})
   public ClientFuture<ListAssignedChannelsResponse> listAssignedChannels();
   
}
