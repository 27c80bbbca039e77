/*
 * Builds one typed request per service call, sends it through the shared IrisClient and turns the
 * reply into the matching typed response. Each call addresses its request with getAddress(),
 * copies its arguments into request attributes, then passes client.request(request) to
 * Futures.transform. An anonymous Function wraps the returned ClientEvent in the response class.
 * The only state is the client given to the constructor.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.List;

public class TextMessageSessionServiceImpl implements TextMessageSessionService {

	/**
	 * Set once in the constructor and used by all four request methods; calls keep no other state
	 * between them.
	 */
	private IrisClient client;
	
	public TextMessageSessionServiceImpl(IrisClient client) {
		this.client = client;
	}
	
	public ClientFuture<CreateTextMessageSessionResponse> createTextMessageSession(
			String organizationId,
			String creator,
			List<String> associatedEntities,
			String name) {
		CreateTextMessageSessionRequest request = new CreateTextMessageSessionRequest();
		// All requests go to the service address built from NAMESPACE, not to the address of any
		// one session.
		request.setAddress(getAddress());
		// Arguments are stored as given, including null; this method does no checks of its own.
		request.setOrganizationId(organizationId);
		request.setCreator(creator);
		request.setAssociatedEntities(associatedEntities);
		request.setName(name);
		return Futures.transform(
			client.request(request),
			new Function<ClientEvent, CreateTextMessageSessionResponse>() {
				@Override
				public CreateTextMessageSessionResponse apply(ClientEvent event) {
					// This constructor copies the event's attributes into a new HashMap, so the
					// response holds its own map.
					return new CreateTextMessageSessionResponse(event);
				}
			}
		);
	}

	@Override
	public String getAddress() {
		// Built on each call from NAMESPACE ("txtmsg"); it is not cached.
		return Addresses.toServiceAddress(NAMESPACE);
	}
	
	@Override
	public String getName() {
		return NAME;
	}

	public ClientFuture<ListTextMessageSessionInfosForEntityResponse> listTextMessageSessionInfosForEntity(
			String entityId,
			String entityType) {
		ListTextMessageSessionInfosForEntityRequest request = new ListTextMessageSessionInfosForEntityRequest();
		request.setAddress(getAddress());
		request.setEntityId(entityId);
		request.setEntityType(entityType);
		return Futures.transform(
			client.request(request),
			new Function<ClientEvent, ListTextMessageSessionInfosForEntityResponse>() {
				@Override
				public ListTextMessageSessionInfosForEntityResponse apply(ClientEvent event) {
					return new ListTextMessageSessionInfosForEntityResponse(event);
				}
			}
		);
	}

	public ClientFuture<ListTextMessageSessionsForEntityResponse> listTextMessageSessionsForEntity(
			String entityId,
			String entityType) {
		ListTextMessageSessionsForEntityRequest request = new ListTextMessageSessionsForEntityRequest();
		request.setAddress(getAddress());
		request.setEntityId(entityId);
		request.setEntityType(entityType);
		return Futures.transform(
			client.request(request),
			new Function<ClientEvent, ListTextMessageSessionsForEntityResponse>() {
				@Override
				public ListTextMessageSessionsForEntityResponse apply(ClientEvent event) {
					return new ListTextMessageSessionsForEntityResponse(event);
				}
			}
		);
	}

	public ClientFuture<PageTextMessageSessionsResponse> pageTextMessageSessions(
			Integer limit,
			String token) {
		PageTextMessageSessionsRequest request = new PageTextMessageSessionsRequest();
		request.setAddress(getAddress());
		// The limit is not checked here against ATTR_LIMIT_MIN (1), and a null limit or token is
		// stored unchanged.
		request.setLimit(limit);
		request.setToken(token);
		return Futures.transform(
			client.request(request),
			new Function<ClientEvent, PageTextMessageSessionsResponse>() {
				@Override
				public PageTextMessageSessionsResponse apply(ClientEvent event) {
					return new PageTextMessageSessionsResponse(event);
				}
			}
		);
	}

}
