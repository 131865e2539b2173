/*
 * A vertical LinearLayoutManager whose vertical scrolling can be switched off through
 * scrollEnabled.
 */
package com.quamenix.uqpay.screens.cardlist

import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager : LinearLayoutManager(null, VERTICAL, false) {
  var scrollEnabled = true
  override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
}
