package com.valrotra.capability.util;

/**
 * Platform addresses: "SERV:&lt;namespace&gt;:" for a service, "SERV:&lt;namespace&gt;:&lt;id&gt;" for an
 * object.
 */
public final class Addresses {
   private static final String SERVICE_PREFIX = "SERV:";

   private Addresses() {
   }

   public static String toServiceAddress(String namespace) {
      return SERVICE_PREFIX + namespace + ":";
   }
}
