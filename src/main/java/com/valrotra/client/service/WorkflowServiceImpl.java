/*
 * Wraps workflow operations of a remote service as asynchronous calls over an IrisClient. Each
 * operation fills a request object with its arguments and the service address from getAddress,
 * then hands it to the client. It then turns the future of the raw ClientEvent reply into a typed
 * response wrapper with Futures.transform. The only shared state is the client given to the
 * constructor, and the calls need no particular order.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.List;
import java.util.Map;

public class WorkflowServiceImpl implements WorkflowService  {

	/**
	 * Set only by the constructor, without a check; every request method sends through it, so a
	 * null client fails at the first call rather than at construction.
	 */
	private IrisClient client;

	public WorkflowServiceImpl(IrisClient client) {
		this.client = client;
	}

	@Override
	public ClientFuture<CreateSystemWorkflowResponse> createSystemWorkflow(String organizationId, String name,
			String description, String ownerAddress, Map<String, Object> event, List<Map<String, Object>> actions) {
		CreateSystemWorkflowRequest request = new CreateSystemWorkflowRequest();
      // The address routes the request to the workflow service; the same value is set on all three
      // request types.
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setName(name);
      request.setDescription(description);
      request.setOwnerAddress(ownerAddress);
      request.setEvent(event);
      request.setActions(actions);
		
		// The conversion runs when the reply arrives, not now, so this method returns at once with
		// a future of the typed response.
		return Futures.transform(client.request(request), new Function<ClientEvent, CreateSystemWorkflowResponse>() {
			@Override
			public CreateSystemWorkflowResponse apply(ClientEvent response) {
				return new CreateSystemWorkflowResponse(response); 
			}
		});
	}

	@Override
	public ClientFuture<CreateWorkflowResponse> createWorkflow(String organizationId, String name, String description,
			String ownerAddress, Map<String, Object> event, List<Map<String, Object>> actions) {
		CreateWorkflowRequest request = new CreateWorkflowRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setName(name);
      request.setDescription(description);
      request.setOwnerAddress(ownerAddress);
      request.setEvent(event);
      request.setActions(actions);
		
		return Futures.transform(client.request(request), new Function<ClientEvent, CreateWorkflowResponse>() {
			@Override
			public CreateWorkflowResponse apply(ClientEvent response) {
				return new CreateWorkflowResponse(response); 
			}
		});
	}

	@Override
	public String getAddress() {
		// Built anew on each call from the fixed service name rather than cached.
		return Addresses.toServiceAddress("workflow");
	}

	@Override
	public String getName() {
		return "WorkflowService";
	}

	@Override
	public ClientFuture<ListAllWorkflowsResponse> listAllWorkflows(String organizationId, String filterByName,
			Boolean system) {
		ListAllWorkflowsRequest request = new ListAllWorkflowsRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setFilterByName(filterByName);
      request.setSystem(system);
		
		return Futures.transform(client.request(request), new Function<ClientEvent, ListAllWorkflowsResponse>() {
			@Override
			public ListAllWorkflowsResponse apply(ClientEvent response) {
				return new ListAllWorkflowsResponse(response); 
			}
		});
	}
}
