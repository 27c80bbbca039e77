/*
 * Address predicate that also exposes the namespace, group and id it matches.
 */
package com.valrotra.messages.address;

import com.google.common.base.Predicate;

public interface AddressMatcher extends Predicate<Address> {
   public String getNamespace();
   
   public Object getGroup();

   public Object getId();

}
