/*
 * Handles clicks on the promotional banner dialog: target 0 cancels the dialog, and any other
 * target opens the campaign URL from the owner's arguments. A URL whose scheme equals the app's
 * deep link scheme is routed in-app through a CatalogueUriHandler; any other URL, including one
 * with no scheme, opens in a web view.
 */
package app.dialog2

import android.net.Uri
import android.view.View
import app.common.DeepLinkRouter

/**
 * DialogClickListener　OnClickListener
 *
 * @property clickTarget クリック先
 */
class DialogClickListener(private val owner:PromotionalInfoBannerDialog,private val clickTarget: Int):
    View.OnClickListener{
    override fun onClick(view: View?) {
        when(clickTarget){
            0->{
                //閉じるボタン
                owner.dialog?.cancel()
            }
            else-> {
                // A missing or empty campaignUrl makes the click do nothing, and the dialog stays
                // open.
                val url = owner.arguments?.getString("campaignUrl")
                if (url != null && url.isNotEmpty()) {
                    owner.dialog?.cancel()
                    // Logged with the campaignName argument, which may be null.
                    owner.firebaseAnalyticsManager.logUaEvent("store_infomation_promotion_banner","click_banner",owner.arguments?.getString("campaignName"))
                    val uri=Uri.parse(owner.arguments?.getString("campaignUrl"))
                    val scheme:String? =uri.getScheme()
                    if(scheme == owner.deeplinkSchema) {
                        val uriHandler: CatalogueUriHandler =
                            CatalogueUriHandler(
                                owner.navigator,
                                owner.requireActivity(),
                                featureFlagsConfiguration = owner.featureFlagsConfiguration,
                                endpoint = owner.endPoint

                            )
                        DeepLinkRouter(uriHandler).route(uri)
                    }else{
                        owner.navigator.openWebViewWithParams(Uri.parse(owner.arguments?.getString("campaignUrl")))
                    }
                }
            }
        }
    }
}
