/*
 * Implements AlertService by turning each call into its request object, sending it through the
 * IrisClient held by the instance and adapting the returned future. Every operation follows the
 * same steps: construct the request, which sets the command; set the address from getAddress; copy
 * each argument into its attribute; call client.request; then apply Futures.transform with a Guava
 * Function that wraps the raw ClientEvent in the operation's response type through its copying
 * constructor. The client given to the constructor is the only state.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.Date;

public class AlertServiceImpl implements AlertService
{
   /**
    * Set once by the constructor; all four operations send their requests through it.
    */
   private IrisClient client;
   
   public AlertServiceImpl(IrisClient client)
   {
      this.client = client;
   }
      
   @Override
   public ClientFuture<CreateAlertsResponse> createAlerts(String organizationId, String creator, java.util.List<String> entityIds, String entityType, String priority, String title, String body, java.util.List<String> responses, Boolean transitory, String onBehalfOf)
   {
      // Arguments are passed to the setters unchanged, nulls included, with no defaulting or enum
      // check on this side; a priority of "medium" goes out exactly as given.
      CreateAlertsRequest request = new CreateAlertsRequest();
      // The address is set before the request is sent and is recomputed from NAMESPACE on every
      // call.
      request.setAddress(getAddress());
      
      request.setOrganizationId(organizationId);
      
      request.setCreator(creator);
      
      request.setEntityIds(entityIds);
      
      request.setEntityType(entityType);
      
      request.setPriority(priority);
      
      request.setTitle(title);
      
      request.setBody(body);
      
      request.setResponses(responses);
      
      request.setTransitory(transitory);
      
      request.setOnBehalfOf(onBehalfOf);
      
      // Wraps the event produced by client.request in a CreateAlertsResponse, whose constructor
      // copies the event's attribute map.
      return
         Futures.transform(
            client.request(request),
            new Function<ClientEvent, CreateAlertsResponse>()
            {
               @Override
               public CreateAlertsResponse apply(ClientEvent event)
               {
                  return new CreateAlertsResponse(event);
               }
            }
         )
       ;
   }
   
   @Override
   public String getAddress()
   {
      // Derived from NAMESPACE through Addresses.toServiceAddress, so every request from this
      // class goes to the same address.
      return Addresses.toServiceAddress(NAMESPACE);
   }

   @Override
   public String getName()
   {
      return NAME;
   }
   
   @Override
   public ClientFuture<ListAlertsForEntityResponse> listAlertsForEntity(String entityId, String entityType)
   {
      // Same steps as createAlerts, carrying two attributes.
      ListAlertsForEntityRequest request = new ListAlertsForEntityRequest();
      request.setAddress(getAddress());
      
      request.setEntityId(entityId);
      
      request.setEntityType(entityType);
      
      return
         Futures.transform(
            client.request(request),
            new Function<ClientEvent, ListAlertsForEntityResponse>()
            {
               @Override
               public ListAlertsForEntityResponse apply(ClientEvent event)
               {
                  return new ListAlertsForEntityResponse(event);
               }
            }
         )
       ;
   }
   
   @Override
   public ClientFuture<ListAlertsForPersonResponse> listAlertsForPerson(String personId, String mode, Date createdAfter)
   {
      // Same steps as createAlerts; createdAfter goes in as the Date object given.
      ListAlertsForPersonRequest request = new ListAlertsForPersonRequest();
      request.setAddress(getAddress());
      
      request.setPersonId(personId);
      
      request.setMode(mode);
      
      request.setCreatedAfter(createdAfter);
      
      return
         Futures.transform(
            client.request(request),
            new Function<ClientEvent, ListAlertsForPersonResponse>()
            {
               @Override
               public ListAlertsForPersonResponse apply(ClientEvent event)
               {
                  return new ListAlertsForPersonResponse(event);
               }
            }
         )
       ;
   }
   
   @Override
   public ClientFuture<RespondAllAlertsResponse> respondAllAlerts(String personId)
   {
      // Same steps as createAlerts, carrying only personId.
      RespondAllAlertsRequest request = new RespondAllAlertsRequest();
      request.setAddress(getAddress());
      
      request.setPersonId(personId);
      
      return
         Futures.transform(
            client.request(request),
            new Function<ClientEvent, RespondAllAlertsResponse>()
            {
               @Override
               public RespondAllAlertsResponse apply(ClientEvent event)
               {
                  return new RespondAllAlertsResponse(event);
               }
            }
         )
       ;
   }
}
