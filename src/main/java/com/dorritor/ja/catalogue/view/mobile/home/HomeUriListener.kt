package com.dorritor.ja.catalogue.view.mobile.home

import android.content.UriMatcher
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.common.DeepLinkHandler
import app.common.FeatureFlagsConfiguration
import app.common.ScreenId
import app.navigation.AppNavigator
import endpoint.EndpointConfig

/**
 * Opens the links of the Flutter home screen. The latest campaign tap is the referrer of the
 * opened page; category links open the category with the home's personalization; links that
 * match no screen open in the web view with the card token when the home gave one.
 */
class HomeUriListener(
    navigator: AppNavigator,
    activity: FragmentActivity,
    private val featureFlagsConfiguration: FeatureFlagsConfiguration,
    private val isPersonalized: Boolean,
    private val personalizedIds: List<String>,
    private val campaignEvent: CampaignEvent?,
    endpoint: EndpointConfig,
    private val cardToken: String?
) : DeepLinkHandler(navigator, endpoint, campaignEvent?.campaignName) {

    override fun onUriMatch(screenId: Int, uri: Uri): Boolean {
        // With catalogue deep links off, the base handler opens the home as for every link.
        if (!featureFlagsConfiguration.isCatalogDeepLinkEnabled()) {
            return super.onUriMatch(screenId, uri)
        }
        return when (screenId) {
            ScreenId.PRODUCT_LIST_CATEGORY.id -> {
                navigator.openCategory(
                    CategoryParams(uri.lastPathSegment, campaignEvent?.fromCatalogName, personalizedIds, isPersonalized)
                )
                false
            }
            UriMatcher.NO_MATCH -> {
                if (cardToken != null) {
                    navigator.openWebView(uri.toString(), cardToken, false, false, false)
                    false
                } else {
                    super.onUriMatch(screenId, uri)
                }
            }
            else -> super.onUriMatch(screenId, uri)
        }
    }
}
