/*
 * Receives deep link intents, records them as analytics events and routes supported links to
 * in-app screens, sending unsupported ones to Chrome. onCreate sets up view models, update
 * snackbars and the attribution callback, then hands the intent to handleIntent, which onNewIntent
 * also calls. handleIntent logs the link, picks a gender from the path, builds the fragment host,
 * and then waits for either an affiliate URL stream or the remote config from deeplinkViewModel's
 * message subject. Each emitted value reaches openDeepLink, which routes through a UriRouter and
 * finishes the activity when routing returns true. Back presses pop the fragment stack, open home
 * or finish.
 */
package com.dorritor.ja.catalogue.view.mobile.deeplink

import app.account4.RegionPreferences
import app.account4.SettingsStore
import app.affiliate.AffiliateMessageViewModel
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.dormetor.DefaultHolder
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import endpoint.EndpointConfig
import app.deeplink.NavigationCallback
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.describeIntent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import timber.log.Timber
import com.dorritor.ja.catalogue.ext.countActivities
import com.dorritor.ja.catalogue.ext.firstMatch
import com.dorritor.ja.catalogue.ext.isAppScheme
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import com.dorritor.ja.catalogue.screen.home.FlexibleUpdateViewModel
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import com.dorritor.ja.catalogue.view.mobile.product.FlexibleUpdateHelper
import app.common.DeepLinkHandler
import app.common.DeepLinkRouter
import app.common.NavigationTab
import app.common.ScreenId
import app.common.SnackbarUtils
import app.common.UriListenerParameter
import app.common.isAffiliateUri
import app.common.matchesScreen
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.binding.FrameLayoutBinding
import app.gate.RemoteConfigBusinessModel
import app.gate.ScreenContract
import host.FragNavHost
import app.injection.ViewStateProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import androidx.fragment.app.Fragment
import com.ncapdevi.fragnav.FragNavController
import app.navigation.AppNavigator
import root.RootFragment

/**
 * Tackle with deep link.
 */
class DeepLinkActivity : BaseActivity(), ViewStateProvider, FragNavHost, FragNavController.TransactionListener {

  companion object {
    /**
     * Routes one URI with the given remote config. The store passed to the store screen comes from
     * the store_no query parameter and falls back to the currently selected store. The activity
     * finishes only when DeepLinkRouter.route returns true, so a false result leaves it open.
     */
    fun openDeepLink(
      activity: DeepLinkActivity,
      uri: Uri,
      remoteConfig: RemoteConfigBusinessModel
    ) {

      val storeSelection = activity.deeplinkViewModel.messageUseCase.searchState()
      val navigator = activity.navigator



      // runCatching covers getQueryParameter throwing, as android.net.Uri does for
      // non-hierarchical URIs. A failure, a missing value or a blank value all give the selected
      // store. For example, ?store_no=123 gives "123", and ?store_no= gives the selected store.
      val targetStore = runCatching {
        uri.getQueryParameter("store_no")?.ifBlank { storeSelection.g1ImsStoreId6 }
          ?: storeSelection.g1ImsStoreId6
      }
        .getOrNull()
        ?: storeSelection.g1ImsStoreId6

      val router = UriRouter(
        navigator,
        activity.endpoint,
        remoteConfig,
        targetStore
      )
      if (DeepLinkRouter(router).route(uri)) {
        activity.finish()
      }

    }

  }

  @Inject
  lateinit var androidInjector: DispatchingAndroidInjector<Any>
  @Inject
  lateinit var firebaseAnalyticsManager: AnalyticsTracker2
  @Inject
  lateinit var startUseCase: ScreenContract
  @Inject
  lateinit var endpoint: EndpointConfig
  @Inject
  lateinit var configStore: SettingsStore
  @Inject
  lateinit var appsFlyerManager: AnalyticsTracker
  @Inject
  lateinit var regionPreferences: RegionPreferences
  @Inject
  lateinit var flexibleUpdateHelper: FlexibleUpdateHelper

