package com.dorritor.ja.catalogue.view.mobile.home

/**
 * What the Flutter home screen asks of its native host (FlutterHomeFragment): menu, store, list,
 * category and campaign taps, opened URLs, page views and dismiss requests.
 */
interface FlutterHomeListener {
    fun onMenuClicked()

    fun openPersonalizedStore()

    /** Only the page is required; the rest describe the section, campaign or catalogue it came from. */
    fun onPageViewed(
        page: Page,
        sectionName: String? = null,
        currentSectionIndex: String? = null,
        sectionCount: String? = null,
        sectionTitle: String? = null,
        campaignName: String? = null,
        fromCatalogName: String? = null,
        fromCatalogType: String? = null,
        fromItemList: String? = null,
        orderId: String? = null,
        home: String? = null,
        isSalesAvailable: Boolean? = null,
        isSeasonalAvailable: Boolean? = null
    )

    fun onDismissRequest(dismiss: () -> Unit)

    fun openUrl(url: String, internal: Boolean, appBrowser: Boolean, legacyCheckout: Boolean, cardToken: String?)

    fun onListSelected(type: ListType, sectionTitle: String?)

    fun onCampaignClicked(campaignName: String?, fromCataologName: String?, fromCatalogType: CatalogType?)

    fun onContentLoaded()

    fun onCategoryClicked(categoryId: String?, fromCatName: String?)
}
