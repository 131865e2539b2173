package com.quamenix.data.storebasket.entity

import com.quamenix.data.common.entity.SPABFFResponse

import ng.b_2

/**
 * Both fields are nullable, so an error or empty response still parses; callers must check result.
 */
class L2StoreBasket(
  @b_2("status") val status: String?,
  @b_2("result") val result: L2StoreBasketResult?
) : SPABFFResponse
