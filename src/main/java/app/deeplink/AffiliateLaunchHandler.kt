/*
 * Routes the uri held in the Ref through the app's deep-link matcher. On each invoke it builds a
 * DeepLinkUriListener from the activity's navigator and configuration, plus the store id from the
 * view model's use case.
 */
package app.deeplink

import android.net.Uri
import app.affiliate.AffiliateMessageViewModel
import app.gate.RemoteConfigBusinessModel
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import app.common.DeepLinkRouter as UriRouter
import kotlin.jvm.internal.Ref

class AffiliateLaunchHandler(
    private val activity: HomeActivity,
    private val useCase: AffiliateMessageViewModel,
    private val urlHolder: Ref.ObjectRef<Uri?>
) : (RemoteConfigBusinessModel) -> Unit {

    override fun invoke(p1: RemoteConfigBusinessModel) {
        // A new listener is built on every call, so searchState() gives the store selection
        // current at routing time.
        val appMatcher = UriRouter.appMatcher(
            DeepLinkUriListener(
                activity.navigator,
                activity,
                activity.featureFlagsConfiguration,
                useCase.messageUseCase.searchState().g1ImsStoreId6,
                activity.regionConfig,
                activity.endpointConfig,
                null
            )
        )

        // A null held uri is routed as Uri.EMPTY.
        appMatcher.route(urlHolder.element ?: Uri.EMPTY)
    }
}
