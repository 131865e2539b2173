package com.dorritor.ja.catalogue.view.mobile.home

/**
 * A tap on a campaign of the home screen, with the catalogue it was shown in and when (epoch
 * milliseconds); kept so the next opened URL can be attributed to it.
 */
data class CampaignEvent(
    val campaignName: String?,
    val fromCatalogName: String?,
    val fromCatalogType: CatalogType?,
    val fromItemList: String?,
    val time: Long
)
