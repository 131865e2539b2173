/*
 * Immutable holder for card details, where every property is non-null.
 */
package com.quamenix.data.uqpay.entity

/**
 * No parameter has a default, so callers must supply all ten values, including both optional data
 * strings.
 */
data class PayCreditCardRegistrationInfo(

    val accountType: String,

    val accountNum: String,

    val expiryDate: String,

    val cvv: String,

    val activation: Boolean,

    val isThreeDSecure: Boolean,

    val cardAttributeJudgeType: String,

    val limitType: String,

    val optionalData1: String,

    val optionalData2: String
)
