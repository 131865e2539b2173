/*
 * Saves the cart item count sent by the page into Memory; nothing is sent back to the page.
 */
package com.norvovel.schemes;

import com.norvovel.caches.Memory;

class MobileAppNotifyCartItems extends MobileAppCommand {
  private static final String API_NAME = "notifyNumCartItems";
  private static final int DEFAULT_NUM_CART_ITEMS = 0;

  private int acquireNumCartItems(MobileApp.Param param) {
    final String numCartItems = param.uri.getQueryParameter("numCartItems");
    // An absent parameter gives 0; a present one must parse as a decimal int, so "3" gives 3,
    // while "" or "abc" makes Integer.valueOf throw NumberFormatException.
    return (numCartItems != null) ? Integer.valueOf(numCartItems) : DEFAULT_NUM_CART_ITEMS;
  }

  @Override
  protected void action(final MobileApp.Param param) {
    final int numCartItems = acquireNumCartItems(param);
    Memory.setCartItemCount(param.context, numCartItems);
  }

  @Override
  protected String getApiName() {
    return API_NAME;
  }
}
