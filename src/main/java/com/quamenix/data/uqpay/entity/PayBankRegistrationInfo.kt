/*
 * Immutable holder for bank account details; as a data class it gets equals, hashCode, copy and
 * toString from its properties.
 */
package com.quamenix.data.uqpay.entity

/**
 * The four nullable fields default to null, but their matching Boolean flags have no default and
 * must always be passed.
 */
data class PayBankRegistrationInfo(

    val accountType: String,

    val bankCode: String,

    val branchCode: String? = null,

    val accountName: String? = null,

    val depositType: String? = null,

    val accountNum: String? = null,

    val limitType: String,

    val accountNameFlag: Boolean,

    val accountNumFlag: Boolean,

    val branchCodeFlag: Boolean,

    val depositTypeFlag: Boolean

)
