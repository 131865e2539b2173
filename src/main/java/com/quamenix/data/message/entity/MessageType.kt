package com.quamenix.data.message.entity

import ng.b_2

/**
 * Each constant is tagged with the numeric string that names it in serialized data.
 */
enum class MessageType {
    @b_2("1") DELIVERY,
    @b_2("2") MEMBERSHIP,
    @b_2("3") PURCHASE,
    @b_2("4") EVENT,
    @b_2("5") RECOMMEND
}
