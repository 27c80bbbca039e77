package com.valrotra.client.service;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.ServiceDefinition;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.event.ClientFuture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service APIs for managing AssemblyPoint entities.
 *        An AssemblyPoint models a logical RallyPoint in the system. An AssemblyPoint may consist of one RallyPoint or a
 *        group of RallyPoint instances that are meshed together and operating as a single point of unicast voice
 *        inter-operation.
 **/
public interface AssemblyPointService extends Service {
   /**
    * The namespace for this service.
    **/
   public static final String NAMESPACE = "ap";

   /**
    * The fully-qualified name of this service.
    **/
   public static final String NAME = "AssemblyPointService";

   /**
    * The command name for ListAllAssemblyPoints.
    **/
   public static final String CMD_LISTALLASSEMBLYPOINTS = "ap:ListAllAssemblyPoints";

   /**
    * The service descriptor for this service.
    **/
   public static final ServiceDefinition DEFINITION = Definitions.serviceBuilder()
         .withName("AssemblyPointService")
         .withNamespace("ap")
         .withDescription("Service APIs for managing AssemblyPoint entities. " +
               "       An AssemblyPoint models a logical RallyPoint in the system. An AssemblyPoint may consist of one RallyPoint or a " +
               "       group of RallyPoint instances that are meshed together and operating as a single point of unicast voice " +
               "       inter-operation.")
         .withVersion("1.0")
         .addMethod(Definitions.methodBuilder()
               .withName("ListAllAssemblyPoints")
               .withDescription("List all AssemblyPoint entities belonging to a given Organization.")
               .addParameter(Definitions.parameterBuilder()
                     .withName("organizationId")
                     .withDescription("The ID of the organization whose AssemblyPoints should be returned. When not specified, the default organization is implied.")
                     .withType("string")
                     .build())
               .addReturnValue(Definitions.parameterBuilder()
                     .withName("assemblyPoints")
                     .withDescription("An array of AssemblyPoints belonging to the given Organization.")
                     .withType("list<AssemblyPoint>")
                     .build())
               .build())
         .build();

   /**
    * List all AssemblyPoint entities belonging to a given Organization.
    * <ul>
    * <li>organizationId:string The ID of the organization whose AssemblyPoints should be returned. When not specified, the default organization is implied.</li>
    * </ul>
    **/
   @Command(
         value = "ap:ListAllAssemblyPoints",
         parameters = "organizationId"
   )
   public ClientFuture<ListAllAssemblyPointsResponse> listAllAssemblyPoints(String organizationId);

   /**
    * This marks the whole request class deprecated, yet AssemblyPointServiceImpl still builds it
    * for listAllAssemblyPoints.
    */
   @Deprecated
   /**
    * The object that represents a request to ListAllAssemblyPoints.
    **/
   class ListAllAssemblyPointsRequest extends ClientRequest {
      public static final String NAME = "ap:ListAllAssemblyPoints";

      public static final String ATTR_ORGANIZATIONID = "organizationId";

      public static final int SINCE_API = 1;

      /**
       * This is parsed from the same "string" type the definition declares for organizationId.
       */
      public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

      public ListAllAssemblyPointsRequest() {
         // The command is set in the constructor, so every instance carries it before any
         // attribute is added.
         setCommand(NAME);
      }

      /**
       * Gets the ID of the organization whose AssemblyPoints should be returned. When not specified, the default organization is implied.
       **/
      public String getOrganizationId() {
         // The cast throws ClassCastException if the attribute was stored as something other than
         // a String.
         return (String) getAttribute(ATTR_ORGANIZATIONID);
      }

      /**
       * Sets the ID of the organization whose AssemblyPoints should be returned. When not specified, the default organization is implied.
       **/
      public void setOrganizationId(String organizationId) {
         setAttribute(ATTR_ORGANIZATIONID, organizationId);
      }
   }

   /**
    * The object that represents a response to ListAllAssemblyPoints.
    **/
   class ListAllAssemblyPointsResponse extends ClientEvent {
      /**
       * The event name is the command name with "Response" appended.
       */
      public static final String NAME = "ap:ListAllAssemblyPointsResponse";

      public static final String ATTR_ASSEMBLYPOINTS = "assemblyPoints";

      /**
       * This must stay in step with the "list<AssemblyPoint>" return type in DEFINITION.
       */
      public static final AttributeType TYPE_ASSEMBLYPOINTS = AttributeTypes.parse("list<AssemblyPoint>");

      public ListAllAssemblyPointsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public ListAllAssemblyPointsResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public ListAllAssemblyPointsResponse(ClientEvent event) {
         // This is a shallow copy, so the event's map can change afterwards without affecting this
         // response. Nested lists and maps stay shared. A null attribute map throws
         // NullPointerException.
         super(event.getType(), event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
      }

      public List<Map<String,Object>> getAssemblyPoints() {
         // This is an unchecked cast, and the element maps are not validated against the
         // AssemblyPoint type.
         return (List<Map<String,Object>>) getAttribute(ATTR_ASSEMBLYPOINTS);
      }
   }
}
