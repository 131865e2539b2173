/*
 * Immutable store record with a required id and name and an optional pickup location.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

data class PickUpStore(
    val id: String,
    val name: String,
    val pickupLocation: String?
)
