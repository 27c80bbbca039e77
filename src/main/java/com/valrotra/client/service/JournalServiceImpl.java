/*
 * Sends journal commands to one service address through a shared client and hands back typed
 * futures. Each public method fills a new request with its arguments and the address from
 * getAddress, passes the request to client.request, and turns the resulting future of a raw
 * ClientEvent into a future of that method's own response type by wrapping the event. The only
 * state is the client given to the constructor, and it is shared by every call.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class JournalServiceImpl implements JournalService {


   /**
    * The one collaborator; every request built in this class is sent through it. The constructor
    * stores it without a null check, so a null client only shows up as a NullPointerException when
    * a method first calls request.
    */
   private IrisClient client;
   public JournalServiceImpl(IrisClient client) {
      this.client = client;
   }

   /**
    * Copies the seven arguments into the request with no checks in this class, so nulls, an empty
    * attachments list or blank content go to the setters exactly as the caller gave them. The
    * address is set from getAddress before the arguments, so the request always names the journal
    * service.
    */
   @Override
   public ClientFuture<AddJournalEntryResponse> addJournalEntry(String channelId,Date entryTime,String creator,String entryType,String foreignEntityId,List<Map<String, Object>> attachments,String content) {
      AddJournalEntryRequest request = new AddJournalEntryRequest();
      request.setAddress(getAddress());
      request.setChannelId(channelId);
      request.setEntryTime(entryTime);
      request.setCreator(creator);
      request.setEntryType(entryType);
      request.setForeignEntityId(foreignEntityId);
      request.setAttachments(attachments);
      request.setContent(content);
      
      // Sends the request and gets back a future of the untyped event. The typed response exists
      // only after transform applies the function below to that event.
      ClientFuture<ClientEvent> future=client.request(request);
      // The anonymous Function runs once per call on the completed event and only wraps it in the
      // response type; it does no checking or mapping of attributes of its own.
      return Futures.transform(future, new Function<ClientEvent,AddJournalEntryResponse>() {
         @Override
         public AddJournalEntryResponse apply(ClientEvent response) {
            return new AddJournalEntryResponse(response);
         };
      });
   }

   /**
    * Follows the same build, address, send and wrap steps as addJournalEntry, with three arguments
    * that identify the entry, the author and the comment text.
    */
   @Override
   public ClientFuture<AddJournalEntryCommentResponse> addJournalEntryComment(String journalEntryId,String creator,String comment) {
      AddJournalEntryCommentRequest request = new AddJournalEntryCommentRequest();
      request.setAddress(getAddress());
      request.setJournalEntryId(journalEntryId);
      request.setCreator(creator);
      request.setComment(comment);
      
      ClientFuture<ClientEvent> future=client.request(request);
      return Futures.transform(future, new Function<ClientEvent,AddJournalEntryCommentResponse>() {
         @Override
         public AddJournalEntryCommentResponse apply(ClientEvent response) {
            return new AddJournalEntryCommentResponse(response);
         };
      });
   }

   /**
    * channelIds is a list, so one journal can name several channels. startTime and endTime are
    * forwarded as given, with no check here that the start comes before the end.
    */
   @Override
   public ClientFuture<CreateJournalResponse> createJournal(List<String> channelIds,String creator,String name,String description,Date startTime,Date endTime) {
      CreateJournalRequest request = new CreateJournalRequest();
      request.setAddress(getAddress());
      request.setChannelIds(channelIds);
      request.setCreator(creator);
      request.setName(name);
      request.setDescription(description);
      request.setStartTime(startTime);
      request.setEndTime(endTime);
      
      ClientFuture<ClientEvent> future=client.request(request);
      return Futures.transform(future, new Function<ClientEvent,CreateJournalResponse>() {
         @Override
         public CreateJournalResponse apply(ClientEvent response) {
            return new CreateJournalResponse(response);
         };
      });
   }

   /**
    * Rebuilt on each call from the fixed name "journal", so every request built in this class
    * carries the same service address.
    */
   @Override
   public String getAddress() {
      return Addresses.toServiceAddress("journal");
   }

   @Override
   public String getName() {
      return "JournalService";
   }

   /**
    * pageNumber and pageSize are boxed Integers, so a caller may pass null; this class forwards
    * them unchanged and leaves any defaults to whatever receives the request.
    */
   @Override
   public ClientFuture<PageJournalsResponse> pageJournals(String searchString,String personId,List<String> channelIds,Integer pageNumber,Integer pageSize,List<Map<String, Object>> sortOrder) {
      PageJournalsRequest request = new PageJournalsRequest();
      request.setAddress(getAddress());
      request.setSearchString(searchString);
      request.setPersonId(personId);
      request.setChannelIds(channelIds);
      request.setPageNumber(pageNumber);
      request.setPageSize(pageSize);
      request.setSortOrder(sortOrder);
      
      ClientFuture<ClientEvent> future=client.request(request);
      return Futures.transform(future, new Function<ClientEvent,PageJournalsResponse>() {
         @Override
         public PageJournalsResponse apply(ClientEvent response) {
            return new PageJournalsResponse(response);
         };
      });
   }

}
