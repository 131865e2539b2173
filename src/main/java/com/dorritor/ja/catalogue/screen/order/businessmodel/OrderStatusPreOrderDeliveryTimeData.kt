/*
 * Groups three nullable delivery-time fields: a date string, a format string and substitutions.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

data class OrderStatusPreOrderDeliveryTimeData(
        val fromDate: String?,
        val format: String?,
        val substitutions: OrderStatusSubtitutionsData?
)
