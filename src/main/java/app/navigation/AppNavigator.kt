/*
 * Routes screen requests from the app's activities. Many methods build a query string on a Flutter
 * route and pass it to openFragmentPath. That method sends a deep-link activity on to Home,
 * re-routes a Flutter container that is already shown, or pushes a new container onto the current
 * FragNav tab. Other methods start Android intents or separate activities directly, such as
 * settings, dialer, mail, browser, PDF, web login, country switcher and withdrawal. Web pages go
 * through openFlutterOrNativeWebView, which picks the Flutter web view route or a native fallback
 * from a debug override or a remote config fetched asynchronously. getFragNavController is the
 * shared gate for fragment work and yields null once the fragment manager has saved its state, so
 * pushes through it are skipped; FragNavHelper covers pushes and pops that must still go through
 * then.
 */
package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.ParseException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.account3.AccountSettingFragment
import app.account4.AbTestPreferences
import app.account4.RegionPreferences
import app.account4.SettingsStore
import app.bridge.ConsentFlow
import app.bridge.FlutterChannel
import app.bridge.FlutterRoute
import app.bridge.NativeEvent
import app.common.DeepLinkHandler
import app.common.FeatureFlagsConfiguration
import app.common.NavigationTab
import app.common.UriListenerParameter
import app.common.UrlBuilder
import app.common.UsConfig
import app.flutter.UrlQueryUtils
import app.flutter.container.FlutterContainerFragment
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import app.flutter2.FlutterNavigationFragment
import app.fulfillment.FulfillmentMode
import app.injection.ViewStateProvider
import app.log.Logger
import app.network.LocationDialogType
import app.preferences.ui.AppSettingFragment
import app.preferences.ui.ShoppingPreferenceSettingFragment
import app.product.ProductKind
import app.search.PresetAggregations
import app.web.NewWebLoginFragment
import com.quamenix.data.remoteconfig.entity.RemoteConfigEntity
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import com.dorritor.ja.catalogue.ext.startActivityIfResolvable
import com.dorritor.ja.catalogue.ext.toSiteType
import com.dorritor.ja.catalogue.optout.view.mobile.withdrawn.WithdrawnActivity
import com.dorritor.ja.catalogue.view.mobile.CountrySwitcherFlutterActivity
import com.dorritor.ja.catalogue.view.mobile.deeplink.DeepLinkActivity
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import com.dorritor.ja.catalogue.view.mobile.login.NewWebLoginActivity
import com.dorritor.ja.catalogue.view.mobile.onboarding.OnboardingFlutterActivity
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity
import com.dorritor.ja.catalogue.view.mobile.web.GooglePayActivity
import crash.AppLogger
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import dialog.showIfNotExist
import java.util.Locale
import payment.PaymentDataManager
import permission.PermissionFragment
import remoteconfig.RemoteConfigReader
import app.storeselection2.StoreSelectionStorage
import app.storeselection2.StoreKeySet
import com.dorritor.ja.catalogue.view.mobile.home.CategoryParams
import com.dorritor.ja.catalogue.view.mobile.home.ListType

/**
 * Bound to one activity for its lifetime. The preferences, storage and remote-config collaborators
 * are read on demand, so every call sees their current values rather than a snapshot. The two
 * schedulers are used only by the remote-config fetch in openFlutterOrNativeWebView.
 */