  /**
   * Set in onCreate; setupNavigation and the snackbars read it, so it must be assigned before
   * either runs.
   */
  lateinit var binding: FrameLayoutBinding

  /**
   * Holds the affiliate and attribution subscriptions; cleared in onDestroy.
   */
  val disposables = CompositeDisposable()
  lateinit var deepLinkFragNavController: FragNavController

  /**
   * Builds navigation with no saved state on first access, which needs binding to be set already.
   */
  override val viewState: FragNavController
    get() {
    return if (::deepLinkFragNavController.isInitialized) {
      deepLinkFragNavController
    } else {
      setupNavigation(null)
      deepLinkFragNavController
    }
  }

  /**
   * Both are assigned in onCreate before handleIntent, which reads them.
   */
  lateinit var deeplinkViewModel: AffiliateMessageViewModel
  lateinit var commonViewModel: FlutterSingleContainerViewModel

  override fun androidInjector(): AndroidInjector<Any> = androidInjector

  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)
    // When the start contract is disabled, the URI goes to startUseCase.openUri, and the activity
    // closes before any layout or analytics work.
    if (!startUseCase.isEnabled()) {
      val uri: Uri? = intent?.data
      startUseCase.openUri(uri)
      finish()
      return
    }

    // Restart with a flag-free copy of the launching intent
    if (this.intent.flags and Intent.FLAG_ACTIVITY_NO_HISTORY != 0) {
      finish()
      // cloneFilter keeps only the filter-matching parts (action, data, type, component and
      // categories), so the relaunched intent carries neither the no-history flag nor any extras.
      startActivity(this.intent.cloneFilter())
      return
    }
    // Must come before the snackbars and handleIntent, which read binding.root and
    // binding.container.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_deep_link)
    commonViewModel =
      ViewModelProvider(this, viewModelFactory).get(FlutterSingleContainerViewModel::class.java)
    val flexibleUpdateViewModel =
      ViewModelProvider(this, viewModelFactory).get(FlexibleUpdateViewModel::class.java)
    deeplinkViewModel =
      ViewModelProvider(this, viewModelFactory).get(AffiliateMessageViewModel::class.java)

    // The helper observes this activity's lifecycle. The install callback suppresses Firebase
    // in-app messages, and errors are logged and sent to Crashlytics.
    lifecycle.addObserver(flexibleUpdateHelper)
    flexibleUpdateHelper.onInstallCallback = {
      FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)
    }
    flexibleUpdateHelper.onErrorCallback =
      { throwable ->
        Timber.e(throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
      }

    flexibleUpdateHelper.updateSnackbar = Snackbar.make(
      binding.root,
      R.string.text_app_update_snackbar_title,
      Snackbar.LENGTH_INDEFINITE
    ).apply {
      val snackbar = this
      with(SnackbarUtils) { snackbar.addBottomMargin() }
      val color = ContextCompat.getColor(this@DeepLinkActivity, R.color.secondary_teal)
      // The snackbar's first child is cast to SnackbarContentLayout so its action text can be
      // recoloured; the cast throws if the layout differs.
      val content = (snackbar.view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout

      content.actionView.setTextColor(color)
    }

    flexibleUpdateHelper.downloadSnackbar = Snackbar.make(
      binding.root,
      R.string.text_app_apk_downloading_snackbar_title,
      Snackbar.LENGTH_INDEFINITE
    ).apply {
      val snackbar = this
      with(SnackbarUtils) { snackbar.setActionTextColor() }
    }
    Timber.d(intent.describeIntent())
    handleIntent(intent, savedInstanceState)


    // Each attribution result adds a new subscription to the config subject. An error is replaced
    // by a default config through DefaultRemoteConfigProvider, and StorePocResultHandler then
    // navigates and finishes.
    appsFlyerManager.subscribeDeepLink { result ->
      deeplinkViewModel.messageSubject
        .hide()
        .onErrorReturn(DefaultRemoteConfigProvider())
        .subscribeBy(onNext = StorePocResultHandler(result, this))
        .addTo(disposables)
    }
  }

  /**
   * A relaunch while this activity lives is handled like a start, but without saved state.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    handleIntent(intent, null)
  }

  /**
   * Navigation is built only after the unsupported-link check, so a link sent to Chrome never
   * creates the fragment host.
   */
  fun handleIntent(intent: Intent?, savedInstanceState: Bundle?) {
    // A missing intent or missing data is treated as Uri.EMPTY rather than stopping early.
    val uri = intent?.data ?: Uri.EMPTY
    val referrerUri = referrer
    val isCustomUrl = uri.isAppScheme
    // The action tells custom-scheme launches apart from web links that open the app.
    val action = when {
      isCustomUrl -> "startup_app_by_custom_url"
      else -> "startup_app_by_universal_links_app_link"
    }
    val matchValue = DeepLinkRouter.getMatchCode(uri)
    // Maps the match code to an analytics label, and the first equal ScreenId wins. The affiliate
    // check runs only when no listed screen matched. Several screens share a label; for example
    // FEATURE_PAGE, SPECIAL_FEATURE and PRODUCT_MULTI_BY all log "feature".
    val label = when {
      ScreenId.HOME.id == matchValue -> "home"
      ScreenId.FOR_YOU.id == matchValue -> "foryou"
      ScreenId.PRODUCT_DETAIL.id == matchValue -> "pdp"
      ScreenId.STYLE_HINT.id == matchValue -> "stylehint"
      ScreenId.FAVORITE_PRODUCTS.id == matchValue -> "wishlist"
      ScreenId.SCAN.id == matchValue -> "scan"
      ScreenId.PRODUCT_SEARCH.id == matchValue -> "search_result"
      ScreenId.FEATURE_PAGE.id == matchValue
          || ScreenId.SPECIAL_FEATURE.id == matchValue
          || ScreenId.PRODUCT_MULTI_BY.id == matchValue -> "feature"
      ScreenId.MESSAGES.id == matchValue -> "message"
      ScreenId.COUPONS.id == matchValue -> "coupon"
      ScreenId.MEMBER.id == matchValue -> "membership"
      ScreenId.STORE.id == matchValue -> "storepage"
      ScreenId.PRODUCT_PICKUP.id == matchValue -> "sale_type"
      ScreenId.CATALOG_L3_SUBCATEGORY.id == matchValue
          || ScreenId.CATALOG_L3_CATEGORY.id == matchValue
          || ScreenId.CATALOG_L3_CLASS.id == matchValue -> "category"
      ScreenId.CATALOG_L2.id == matchValue -> "l2"
      ScreenId.MEMBER_ORDER_HISTORY.id == matchValue -> "order_history"
      uri.isAffiliateUri() -> "affilate"
      else -> "others"
    }
    // Missing UTM parameters become empty strings, and the checks below then leave them out of the
    // event.
    val utmSource = uri.getQueryParameter("utm_source") ?: ""
    val utmMedium = uri.getQueryParameter("utm_medium") ?: ""
    val utmCampaign = uri.getQueryParameter("utm_campaign") ?: ""
    val utmTerm = uri.getQueryParameter("utm_term") ?: ""
    val utmContent = uri.getQueryParameter("utm_content") ?: ""
    var urlPath = ""
    if (isCustomUrl) {
      uri.host?.also { urlPath = it }
      uri.path?.also { path ->
        if (path.isNotEmpty()) {
          urlPath = "${urlPath}$path"
        }
      }
    } else {
      uri.path?.also { urlPath = it }
    }
    // Host of the referring app or page, if Android reports one.
    val domain = referrerUri?.host

    val eventBundle = bundleOf(
      "ua_event_category" to "deep_link",
      "ua_event_action" to action,
      "ua_event_label" to label,
      "url_path" to urlPath
    )
    if (domain.isNotNullOrEmpty) eventBundle.putString("referrer_domain", domain)
    if (utmSource.isNotNullOrEmpty) eventBundle.putString("utm_source", utmSource)
    if (utmMedium.isNotNullOrEmpty) eventBundle.putString("utm_medium", utmMedium)
    if (utmCampaign.isNotNullOrEmpty) eventBundle.putString("utm_campaign", utmCampaign)
    if (utmTerm.isNotNullOrEmpty) eventBundle.putString("utm_term", utmTerm)
    if (utmContent.isNotNullOrEmpty) eventBundle.putString("utm_content", utmContent)
    firebaseAnalyticsManager.logEvent(eventBundle, "ua_event")



    // Takes the last path segment when it is letters only. For example, /store/men gives "men". A
    // path like /products/E123 does not match, because the segment has digits, so the gender
    // defaults to "women".
    commonViewModel.setGender(
      uri.path?.let { Regex(".*/([a-zA-Z]+)/?$").find(it) }
        ?.groupValues
        ?.get(1)
        ?: "women"
    )

    // check URI is valid
    if (!uri.isAppScheme
      && !uri.matchesScreen(ScreenId.PRODUCT_DETAIL)
      && !uri.matchesScreen(ScreenId.STYLE_HINT)
      && !uri.matchesScreen(ScreenId.FEATURE_PAGE)
      && !uri.matchesScreen(ScreenId.CATEGORY_RANKING)
      && !uri.matchesScreen(ScreenId.SPECIAL_FEATURE)
      && !uri.matchesScreen(ScreenId.PAYPAY_PURCHASE_COMPLETE)
        && !uri.matchesScreen(ScreenId.MEMBER)
      && !uri.matchesScreen(ScreenId.IN_APP_MESSAGE)
      && !uri.matchesScreen(ScreenId.PRODUCT_PICKUP)
      && !uri.matchesScreen(ScreenId.CATALOG_L3_SUBCATEGORY)
      && !uri.matchesScreen(ScreenId.CATALOG_L3_CATEGORY)
      && !uri.matchesScreen(ScreenId.CATALOG_L3_CLASS)
      && !uri.matchesScreen(ScreenId.PRODUCT_SEARCH)
      && !uri.matchesScreen(ScreenId.CATALOG_L2)
        && !uri.matchesScreen(ScreenId.WOMEN_L2)
      && !uri.matchesScreen(ScreenId.PRODUCT_MULTI_BY)
      && !uri.matchesScreen(ScreenId.PRODUCT_PICKUP_FEATURE_KEY)
      && !uri.matchesScreen(ScreenId.STORE_MODE)
      && !uri.matchesScreen(ScreenId.PRODUCT_FEATURE)
      && !uri.isAffiliateUri()
    ) {

      // Uri is not supported, then display in chrome app
      Timber.w("The URI $uri is not supported.")

      navigator.openInChrome(uri)
      // Finishing here skips navigation setup and the remote config subscription.
      finish()
      return
    }

    // Affiliate links take their own route and return before the remote config logic below.
    if (uri.isAffiliateUri()) {
      // Observe affiliate message
      deeplinkViewModel.messageUseCase.fetchAffiliate(uri)
      setupNavigation(savedInstanceState)

      // Each URL emitted for the affiliate link is routed with a default
      // RemoteConfigBusinessModel, not the fetched one.
      deeplinkViewModel.messageUseCase.affiliateUrlStream()
        .subscribeBy(
          onError = {
            Timber.w("The affiliate URI $uri is not valid.")
          },
          onNext = {
            openDeepLink(this, it, RemoteConfigBusinessModel())
          }
        )
        .addTo(disposables)
      return
    }

    setupNavigation(savedInstanceState)

    // The fetch is skipped once the subject already holds a value.
    if (!deeplinkViewModel.messageSubject.hasValue()) {
      deeplinkViewModel.messageUseCase.fetchRemoteConfig()
    }

    // Disposing the earlier subscription first means a repeated intent does not route the previous
    // URI again when the subject emits.
    remoteConfigDisposable.dispose()
    remoteConfigDisposable = deeplinkViewModel.messageSubject
      .hide()
      .onErrorReturnItem(RemoteConfigBusinessModel())
      .subscribeBy(
        onError = { error ->
          FirebaseCrashlytics.getInstance().recordException(error)
        },
        onNext = {
          openDeepLink(this, uri, it)
        }
      )

  }

  /**
   * Kept outside disposables so handleIntent can replace it on each new intent.
   */
  var remoteConfigDisposable: Disposable = Disposable.empty()

  override fun onDestroy() {
    disposables.clear()
    remoteConfigDisposable.dispose()
    super.onDestroy()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The controller exists only if navigation was built, which does not happen after a Chrome
    // redirect or a disabled start.
    if (::deepLinkFragNavController.isInitialized) deepLinkFragNavController.onSaveInstanceState(outState)
  }

  fun setupNavigation(savedInstanceState: Bundle?) {
    // Each call creates a new controller on binding.container with a single RootFragment root. The
    // saved state, when given, restores the previous stack.
    val fragController = FragNavController(supportFragmentManager, binding.container.id)
    fragController.apply {
      this.transactionListener = this@DeepLinkActivity
      this.rootFragments = (
        listOf(RootFragment())
      )
      initialize(savedInstanceState = savedInstanceState)
    }
    deepLinkFragNavController = fragController
  }

  /**
   * Both transaction callbacks are required by the listener interface and do nothing here.
   */
  override fun onFragmentTransaction(fragment: Fragment?, transactionType: FragNavController.TransactionType) {}

  override fun onTabTransaction(fragment: Fragment?, index: Int) {}

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Passes every result to the helper, which handles its own update-dialog request code.
    flexibleUpdateHelper.onUpdateDialogResult(requestCode, resultCode)
  }

  override fun onBackPressed() {

    // When the current fragment is a NavigationCallback, it is asked to finish the activity once
    // ready. The stack checks below still run.
    if (onBackPressedDispatcher.hasEnabledCallbacks()) {
      val currentFragment = viewState.currentFrag
      (currentFragment as? NavigationCallback)?.run {
        runOnReady { finish() }
      }
    }

    val stack = viewState.currentStack
    // Pops only when more than two fragments are stacked; with two or fewer, the activity leaves
    // instead.
    if (stack != null && stack.size > 2) {
      val controller = viewState
      controller.popFragment(controller.defaultTransactionOptions)
      return
    }

    // When countActivities reports one or none, home is opened rather than just finishing.
    if (countActivities() <= 1) {
      navigator.openHome()
    } else {
      finish()
    }
  }

  /**
   * Maps match codes to navigator calls for this activity. targetStore comes from openDeepLink,
   * and remoteConfig selects the product-detail behaviour.
   */
  class UriRouter(
    navigator: AppNavigator,
    endpoint: EndpointConfig,
    val remoteConfig: RemoteConfigBusinessModel,
    val targetStore: String
  ) : DeepLinkHandler(navigator, endpoint, "") {
    /**
     * Returns true when the link is treated as handled, which lets openDeepLink finish the
     * activity. Unlisted codes fall to DeepLinkHandler.
     */
    override fun onUriMatch(matchCode: Int, uri: Uri): Boolean =
      when (matchCode) {
        ScreenId.HOME.id -> {
          navigator.openHome(NavigationTab.HOME)
          true
        }
        ScreenId.FOR_YOU.id -> {
          navigator.openForYou()
          true
        }
        ScreenId.PRODUCT_DETAIL.id -> {
          // With app links for product detail disabled, Chrome is tried first. The base handling
          // runs only if openInChrome returns false.
          if (remoteConfig.appLinksForPdpEnable) {
            super.onUriMatch(matchCode, uri)
          } else {
            if (!navigator.openInChrome(uri)) {
              super.onUriMatch(matchCode, uri)
            } else {
              true
            }
          }
        }

        ScreenId.CATALOG_L3_SUBCATEGORY.id -> {
          // Collects the listing filters from query parameters; a sort value that is not a number
          // becomes null.
          val parameter = UriListenerParameter(
            uri.getQueryParameter("path"),
            uri.getQueryParameter("colorCodes"),
            uri.getQueryParameter("sizeCodes"),
            uri.getQueryParameter("sort")?.toIntOrNull(),
            uri.getQueryParameter("flagCodes"),
            uri.getQueryParameter("priceRanges")
          )
          // Assumes the path has at least six segments and reads indices 2 to 5. The
          // comma-separated path parameter fills four optional ids. For example, "10,x,30" gives
          // 10, null, 30, null.
          navigator.openProductListBySubcategory(
            uri.pathSegments[2],
            uri.pathSegments[3],
            uri.pathSegments[4],
            uri.pathSegments[5],
            uri.getQueryParameter("path")?.split(",")?.map { it.toIntOrNull() }?.getOrNull(0),
            uri.getQueryParameter("path")?.split(",")?.map { it.toIntOrNull() }?.getOrNull(1),
            uri.getQueryParameter("path")?.split(",")?.map { it.toIntOrNull() }?.getOrNull(2),
            uri.getQueryParameter("path")?.split(",")?.map { it.toIntOrNull() }?.getOrNull(3),
            filter = parameter)
          true
        }
        ScreenId.CATALOG_L3_CATEGORY.id -> {
          val parameter = UriListenerParameter(
            uri.getQueryParameter("path"),
            uri.getQueryParameter("colorCodes"),
            uri.getQueryParameter("sizeCodes"),
            uri.getQueryParameter("sort")?.toIntOrNull(),
            uri.getQueryParameter("flagCodes"),
           uri.getQueryParameter("priceRanges")
          )
          // Same as the subcategory case, but with three path segments at indices 2 to 4.
          navigator.openProductListByGenderAndClass(
              uri.pathSegments[2],
              uri.pathSegments[3],
              uri.pathSegments[4],
              uri.getQueryParameter("path")?.split(",")?.map { it.toIntOrNull() }?.getOrNull(0),
              uri.getQueryParameter("path")?.split(",")?.map { it.toIntOrNull() }?.getOrNull(1),
              uri.getQueryParameter("path")?.split(",")?.map { it.toIntOrNull() }?.getOrNull(2),
              uri.getQueryParameter("path")?.split(",")?.map { it.toIntOrNull() }?.getOrNull(3),
              filter = parameter)
          true
        }
        ScreenId.CATALOG_L3_CLASS.id -> {
          val parameter = UriListenerParameter(
            uri.getQueryParameter("path"),
            uri.getQueryParameter("colorCodes"),
            uri.getQueryParameter("sizeCodes"),
            uri.getQueryParameter("sort")?.toIntOrNull(),
            uri.getQueryParameter("flagCodes"),
            uri.getQueryParameter("priceRanges")
          )
          // The class variant reads two path segments and passes null as the third.
          navigator.openProductListByGenderAndClass(
              uri.pathSegments[2],
              uri.pathSegments[3],
              null,
          uri.getQueryParameter("path")?.split(",")?.map { it.toIntOrNull() }?.getOrNull(0),
          uri.getQueryParameter("path")?.split(",")?.map { it.toIntOrNull() }?.getOrNull(1),
          uri.getQueryParameter("path")?.split(",")?.map { it.toIntOrNull() }?.getOrNull(2),
          uri.getQueryParameter("path")?.split(",")?.map { it.toIntOrNull() }?.getOrNull(3),
              filter = parameter)
          true
        }
        // A pay completion link goes to the pay screens' stream (as DeepLinkUriListener hands it on) once
        // the member tab is shown.
        ScreenId.MEMBER.id -> {
          // Read before openHome; the delayed task below uses this reference.
          val paymentDataManager = navigator.paymentDataManager
          navigator.openHome(NavigationTab.MEMBERSHIP)
          if (uri.getBooleanQueryParameter("payComplete", false)) {
            val body = uri.getQueryParameter("body").orEmpty()
            // The token request is posted one second later on the main looper, after the
            // membership tab is opened. A missing body becomes an empty string.
            Handler(Looper.getMainLooper()).postDelayed({ paymentDataManager.requestWithPaymentToken(body) }, 1000)
          }
          true
        }
        // The pay registration: the member tab, whose Flutter screen is then asked to open the payment
        // option (the start-payment event the container's OpenPaymentOptionHandler sends on).
        ScreenId.UQPAY_REGISTRATION.id -> {
          val paymentDataManager = navigator.paymentDataManager
          navigator.openHome(NavigationTab.MEMBERSHIP)
          // The holder notice is likewise sent one second after the membership tab opens.
          Handler(Looper.getMainLooper()).postDelayed({ paymentDataManager.holderNoticeSubject.onNext(DefaultHolder.instance) }, 1000)
          true
        }
        ScreenId.STORE.id -> {
          // Opens the store chosen in openDeepLink from store_no or the selected store.
          navigator.openPersonalizedStore(targetStore)
          true
        }
        ScreenId.IN_APP_MESSAGE.id -> {
          val regex = Regex("https://.*")

          val url = uri.toString().firstMatch(regex)
            if (url == "") {
              Timber.w("The URI $uri is not supported.")
            } else {
              navigator.openHome(redirectUri = url)
            }
          true
        }

        ScreenId.WEB_HOME.id -> {
          navigator.openHome()
          true
        }
        ScreenId.CATALOG_L2.id -> {
          navigator.openHome()
          true
        }
        ScreenId.STORE_MODE.id -> {
          // Returns true without navigating, so the activity just finishes.
          true
        }

        ScreenId.WOMEN_L2.id -> {
          navigator.openHome()
          true
        }
        ScreenId.OPEN_WEB_PAGE.id -> {

          val guestId = uri.getQueryParameter("guestId") ?: ""
          val orderNo = uri.getQueryParameter("orderNo") ?: ""
          uri.getQueryParameter("url")?.also { url ->
            if (isHostRootUrl(url)) {
              navigator.openWebViewWithParams(
                Uri.parse(url),
                guestId = guestId,
                orderNo = orderNo,
                paymentType = "all"
              )
            }
          }
          true
        }

        // Same as OPEN_WEB_PAGE, except the payment type is "ideal".
        ScreenId.IDEAL_CHECKOUT_COMPLETED.id -> {
          val guestId = uri.getQueryParameter("guestId") ?: ""
          val orderNo = uri.getQueryParameter("orderNo") ?: ""
          uri.getQueryParameter("url")?.also { url ->
            if (isHostRootUrl(url)) {
              navigator.openWebViewWithParams(
                Uri.parse(url),
                guestId = guestId,
                orderNo = orderNo,
                paymentType = "ideal"
              )
            }
          }
          true
        }

        ScreenId.CART_IDEAL.id -> {
          navigator.openCart()
          // Returns false after opening the cart, so openDeepLink leaves this activity open.
          false
        }
        else -> {
          super.onUriMatch(matchCode, uri)
        }

      }

    /**
     * Checks that url points at the endpoint's root host. The raw root text must appear in url,
     * and the hosts must match ignoring case.
     */
    private fun isHostRootUrl(url: String): Boolean {
      val rootUrl = endpoint.getHostRootUrl()
      if (rootUrl.isEmpty() || !url.contains(rootUrl)) return false
      val target = Uri.parse(url)
      val root = Uri.parse(rootUrl)
      val rootHost = root.host ?: rootUrl.substringBefore('/')
      val targetHost = target.host ?: return false
      if (!targetHost.equals(rootHost, ignoreCase = true)) return false
      val rootScheme = root.scheme
      return if (root.host != null && rootScheme != null) {
        rootScheme.equals(target.scheme, ignoreCase = true)
      } else {
        target.scheme.equals("https", ignoreCase = true) ||
          target.scheme.equals("http", ignoreCase = true)
      }
    }



  }
}
