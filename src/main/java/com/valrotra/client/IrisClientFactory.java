package com.valrotra.client;

import com.valrotra.client.connection.ConnectionState;

/**
 * Holds the one platform client of the program. A closed client is replaced by a new one on the
 * next call.
 */
public final class IrisClientFactory {
   private static HttpIrisClient client;

   private IrisClientFactory() {
   }

   public static synchronized HttpIrisClient getClient() {
      if (client == null || client.getConnectionState() == ConnectionState.CLOSED) {
         client = new HttpIrisClient();
      }
      return client;
   }
}