class AppNavigator(
    activity: FragmentActivity,
    val urls: UrlBuilder,
    val commonPreferences: SettingsStore,
    val regionPreferences: RegionPreferences,
    val featureFlagsConfiguration: FeatureFlagsConfiguration,
    val paymentDataManager: PaymentDataManager,
    val storeSelectionLocal: StoreSelectionStorage,
    val remoteConfigRemote: RemoteConfigReader,
    val abTestPreferences: AbTestPreferences,
    subscribeOnScheduler: Scheduler,
    val observeOnScheduler: Scheduler
) {
    /**
     * Kept as a plain Activity although the constructor requires a FragmentActivity, so the `as?
     * FragmentActivity` cast in openFragmentNavigationDialog succeeds for every navigator.
     */
    val activity = activity as Activity

    /**
     * Exposed as a property so openFlutterOrNativeWebView can subscribe the remote-config fetch on
     * it.
     */
    val subscribeOnScheduler: Scheduler = subscribeOnScheduler

    /**
     * Shows the permission prompt as a dialog on the FragNav dialog fragment manager; when there
     * is no controller (state already saved, or the activity is not a view-state provider),
     * nothing is shown and the listener is never called.
     */
    fun showPermissionDialog(type: LocationDialogType, listener: PermissionFragment.PermissionResultListener) {
        getFragNavController()?.fragmentManagerForDialog?.let { fragmentManager ->
            val fragment = PermissionFragment()

            val bundle = Bundle()
            // The fragment reads these three argument keys; the permission type travels as a
            // Serializable, so LocationDialogType must stay serializable.
            bundle.putSerializable("permission_type", type)
            bundle.putString("display_type", "display_type_dialog")
            bundle.putBoolean("has_back_button", false)
            fragment.arguments = bundle
            fragment.show(fragmentManager, "")
            fragment.dismissListener = listener
        }
    }

    /**
     * Opens the personalized store page for one store id, with selectedGender always sent empty.
     */
    fun openPersonalizedStore(storeId: String) {
        val route = UrlQueryUtils.appendQueryParameters(
            FlutterRoute.PERSONALIZED_STORE.route,
            mapOf(
                "storeId" to storeId,
                "selectedGender" to ""
            )
        )
        openFragmentPath(route)
    }

    fun openProductListByTarget(
        targetKey: String,
        genderKey: String? = null,
        genderId: Int? = null,
        classId: Int? = null,
        categoryId: Int? = null,
        subCategoryId: Int? = null,
        filter: UriListenerParameter? = null
    ) {
        // Only entries whose value is non-null reach the query string. "title" is always dropped,
        // and "sort" is never dropped because it falls back to 0. Example: targetKey "k" and
        // genderId 3 with no filter gives targetKey=k, fromPersonalization=false, genderId=3,
        // sort=0.
        val route = UrlQueryUtils.appendQueryParameters(
            FlutterRoute.PRODUCT_LIST.route,
            mapOf(
                "targetKey" to targetKey,
                "genderKey" to genderKey,
                "title" to null,
                "fromPersonalization" to false,
                "genderId" to genderId,
                "classId" to classId,
                "categoryId" to categoryId,
                "subCategoryId" to subCategoryId,
                "colorCodes" to filter?.colorCodes,
                "sizeCodes" to filter?.sizeCodes,
                "flagCodes" to filter?.flagCodes,
                "priceRanges" to filter?.priceRanges,
                "sort" to (filter?.sort ?: 0)
            ).mapNotNull {
                if (it.value != null) it.key to it.value else null
            }.toMap()
        )
        openFragmentPath(route)
    }

    fun openProductDetailWithCodes(
        productId: String,
        colorCode: String? = null,
        sizeCode: String? = null,
        lengthCode: String? = null,
        priceGroupSeq: String? = null
    ) {
        // Passes null alteration values and a null event source, so the route gets
        // alterationMethod -1, alterationLength 0.0 and eventId "product".
        openProductDetail(
            productId = productId,
            priceGroupSeq = priceGroupSeq,
            colorDisplayCode = colorCode,
            sizeDisplayCode = sizeCode,
            lengthDisplayCode = lengthCode,
            alterationMethod = null,
            alterationLength = null,
            eventSource = null
        )
    }

    fun openStylingList(styleIds: List<String?>, type: ProductKind) {
        // The style ids are joined into one comma-separated value and the list always starts at
        // offset 0, e.g. ["a","b"] becomes styleIds=a,b.
        val route =
            UrlQueryUtils.appendQueryParameters(
                FlutterRoute.STYLING.route,
                mapOf(
                    "styleIds" to styleIds.joinToString(","),
                    "type" to type.value,
                    "offset" to 0
                )
            )

        openFragmentPath(route)
    }

    fun openAppSettings() {
        val packageName = activity.packageName
        // A package: URI for this app's own package opens the system's app-details screen, where
        // the user can change permissions the app was denied.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null)
        )
        activity.startActivity(intent)
    }

    fun openUrl(
        urlString: String,
        guestId: String = "",
        orderNo: String = "",
        paymentType: String = "",
        isFromIq: Boolean = false
    ) {
        // A finishing activity can no longer host a new screen, so the request is dropped before
        // any parsing or remote-config fetch starts.
        if (activity.isFinishing) return
        val uri = Uri.parse(urlString)
        // Plain-http links are only logged and never opened; every other scheme, including a
        // missing one, goes on to the web view decision.
        if (uri.scheme == "http") {
            val message = "Ignore http url: $urlString"
            Logger.logger.logError(message)
        } else {
            // UriFallbackAction is the native path run when the Flutter web view is not chosen;
            // the guest, order and payment values reach only that fallback, because
            // openWebViewOrFallback sends empty strings for the Flutter route.
            openWebViewOrFallback(
                urlString,
                UriFallbackAction(
                    this,
                    uri,
                    urlString,
                    guestId,
                    false,
                    orderNo,
                    paymentType,
                    isFromIq
                )
            )
        }
    }

    fun openWebPage(urlString: String?, title: String = "", isFromIq: Boolean = false, needDispatchEatrolToFlutter: Boolean? = false) {
        // A null URL is allowed: it skips the http check and reaches the web view decision as an
        // empty string.
        val uri = urlString?.let { Uri.parse(it) }
        if (uri != null && uri.scheme == "http") {
            val message = "Ignore http url: $urlString"
            Logger.logger.logError(message)
        } else {
            // The login fragment is built before the web view decision, so it exists even when the
            // Flutter route wins and the launcher is never run.
            val newWebLoginFragment = NewWebLoginFragment.newInstance(
                urlString,
                title,
                false,
                isFromIq,
                needDispatchEatrolToFlutter,
                false
            )
            openWebViewOrFallback(urlString ?: "", NewWebLoginLauncher(this, newWebLoginFragment))
        }
    }

    fun openWebViewWithParams(
        uri: Uri,
        title: String = "",
        isFromIq: Boolean = false,
        guestId: String = "",
        orderNo: String = "",
        paymentType: String = ""
    ) {
        // The native WebViewActivity receives every parameter as an extra; this intent is started
        // only if the Flutter web view is not chosen.
        val intent = Intent(activity, WebViewActivity::class.java).apply {
            putExtra("key_request_url", uri.toString())
            putExtra("key_web_view_title", title)
            putExtra("key_is_from_iq", isFromIq)
            putExtra("key_guest_id", guestId)
            putExtra("key_order_no", orderNo)
            putExtra("key_payment_type", paymentType)
        }
        // Unlike openWebViewOrFallback, this forwards guestId, orderNo and paymentType to the
        // Flutter web view route as well.
        openFlutterOrNativeWebView(
            uri.toString(),
            OpenIntentCallback(this, intent),
            guestId,
            orderNo,
            paymentType
        )
    }

    fun openProductListByGenderAndClass(
        genderName: String,
        className: String,
        categoryKey: String? = null,
        genderId: Int? = null,
        classId: Int? = null,
        categoryId: Int? = null,
        subCategoryId: Int? = null,
        filter: UriListenerParameter? = null
    ) {
        // Unlike the target-key variant, null values are not filtered out here, so nulls are
        // handed to appendQueryParameters as they are. The price filter is sent under the key
        // "priceRange".
        val route =
            UrlQueryUtils.appendQueryParameters(
                FlutterRoute.PRODUCT_LIST.route,
                mapOf(
                    "genderKey" to genderName,
                    "classKey" to className,
                    "categoryKey" to categoryKey,
                    "fromPersonalization" to false,
                    "genderId" to genderId,
                    "classId" to classId,
                    "categoryId" to categoryId,
                    "subCategoryId" to subCategoryId,
                    "colorCodes" to filter?.colorCodes,
                    "sizeCodes" to filter?.sizeCodes,
                    "flagCodes" to filter?.flagCodes,
                    "priceRange" to filter?.priceRanges,
                    "sort" to (filter?.sort ?: 0)
                )
            )

        openFragmentPath(route)
    }

    fun openProductListBySubcategory(
        genderName: String,
        className: String,
        categoryKey: String?,
        subcategoryName: String,
        genderId: Int?,
        classId: Int?,
        categoryId: Int?,
        subCategoryId: Int?,
        filter: UriListenerParameter
    ) {
        // Same route as openProductListByGenderAndClass plus a subcategory key; the filter is
        // required here, so its fields are read without null-safe calls and only sort gets a
        // default of 0.
        val route = UrlQueryUtils.appendQueryParameters(
            FlutterRoute.PRODUCT_LIST.route,
            mapOf(
                "genderKey" to genderName,
                "classKey" to className,
                "categoryKey" to categoryKey,
                "subCategoryKey" to subcategoryName,
                "fromPersonalization" to false,
                "genderId" to genderId,
                "classId" to classId,
                "categoryId" to categoryId,
                "subCategoryId" to subCategoryId,
                "colorCodes" to filter.colorCodes,
                "sizeCodes" to filter.sizeCodes,
                "flagCodes" to filter.flagCodes,
                "priceRange" to filter.priceRanges,
                "sort" to (filter.sort ?: 0)
            )
        )
        openFragmentPath(route)
    }

    fun openCouponList(id: String? = null, fulfillmentMode: FulfillmentMode? = null) {
        // Example: STORE gives section "store" and EC gives "ec"; null or any other mode gives an
        // empty section.
        val section = when (fulfillmentMode) {
            FulfillmentMode.EC -> FulfillmentMode.EC.name.lowercase()
            FulfillmentMode.STORE -> FulfillmentMode.STORE.name.lowercase()
            else -> ""
        }

        // A missing coupon id is sent as an empty string, so both keys are always present on the
        // route.
        val route = UrlQueryUtils.appendQueryParameters(
            FlutterRoute.COUPON_LIST.route,
            mapOf(
                "id" to (id ?: ""),
                "section" to section
            )
        )
        openFragmentPath(route)
    }

    /**
     * Shortcut for callers with no guest, order or payment data; the Flutter route then carries
     * empty strings for all three.
     */
    private fun openWebViewOrFallback(url: String, fallback: () -> Unit) {
        openFlutterOrNativeWebView(url, fallback, "", "", "")
    }

    fun openFragmentPath(path: String, push: Boolean = false, slideTransition: String? = null) {
        // A deep-link activity has no fragment stack of its own, so the route travels to
        // HomeActivity as the redirect extra, and openHome finishes the deep-link activity.
        if (activity is DeepLinkActivity) {
            openHome(redirectUri = path)
        } else {
            val bundle = Bundle()
            bundle.putString("arg_path", path)
            val currentFragment = getFragNavController()?.currentFrag
            // A Flutter container that is already on screen navigates inside its own engine
            // instead of stacking a second container; only this branch uses slideTransition, with
            // an empty string when none is given.
            if (currentFragment is FlutterContainerFragment) {
                currentFragment.navigateToFlutterRoute(path, slideTransition ?: "")
            } else {
                val fragment = FlutterContainerFragment.Factory.newInstance(bundle)
                // push = true goes through pushAllowingStateLoss, which still pushes after the
                // fragment manager has saved state. The plain push needs a controller, which
                // getFragNavController withholds in that state, so it is skipped.
                if (push) {
                    getFragNavController()?.let { navController ->
                        FragNavHelper.pushAllowingStateLoss(navController, fragment)
                    }
                } else {
                    getFragNavController()?.let { navController ->
                        navController.pushFragment(fragment, navController.defaultTransactionOptions)
                    }
                }
            }
        }
    }

    /**
     * Starts the consent flow's screen; the onboarding flow is the first-run onboarding, handed the
     * link this screen was opened with (onboarding passes it on to DeepLinkActivity when done).
     */
    fun launch(flow: ConsentFlow) {
        // Every flow other than ONBOARDING is ignored here.
        if (flow == ConsentFlow.ONBOARDING) {
            activity.startActivity(Intent(activity, OnboardingFlutterActivity::class.java).setData(activity.intent?.data))
        }
    }

    fun openHome(tab: NavigationTab? = null, fromOnboarding: Boolean = false, redirectUri: String? = null) {
        activity.run {
            val intent = Intent(this, HomeActivity::class.java).apply {
                // The default flags bring an existing HomeActivity to the front and deliver the
                // intent to it instead of creating a second instance on top.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                if (fromOnboarding) {
                    // This assignment replaces the clear-top flags rather than adding to them.
                    // After onboarding, Home starts a fresh task and nothing earlier stays behind
                    // it.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("fromOnboarding", true)
                }
                if (tab != null) {
                    putExtra("bottomNavigationPosition", tab.index)
                }
                // The redirect extra is attached only for a non-empty route; openFragmentPath uses
                // it to carry a deep-link destination into Home.
                if (redirectUri.isNotNullOrEmpty) {
                    putExtra(ARG_NATIVE_REDIRECT, redirectUri)
                }
            }

            startActivity(intent)
            // A deep-link activity exists only to dispatch, so it closes once Home has been
            // started.
            if (this is DeepLinkActivity) {
                finish()
            }
        }
    }

    fun openNewWebLogin(resultLauncher: ActivityResultLauncher<Intent>, isMWebView: Boolean = false) {
        // The caller's launcher receives the login result; the second argument to createIntent is
        // always false here.
        resultLauncher.launch(
            NewWebLoginActivity.createIntent(
                activity,
                false,
                isMWebView
            )
        )
    }

    /**
     * Opens the product page of a product link: the segment after `products` (web paths) or the
     * first path segment (app-scheme `products/<id>` links) is the product id; the product page's
     * own route (a deep link's redirect to Home) opens as it is.
     */
    fun openProductDetail(uri: Uri) {
        // Example: the PDP route itself, as produced when a deep link is redirected, is reopened
        // unchanged and pushed, keeping the query it already carries.
        if (uri.path == FlutterRoute.PDP.route) return openFragmentPath(uri.toString(), push = true)
        val segments = uri.pathSegments
        // indexOf returns -1 when "products" is absent, so the index becomes 0 and the first
        // segment is taken. Example: /jp/ja/products/E1/00 gives E1, and an app-scheme link with
        // host "products" and path /E2 gives E2. With no segments the call does nothing.
        val productId = segments.getOrNull(segments.indexOf("products") + 1) ?: return
        openProductDetailWithCodes(productId)
    }

    @Suppress("LongParameterList")
    fun openProductDetail(
        productId: String,
        colorDisplayCode: String?,
        sizeDisplayCode: String?,
        lengthDisplayCode: String?,
        eventSource: String?,
        priceGroupSeq: String?,
        alterationMethod: String?,
        alterationLength: String?
    ) {
        // Only the exact source "ProductRecommendation" gives the "product_r" event id; every
        // other value, including null, gives "product".
        val eventId = if (eventSource == "ProductRecommendation") "product_r" else "product"
        // The saved store selection is read on every call, so the product page always shows the
        // store chosen last.
        val selection = storeSelectionLocal.loadStoreSelection()
        // Null values are passed through unfiltered here. The alteration values get -1 and 0.0
        // when absent, and the selection type and update time are converted to strings only when
        // present.
        val route = UrlQueryUtils.appendQueryParameters(
            FlutterRoute.PDP.route,
            mapOf(
                "productId" to productId,
                "priceGroupSeq" to priceGroupSeq,
                "colorDisplayCode" to colorDisplayCode,
                "sizeDisplayCode" to sizeDisplayCode,
                "lengthDisplayCode" to lengthDisplayCode,
                "alterationMethod" to (alterationMethod ?: "-1"),
                "alterationLength" to (alterationLength ?: "0.0"),
                "eventId" to eventId,
                "g1ImsStoreId6" to selection.g1ImsStoreId6,
                "storeName" to selection.storeDisplayName,
                "type" to selection.storeSelectionType?.rawValue?.toString(),
                "updateTime" to selection.lastUpdatedTime?.toString()
            )
        )
        // Pushed with state loss allowed, so a product page opened while the activity is saving
        // state is still added.
        openFragmentPath(route, push = true)
    }

    fun openProductSearch(aggregations: PresetAggregations?, isFromSearch: Boolean, gaEventAction: String?) {
        val route = if (aggregations != null) {
            // The aggregation fields map onto shifted keys: categoryId fills classId,
            // subCategoryId fills categoryId, and additionalSubCategoryId fills subCategoryId.
            // Nulls are dropped, and isFromSearch travels as the text "true" or "false".
            UrlQueryUtils.appendQueryParameters(
                FlutterRoute.PRODUCT_LIST.route,
                mapOf(
                    "q" to aggregations.query,
                    "colorCodes" to aggregations.colorCodes,
                    "sizeCodes" to aggregations.sizeCodes,
                    "flagCodes" to aggregations.flagCodes,
                    "priceRanges" to aggregations.priceRanges,
                    "sort" to (aggregations.sort ?: 0),
                    "genderId" to aggregations.genderId,
                    "classId" to aggregations.categoryId,
                    "categoryId" to aggregations.subCategoryId,
                    "subCategoryId" to aggregations.additionalSubCategoryId,
                    "inventoryCondition" to aggregations.inventoryCondition,
                    "isFromSearch" to isFromSearch.toString(),
                    "gaEventActionSE1" to gaEventAction
                ).mapNotNull {
                    if (it.value != null) it.key to it.value else null
                }.toMap()
            )
        } else {
            // Without aggregations this opens the empty search screen with its search bar focused
            // instead of a result list.
            UrlQueryUtils.appendQueryParameters(
                FlutterRoute.PRODUCT_SEARCH.route,
                mapOf(
                    "isSearchBarFocused" to true
                )
            )
        }
        openFragmentPath(route)
    }

    fun openAccountTab() {
        when {
            // For the UsConfig flavour the shopping-preference settings are pushed onto the
            // current tab, which is skipped when there is no controller. Every other configuration
            // only brings Home to the front.
            featureFlagsConfiguration is UsConfig -> getFragNavController()?.let { navController ->
                navController.pushFragment(ShoppingPreferenceSettingFragment(), navController.defaultTransactionOptions)
            }
            else -> {
                openHome()
            }
        }
    }

    fun openStoreDetail(storeId: String?) {
        // A null store id opens nothing; the detail URL is built once for the log and again for
        // openUrl, which drops plain-http URLs.
        storeId
            ?.also {
                Logger.logger.logVerbose("openStoreDetail ${urls.getStoreDetailUrl(it)}")
                openUrl(urlString = urls.getStoreDetailUrl(it), isFromIq = true)
            }
    }

    fun openWithdrawal() {
        // The URL is assembled by plain concatenation, e.g. host "<host>", region "jp" and locale
        // "ja" give "<host>/jp/ja/account/withdrawal".
        val endPoint = urls.endpoint
        val guestUrl = urls.environment.getHostUrl()
        val regionCode = endPoint.getRegionCode()
        val locale = endPoint.getLocale()
        openWebPage(
            urlString = guestUrl + "/" + regionCode + "/" + locale + "/account/withdrawal",
            title = activity.getString(R.string.text_withdraw_from_app_membership),
            isFromIq = true
        )
    }

    fun openWithdrawn() {
        Logger.logger.setTag("flutter-android")
        Logger.logger.logVerbose("openWithdrawn: jp JP")
        // Countries where the user has purchased decide the screen: with any history the
        // country-switcher activity shows the withdraw-complete route, e.g. history "jp,us"; with
        // none the plain WithdrawnActivity opens.
        val purchasedCountries = regionPreferences.getCountryHistory()
        if (purchasedCountries.isNotEmpty()) {
            Logger.logger.setTag("flutter-android")
            Logger.logger.logVerbose("openEUAppWithdrawComplete")
            activity.startActivity(
                CountrySwitcherFlutterActivity.Launcher.createIntent(
                    activity,
                    UrlQueryUtils.appendQueryParameters(
                        FlutterRoute.APP_WITHDRAW_COMPLETE.route,
                        mapOf("history" to purchasedCountries.joinToString(","))
                    ),
                    ConsentFlow.WITHDRAW,
                    false
                )
            )
        } else {
            activity.startActivity(
                Intent(activity, WithdrawnActivity::class.java)
            )
        }
    }

    // Yields no controller while the current fragment's manager reports the H flag.
    fun getFragNavController(): FragNavController? {
        // An activity that does not implement ViewStateProvider never gets a controller, and a
        // provider whose viewState is null also yields null.
        return (activity as? ViewStateProvider)
            ?.run {
                try {
                    // A fragment manager that has saved its state would throw on a normal commit,
                    // so no controller is handed out then. Callers using `?.` then skip their
                    // transaction instead of crashing.
                    if (viewState?.currentFrag?.parentFragmentManager?.isStateSaved == true) null else viewState
                } catch (e: Exception) {
                    // The activity class name is recorded with the failure before it is rethrown
                    // unchanged to the caller.
                    val message = "activity class is ${activity.javaClass.simpleName}, "
                    AppLogger.getInstance().recordException(IllegalStateException(message, e))
                    throw e
                }
            }
    }

    fun showLoginLogoutDialog(showLogout: Boolean, showLogin: Boolean) {
        // Pushes the account settings screen onto the current tab with the two visibility flags;
        // nothing happens without a controller.
        getFragNavController()?.let {
            AccountSettingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("showLogout", showLogout)
                    putBoolean("showLogin", showLogin)
                }
                it.pushFragment(this, it.defaultTransactionOptions)
            }
        }
    }

    fun openBopus(
        membershipBarcodeString: String,
        orderNumber: String,
        pickupDueDate: String,
        pickupStoreName: String,
        quantity: String
    ) {
        // All five pickup values are passed as strings exactly as given, with no defaults or
        // filtering.
        val bopusRoute =
            UrlQueryUtils.appendQueryParameters(
                FlutterRoute.BOPUS.route,
                mapOf(
                    "membershipBarcodeString" to membershipBarcodeString,
                    "orderNumber" to orderNumber,
                    "pickupDueDate" to pickupDueDate,
                    "pickupStoreName" to pickupStoreName,
                    "quantity" to quantity
                )
            )
        openFragmentPath(bopusRoute)
    }

    fun openCart() {
        val url = urls.cartUrl
        val title = activity.getString(R.string.text_cart)
        // The third argument is openWebPage's isFromIq, set to true for the cart.
        openWebPage(url, title, true)
    }

    fun openInChrome(webUri: Uri): Boolean {
        // NEW_TASK lets the browser start in its own task; setPackage limits resolution to Chrome,
        // so without Chrome the intent does not resolve and nothing opens.
        val intent = Intent(Intent.ACTION_VIEW, webUri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setPackage("com.android.chrome")
        }
        // Returns what startActivityIfResolvable reports, so callers can try another way to open
        // the page.
        return activity.startActivityIfResolvable(intent)
    }

    fun openCountrySwitcher(from: ConsentFlow) {
        // Locale.ROOT keeps the lowercase flow name independent of the device language, e.g.
        // ONBOARDING always becomes "onboarding".
        val extraParams = mutableMapOf<String, String>(
            "from" to from.name.lowercase(Locale.ROOT)
        )
        // During onboarding only "from" is sent; other flows also send the purchase history, the
        // current site's country code and the current language, which is empty when unset.
        if (from != ConsentFlow.ONBOARDING) {
            val history = regionPreferences.getCountryHistory()
            val currentCountry = regionPreferences.toSiteType().code
            val currentLanguage = regionPreferences.language
            val otherParams = mapOf(
                "history" to history.joinToString(","),
                "currentCountry" to currentCountry,
                "currentLanguage" to (currentLanguage ?: "")
            )
            extraParams.putAll(otherParams)
        }

        val url = UrlQueryUtils.appendQueryParameters(FlutterRoute.COUNTRY_SWITCHER.route, extraParams)
        activity.startActivity(CountrySwitcherFlutterActivity.Launcher.createIntent(activity, url, from, false))
    }

    fun openDialer(uri: Uri) {
        Logger.logger.logWarning("openDialer: $uri")

        // ACTION_DIAL only prefills the dialer with the number and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL, uri)
        activity.startActivityIfResolvable(intent)
    }

    fun openExternalUri(uri: Uri): Boolean {
        // NEW_TASK lets the handling app open in its own task; the Boolean result is whatever
        // startActivityIfResolvable returns.
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return activity.startActivityIfResolvable(intent)
    }

    fun openAppInformation() {
        val baseUrl = featureFlagsConfiguration.getAppInformationUrl()
        val osVersion = Build.VERSION.RELEASE
        // The brand is sent uppercased under "brand" and the region code uppercased under
        // "region"; the locale is sent unchanged as "lang".
        val regionCode = urls.endpoint.getBrand().uppercase(Locale.ROOT)
        val env = urls.endpoint.getRegionCode().uppercase(Locale.ROOT)
        val lang = urls.endpoint.getLocale()
        val appVersion = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName

        // The query is concatenated without encoding, e.g.
        // "base?app_version=5.0&os=android&os_version=14&brand=AB&region=JP&lang=ja". openUrl then
        // drops the page if the base URL is plain http.
        val url = baseUrl + "?" +
            "app_version=$appVersion&os=android&os_version=$osVersion&brand=$regionCode&region=$env&lang=$lang"

        openUrl(url)
    }

    // Opens the Flutter web view when forced from the debug menu or enabled by remote config, else runs the fallback.
    fun openFlutterOrNativeWebView(
        url: String,
        fallback: () -> Unit,
        guestId: String,
        orderNo: String,
        paymentType: String
    ) {
        // Holds the final choice so that the forced path and both remote-config outcomes share one
        // implementation.
        val openWebView = { isFlutterWebViewEnabled: Boolean ->
            Logger.logger
                .logVerbose("flutter WebView: openFlutterOrNativeWebView url $url; isFlutterWebViewEnabled $isFlutterWebViewEnabled")
            if (isFlutterWebViewEnabled) {
                // The page URL and the order data travel as query parameters of the Flutter web
                // view route, which then opens like any other Flutter screen.
                val webViewRoute = UrlQueryUtils.appendQueryParameters(
                    FlutterRoute.WEB_VIEW.route,
                    mapOf(
                        "url" to url,
                        "guestId" to guestId,
                        "orderNo" to orderNo,
                        "paymentType" to paymentType
                    )
                )
                openFragmentPath(webViewRoute)
            } else {
                fallback()
            }
        }
        // The debug override skips the network fetch entirely, so the Flutter web view opens at
        // once.
        if (abTestPreferences.isFlutterWebViewForced()) {
            Logger.logger.logVerbose("Forcibly enabled flutter WebView from debug menu")
            openWebView(true)
        } else {
            // Otherwise the screen opens only after the remote config arrives, asynchronously; the
            // caller returns before anything is shown.
            remoteConfigRemote.fetchRemoteConfig()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeWith(object : DisposableSingleObserver<RemoteConfigEntity>() {
                    // A failed fetch always falls back to the native path, so the page still opens
                    // without the remote config.
                    override fun onError(e: Throwable) {
                        Logger.logger.logVerbose("Fetch remote config failed ${e.message}, open native WebView instead")
                        openWebView(false)
                        dispose()
                    }

                    override fun onSuccess(t: RemoteConfigEntity) {
                        // Errors thrown while opening, for example by fragment transactions, are
                        // logged rather than passed to the Rx error path.
                        runCatching { openWebView(t.flutterWebViewEnabled) }
                            .onFailure { Logger.logger.logError("Open WebView failed for $url: ${it.message}") }
                        dispose()
                    }
                })
        }
    }

    fun openRecommendationList(parameters: DeepLinkHandler.RecommendationParameters) {
        // Only non-null parameters become query entries, so the recommendation screen receives
        // just the keys the deep link supplied.
        val route = UrlQueryUtils.appendQueryParameters(
            FlutterRoute.RECOMMENDATION_LIST.route,
            mapOf(
                "schemes" to parameters.schemes,
                "url" to parameters.url,
                "targetScheme" to parameters.targetScheme,
                "eventId" to parameters.eventId,
                "itemIds" to parameters.itemIds,
                "gender" to parameters.gender,
                "storeId" to parameters.storeId,
                "title" to parameters.title,
                "fromPdp" to parameters.fromPdp,
                "schema" to parameters.schema,
                "platform" to parameters.platform,
                "isAreaAvailable" to parameters.isAreaAvailable,
                "isDiscount" to parameters.isDiscount,
                "isLimitedOffer" to parameters.isLimitedOffer,
                "isNew" to parameters.isNew,
                "isCategoryRanking" to parameters.isCategoryRanking
            ).mapNotNull {
                if (it.value != null) it.key to (it.value) else null
            }.toMap()
        )

        openFragmentPath(route)
    }

    fun openScan(isCamera: Boolean) {
        // The route carries isCamera, telling the scan screen whether to start with the camera.
        val scanRoute =
            UrlQueryUtils.appendQueryParameters(
                FlutterRoute.SCAN.route,
                mapOf(
                    "isCamera" to isCamera
                )
            )
        openFragmentPath(scanRoute)
    }

    fun openSearch(query: String, isFocusOnSearchBar: Boolean) {
        // Opens the search screen with the text already entered; isFocusOnSearchBar decides
        // whether the search bar takes focus.
        val route = UrlQueryUtils.appendQueryParameters(
            FlutterRoute.PRODUCT_SEARCH.route,
            mapOf(
                "searchBarText" to query,
                "isFocusOnSearchBar" to isFocusOnSearchBar
            )
        )
        openFragmentPath(route)
    }

    fun openForYou() {
        // With the feature off, the call does nothing; the route carries no parameters.
        if (featureFlagsConfiguration.isForYouEnabled()) {
            val route = UrlQueryUtils.appendQueryParameters(
                FlutterRoute.FOR_YOU.route,
                emptyMap()
            )
            openFragmentPath(route)
        }
    }

    fun openPlayStore(playStoreUri: Uri) {
        // Unlike openExternalUri, this intent gets no NEW_TASK flag and returns no result.
        val intent = Intent(Intent.ACTION_VIEW, playStoreUri)
        activity.startActivityIfResolvable(intent)
    }

    fun openMail(uri: Uri) {
        activity.run {
            try {
                // MailTo.parse throws ParseException for a URI that is not a mailto: URI; that is
                // caught below and only logged, so nothing opens.
                val mailTo = MailTo.parse(uri.toString())
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    // The bare "mailto:" data with ACTION_SENDTO limits the chooser to email apps;
                    // recipient, cc, subject and body travel as extras instead.
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
                    putExtra(Intent.EXTRA_CC, mailTo.cc)
                    putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                    putExtra(Intent.EXTRA_TEXT, mailTo.body)
                }
                // Checking for a handler first avoids ActivityNotFoundException on devices with no
                // email app.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            } catch (e: ParseException) {
                Logger.logger.logDebug("Navigator: exception occurred when parsing uri into MailTo")
            }
        }
    }

    fun openFragmentNavigationDialog(gender: String?) {
        val fragmentActivity = activity as? FragmentActivity

        // The navigation sheet goes on the activity's own fragment manager, not a tab's;
        // showIfNotExist gets a fixed tag to check against.
        fragmentActivity?.supportFragmentManager?.run {
            val flutterNavigationDialogFragment = FlutterNavigationFragment().apply {
                arguments = Bundle().apply {
                    putString("initialGender", gender)
                }
            }
            flutterNavigationDialogFragment.showIfNotExist(this, "FlutterNavigationDialogFragment")
        }
    }

    fun openNotificationSettings(skipTabSelect: Boolean) {
        when (activity) {
            is HomeActivity -> {
                // The membership tab is selected first unless the app settings screen is already
                // current or the caller asked to skip it. Then the notification settings route
                // opens in the tab now shown.
                if (getFragNavController()?.currentFrag is AppSettingFragment || skipTabSelect) {
                } else {
                    val tab = NavigationTab.MEMBERSHIP
                    activity.selectNavigationTab(tab)
                }

                openFragmentPath(FlutterRoute.NOTIFICATION_SETTINGS.route)
            }
            else -> {
                // Outside HomeActivity there are no tabs to select, so only the route is opened.
                openFragmentPath(FlutterRoute.NOTIFICATION_SETTINGS.route)
            }
        }
    }

    fun openPdf(uri: Uri) {
        activity.run {
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW).apply {
                        // Declaring the PDF type lets any installed PDF viewer handle the file.
                        setDataAndType(uri, "application/pdf")
                    }
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // With no viewer installed, the URI is read as an intent: URI, so a link can name
                // its own target, and started only if something resolves it.
                val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                startActivityIfResolvable(intent)
            }
        }
    }

    /** The activity this navigator opens screens from. */
    val context: Context
        get() = activity

    /** The URLs of the web pages it opens; [urls] under the names some callers read. */
    val endpoints: UrlBuilder
        get() = urls

    /**
     * Another alias of urls.
     */
    val urlConfig: UrlBuilder
        get() = urls

    /** The current tab's FragNav controller, null when there is none (see [getFragNavController]). */
    val fragNavController: FragNavController?
        @JvmName("fragNavControllerOrNull") get() = getFragNavController()

    fun openWebView(urlString: String?, title: String = "", requiresLogin: Boolean = false) {
        // requiresLogin is passed as openWebPage's isFromIq argument.
        openWebPage(urlString, title, requiresLogin)
    }

    /** A page in WebViewActivity (the Uri form of [openWebView]). */
    fun openWebView(uri: Uri, title: String = "", isFromIq: Boolean = false) {
        // The URI is passed to openWebViewWithParams without guest, order or payment data.
        openWebViewWithParams(uri, title, isFromIq)
    }

    /** Google Pay for the amount JSON (value, currency); the result (101/100/103) comes back with request code 101. */
    fun openGooglePay(amount: String) {
        val intent = Intent(activity, GooglePayActivity::class.java).putExtra("amount", amount)
        // Started for a result, so the calling activity receives the outcome in onActivityResult
        // under request code 101.
        activity.startActivityForResult(intent, 101)
    }

    /** The customer survey page, for a member who answered the feedback dialog as dissatisfied. */
    fun openFeedbackForm() {
        // Opened through openWebViewWithParams, so the remote-config check still decides between
        // the Flutter and native web view.
        openWebViewUrl(urls.feedbackFormUrl)
    }

    fun openWebViewUrl(urlString: String, title: String = "") {
        // Parses the string and opens it with only a title, leaving guest, order and payment data
        // empty.
        openWebViewWithParams(Uri.parse(urlString), title)
    }

    /**
     * Same result as openExternalUri.
     */
    fun openExternalBrowser(webUri: Uri): Boolean = openExternalUri(webUri)

    fun openMailer(uri: Uri) {
        // Same behaviour as openMail.
        openMail(uri)
    }

    fun openMarket(playStoreUri: Uri) {
        // Same behaviour as openPlayStore.
        openPlayStore(playStoreUri)
    }

    /** Shows the tab: switched in place on the home screen, else the home screen opens at it. */
    fun navigateToTab(tab: NavigationTab) {
        val currentActivity = activity
        if (currentActivity is HomeActivity) {
            currentActivity.selectNavigationTab(tab)
        } else {
            openHome(tab)
        }
    }

    /** Asks the Flutter screen shown (the membership tab) to open the pay registration. */
    fun openUQPayRegistration() {
        // Does nothing unless the current tab's top screen is a Flutter container; the event goes
        // over the main channel with no arguments.
        val currentFragment = getFragNavController()?.currentFrag
        if (currentFragment is FlutterContainerFragment) {
            currentFragment.channelCallQueue.invokeMethod(
                currentFragment.engineBindings,
                NativeEvent.OPEN_PAYMENT_OPTION,
                null,
                FlutterChannel.FLUTTER_MAIN_CHANNEL
            )
        }
    }

    /**
     * Opens a store page: the personalized store, or the store detail for the other key set. Without
     * an id the store last selected under [keySet] opens.
     */
    fun openStore(storeId: String?, storeName: String?, keySet: StoreKeySet) {
        // The id falls back from the argument to the id saved under this key set, then to an empty
        // string, which still opens a page because only a null id is skipped.
        val id = storeId ?: storeSelectionLocal.sharedPreferences.getString(keySet.keyStoreId6, "") ?: ""
        Logger.logger.logVerbose("openStore $id $storeName")
        if (keySet == StoreKeySet.PERSONALIZED_STORE) {
            openPersonalizedStore(id)
        } else {
            openStoreDetail(id)
        }
    }

    /** Pops the current tab back to its root screen. */
    fun resetNavigation() {
        // Without a controller, for example after state was saved, the stack is left as it is.
        getFragNavController()?.clearStack()
    }

    /** Opens the product list of the kind the home asked for, under the section's title. */
    fun openList(type: ListType, title: String?) {
        // The list type goes in as the lowercase name of the enum constant, e.g. FOO_BAR becomes
        // foo_bar; a null title is left out.
        val route = UrlQueryUtils.appendQueryParameters(
            FlutterRoute.PRODUCT_LIST.route,
            mapOf(
                "listType" to type.name.lowercase(Locale.ROOT),
                "title" to title
            ).mapNotNull {
                if (it.value != null) it.key to it.value else null
            }.toMap()
        )
        openFragmentPath(route)
    }

    /** Opens the product list of a category tapped on the home, with the home's personalization. */
    fun openCategory(params: CategoryParams) {
        // The personalized ids are joined with commas and so are always present; only entries
        // whose value is null are dropped.
        val route = UrlQueryUtils.appendQueryParameters(
            FlutterRoute.PRODUCT_LIST.route,
            mapOf(
                "categoryId" to params.categoryId,
                "title" to params.fromCatalogName,
                "fromPersonalization" to params.isPersonalized,
                "personalizedIds" to params.personalizedIds.joinToString(",")
            ).mapNotNull {
                if (it.value != null) it.key to it.value else null
            }.toMap()
        )
        openFragmentPath(route)
    }

    /**
     * Opens a page the Flutter home links to: in the device browser when [appBrowser], else in the
     * app's web view.
     */
    fun openWebView(urlString: String, cardToken: String?, appBrowser: Boolean, legacyCheckout: Boolean, isFromIq: Boolean) {
        // Only whether a card token was given is logged, never the token itself; the token and
        // legacyCheckout are not used beyond this log line.
        Logger.logger.logVerbose("openWebView $urlString legacyCheckout $legacyCheckout card token ${cardToken != null}")
        if (appBrowser) {
            // The device browser path ignores isFromIq and skips the http check that openUrl
            // applies.
            openExternalUri(Uri.parse(urlString))
        } else {
            openUrl(urlString = urlString, isFromIq = isFromIq)
        }
    }

    /**
     * Helpers that push or pop on a FragNav controller even after the fragment manager has saved
     * its state, by committing with state loss allowed.
     */
    object FragNavHelper {
        // Copies the current transaction options, optionally overriding whether state loss is allowed.
        fun copyTransactionOptions(
            currentOptions: FragNavTransactionOptions?,
            allowingStateLoss: Boolean?
        ): FragNavTransactionOptions {
            // Each value comes from the current options when they set it, else from a fresh
            // builder's default, so a null currentOptions yields the defaults.
            val builder = FragNavTransactionOptions.Builder()
            val sharedFragElements = currentOptions?.sharedElements ?: builder.sharedElements
            val sharedViewElement = currentOptions?.transition ?: builder.transition
            val slideEnter = currentOptions?.enterAnimation ?: builder.enterAnimation
            val slideExit = currentOptions?.exitAnimation ?: builder.exitAnimation
            val slideEnterPop = currentOptions?.popEnterAnimation ?: builder.popEnterAnimation
            val slideExitPop = currentOptions?.popExitAnimation ?: builder.popExitAnimation
            val fadeEnterPop = currentOptions?.transitionStyle ?: builder.transitionStyle
            val fragmentTag = currentOptions?.breadCrumbTitle ?: builder.breadCrumbTitle
            val enterAnimation = currentOptions?.breadCrumbShortTitle ?: builder.breadCrumbShortTitle
            // Priority for state loss: the explicit argument, then the current options, then the
            // builder default.
            val allowStateLoss = allowingStateLoss ?: currentOptions?.allowStateLoss ?: builder.allowStateLoss
            val allowReordering = currentOptions?.reordering ?: builder.reordering

            builder.apply {
                sharedElements = ArrayList(sharedFragElements)
                transition = sharedViewElement
                popExitAnimation = slideExitPop
                transitionStyle = fadeEnterPop
                // `this.` is needed because the local enterAnimation, which holds the breadcrumb
                // short title, shadows the builder property.
                this.enterAnimation = slideEnter
                exitAnimation = slideExit
                popEnterAnimation = slideEnterPop
                breadCrumbTitle = fragmentTag ?: breadCrumbTitle
                breadCrumbShortTitle = enterAnimation ?: breadCrumbShortTitle
                this.allowStateLoss = allowStateLoss
                reordering = allowReordering
            }
            // A new options object is returned, so the controller's defaults are left unchanged.
            return FragNavTransactionOptions(builder)
        }

        fun pushAllowingStateLoss(navigationController: FragNavController, fragment: Fragment) {
            val fragmentManager = navigationController.fragmentManager
            val options = navigationController.defaultTransactionOptions
            try {
                // After state is saved, a normal commit would throw; allowing state loss lets the
                // push go through, at the cost that this change may be lost if the activity is
                // then recreated.
                if (fragmentManager.isStateSaved) {
                    navigationController.pushFragment(fragment, copyTransactionOptions(options, true))
                } else {
                    navigationController.pushFragment(fragment, options)
                }
            } catch (e: IllegalStateException) {
                // The failure is recorded with the fragment class and saved-state flag and not
                // rethrown, so the push is simply lost.
                val message = "FragNavController.pushAllowingStateLoss fragment class is " +
                    "${fragment.javaClass.simpleName}, isStateSaved: ${fragmentManager.isStateSaved}"
                AppLogger.getInstance().recordException(IllegalStateException(message, e))
            }
        }

        fun popAllowingStateLoss(navigationController: FragNavController) {
            val fragmentManager = navigationController.fragmentManager
            val options = navigationController.defaultTransactionOptions
            try {
                // Same rule as pushAllowingStateLoss, applied to popping the current tab's top
                // fragment.
                if (fragmentManager.isStateSaved) {
                    navigationController.popFragment(copyTransactionOptions(options, true))
                } else {
                    navigationController.popFragment(navigationController.defaultTransactionOptions)
                }
            } catch (e: IllegalStateException) {
                val currentFragment = navigationController.currentFrag
                val message = "FragNavController.popAllowingStateLoss fragment class is " +
                    "${currentFragment?.javaClass?.simpleName}, isStateSaved: ${fragmentManager.isStateSaved}"
                // Recorded and swallowed; the stack stays as it was.
                AppLogger.getInstance().recordException(IllegalStateException(message, e))
            }
        }
    }

    companion object {
        /**
         * Extra key under which openHome passes a route for Home to open after a deep link.
         */
        const val ARG_NATIVE_REDIRECT = "redirectUri"
    }
}
