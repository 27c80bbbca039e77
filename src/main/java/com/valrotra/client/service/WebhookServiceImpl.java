/*
 * Implements the webhook commands in four steps: fill a typed request, address it to the webhook
 * service address, send it through the shared client, and convert the event in the returned future
 * into the matching response type. The client is set once in the constructor and used by both
 * commands. getAddress and getName supply the service identity.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.Map;

public class WebhookServiceImpl implements WebhookService {
   private IrisClient client;

   public WebhookServiceImpl(IrisClient client) {
      this.client = client;
   }

   public ClientFuture<CreateOutboundWebhookResponse> createOutboundWebhook(String organizationId, String name, String description, String uri, String method, Map<String, String> headers, String body) {
      CreateOutboundWebhookRequest request = new CreateOutboundWebhookRequest();
      // The address has to be set before the request reaches client.request, because it comes from
      // getAddress and not from the request class.
      request.setAddress(this.getAddress());
      request.setOrganizationId(organizationId);
      request.setName(name);
      request.setDescription(description);
      request.setUri(uri);
      request.setMethod(method);
      request.setHeaders(headers);
      request.setBody(body);
      // The anonymous Function runs on the reply event and wraps it in the typed response, whose
      // constructor copies the attributes.
      return Futures.transform(this.client.request(request), new Function<ClientEvent, CreateOutboundWebhookResponse>() {
         public CreateOutboundWebhookResponse apply(ClientEvent event) {
            return new CreateOutboundWebhookResponse(event);
         }
      });
   }

   public String getAddress() {
      return Addresses.toServiceAddress("webhook");
   }

   public String getName() {
      return "WebhookService";
   }

   public ClientFuture<ListWebhooksResponse> listWebhooks(String organizationId) {
      ListWebhooksRequest request = new ListWebhooksRequest();
      request.setAddress(this.getAddress());
      request.setOrganizationId(organizationId);
      return Futures.transform(this.client.request(request), new Function<ClientEvent, ListWebhooksResponse>() {
         public ListWebhooksResponse apply(ClientEvent event) {
            return new ListWebhooksResponse(event);
         }
      });
   }
}
