/*
 * Takes the linguistics service's address and name from the interface's NAMESPACE and NAME
 * constants, which keeps them consistent with its definition.
 */
package com.valrotra.client.service;

import com.valrotra.capability.util.Addresses;
import com.valrotra.client.IrisClient;

public class LinguisticsServiceImpl implements LinguisticsService {
   private IrisClient client;

   public LinguisticsServiceImpl(IrisClient client) {
      this.client = client;
   }
   @Override
   public String getAddress() {
      return Addresses.toServiceAddress(NAMESPACE);
   }
   @Override
   public String getName() {
      return NAME;
   }

}
