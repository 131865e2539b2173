/*
 * Immutable holder for pay user details, with each property's backing field annotated with a
 * JsonName key.
 */
package com.quamenix.data.uqpay.entity

import json.JsonName

/**
 * Only uqPayUserTYpe is non-null; its JsonName key is uqPayUserType. The others are nullable
 * without defaults, so null must be passed explicitly.
 */
data class PayInformation(

    @field:JsonName("uqPayUserType")
    val uqPayUserTYpe: String,

    @field:JsonName("deviceId")
    val deviceId: String?,

    @field:JsonName("defaultPaymentMethodCode")
    val defaultPaymentMethodCode: String?,

    @field:JsonName("defaultPaymentMethod")
    val defaultPaymentMethod: String?,

    @field:JsonName("paymentMethodId")
    val paymentMethodId: String?
)
