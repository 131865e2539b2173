/*
 * Gson-mapped store basket response that implements SPABFFResponse and pairs a nullable status
 * with a nullable L2StoreBasketResult.
 */
package com.quamenix.data.storebasket.entity

import com.quamenix.data.common.entity.SPABFFResponse

import com.google.gson.annotations.SerializedName

class L2StoreBasket(
  @SerializedName("status") val status: String?,
  @SerializedName("result") val result: L2StoreBasketResult?
) : SPABFFResponse
