/*
 * Static helpers for platform messages. One fills the SLF4J MDC logging context from a message's
 * place, addresses, correlation id and type, and returns the prior context so the caller can
 * restore it. Others read attributes, the source id and the place id, and classify base events by
 * message type. The JSON serializer relies on that classification to decide whether to rewrite the
 * type prefix to the destination's group.
 */
package com.valrotra.messages;

import com.valrotra.io.json.JSON;
import com.valrotra.messages.address.Address;
import com.valrotra.util.MdcContext;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import lombok.Builder;

import org.slf4j.MDC;

public final class PlatformMessageUtil {

   private PlatformMessageUtil() {
      throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
   }

   /**
    * Captures the current {@link MDC} context and populates it with the
    * {@code place}, {@code from}, {@code to}, {@code by}, {@code id},
    * and {@code type} MDC keys.
    * @param msg  The message to use as the source of the context data
    * @return     A reference to the prior MDC context
    */
   public static MdcContext.MdcContextReference captureAndInitializeContext(Message msg) {
      // Capture happens before any put, so the returned reference holds the caller's context
      // rather than this message's keys.
      MdcContext.MdcContextReference oldCtx = MdcContext.captureMdcContext();
      MDC.put("place", msg.getPlaceId());
      MDC.put("from", msg.getSource().getRepresentation());
      // A null destination is logged the same as a broadcast one.
      MDC.put("to", (msg.getDestination() != null && !msg.getDestination().isBroadcast()) ? msg.getDestination().getRepresentation() : "[broadcast]");
      MDC.put("by", msg.getActor() == null ? "[unknown]" : msg.getActor().getRepresentation());
      MDC.put("id", msg.getCorrelationId());
      MDC.put("type", msg.getMessageType());
      return oldCtx;
   }

   public static Map<String, Object> getAttributes(PlatformMessage message) {
      MessageBody value = message.getValue();
      Map<String, Object> map = value.getAttributes();
      // Callers get an empty map instead of null when the body has no attributes.
      return map == null ? Collections.<String, Object>emptyMap() : map;
   }

   /**
    * Get the context id from the source address.
    */
   public static Object getContextId(PlatformMessage msg) {
      Address address = msg.getSource();
      return address.getId();
   }
   
   public static UUID getPlatformClientId(PlatformMessage msg) {
      // The place id must be a UUID string, or UUID.fromString throws IllegalArgumentException.
      return UUID.fromString(msg.getPlaceId());
   }

   public static boolean isAddedEvent(PlatformMessage message) {
      return "base:Added".equals(message.getMessageType());
   }
   
   public static boolean isBaseEvent(PlatformMessage message) {
      // Only these three exact types count; the check is case-sensitive.
      return isAddedEvent(message)
         || isDeletedEvent(message)
         || isValueChangeEvent(message);
   }
   
   public static boolean isDeletedEvent(PlatformMessage message) {
      return "base:Deleted".equals(message.getMessageType());
   }
   
   public static boolean isValueChangeEvent(PlatformMessage message) {
      return "base:ValueChange".equals(message.getMessageType());
   }

   public static String toJsonString(UUID sessionId, PlatformMessage message) {
      try {
         String messageType = message.getMessageType();

         if (isBaseEvent(message)) {
            // The first "base" is replaced by the destination group, so "base:Added" sent to group
            // "dev" becomes "dev:Added".
            messageType = messageType.replaceFirst("base", message.getDestination().getGroup().toString());
         }

         // the builder itself is serialized
         JsonData.JsonDataBuilder data = JsonData.builder()
            .sessionId(sessionId)
            .correlationId(message.getCorrelationId())
            .actorAddress(message.getActor())
            .messageType(messageType)
            .destinationAddress(message.getDestination())
            .attributes(message.getValue().attributes);

         return JSON.toJson(data);

      } catch (Exception ex) {
         // Any failure, such as a null destination on a base event, yields null rather than an
         // exception.
         return null;
      }
   }

   @Builder
   private static class JsonData {
      private final UUID sessionId;
      private final String correlationId;
      private final Address actorAddress;
      private final String messageType;
      private final Address destinationAddress;
      private final Map<String, Object> attributes;
   }
}
