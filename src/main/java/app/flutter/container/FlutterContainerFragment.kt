package app.flutter.container

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker2
import app.common.NavigationTab
import app.bridge.FlutterChannel
import app.bridge.FlutterRoute
import app.bridge.NativeEvent
import app.flutter.ChannelCallQueue
import app.flutter.EngineBindings
import app.flutter.FlutterBridgeHandler
import app.flutter.NotImplementedBridge
import app.flutter.PlatformMethodHandler.VersionHandler
import app.consent2.GlobalNavViewModel
import app.injection.Marker
import app.navigation.AppNavigator
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import com.dorritor.ja.catalogue.view.mobile.login.AccountRegistrationActivity
import com.quamenix.data.order.entity.local.OrderStatusCache
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import flutter.config.FlutterEntryPointConfigData
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Hosts one Flutter route (the "arg_path" argument) in its own engine, and answers the engine's
 * calls through [FlutterBridgeHandler]. The tabs of HomeActivity and the routes AppNavigator opens
 * are shown in it; a further route is pushed into the engine with [navigateToFlutterRoute].
 * Bridge methods it does not implement only log, as in FlutterBridgeFragment.
 */
class FlutterContainerFragment : FlutterFragment(),
    FlutterBridgeHandler by NotImplementedBridge.create(),
    Marker {

    companion object Factory {
        const val CONTAINER_ID = "flutter_container"

        private const val ARG_PATH = "arg_path"

        @JvmStatic
        fun newInstance(bundle: Bundle): FlutterContainerFragment =
            FlutterContainerFragment().apply { arguments = bundle }

        /** Shows Google Play's in-app review sheet over the fragment's activity once the flow is ready. */
        @JvmStatic
        fun requestInAppReview(fragment: FlutterContainerFragment) {
            val manager = ReviewManagerFactory.create(fragment.requireContext())
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    manager.launchReviewFlow(fragment.requireActivity(), task.result)
                }
            }
        }
    }

    @Inject
    lateinit var configData: FlutterEntryPointConfigData

    /** Makes the container's view model (singleContainerViewModel). */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Calls from native to the engine go one at a time per channel, in order.
     */
    val channelCallQueue = ChannelCallQueue()

    /**
     * Built on first use, in onAttach, when the injected configData and the activity exist. The
     * engine starts at the route of the arguments.
     */
    val engineBindings: EngineBindings by lazy {
        EngineBindings(
            this,
            FlutterRoute.SINGLE_CONTAINER,
            arguments?.getString(ARG_PATH),
            requireActivity(),
            configData
        )
    }

    /**
     * Dart calls waiting for a pay flow's outcome, answered once by WebviewInitCallback,
     * SpecifiedParameterCallback and DormeTorDataCallback and then cleared.
     */
    var cameraRequest: MethodChannel.Result? = null
    var customerResult: MethodChannel.Result? = null
    var cardMigrationResult: MethodChannel.Result? = null

    /** The hosting activity's navigator. */
    val navigator: AppNavigator
        get() = (requireActivity() as BaseActivity).navigator

    /** The activity's navigation view model (tabs, header events), shared by its fragments. */
    val globalNavigationViewModel: GlobalNavViewModel
        get() = ViewModelProvider(requireActivity(), viewModelFactory)[GlobalNavViewModel::class.java]

    /** The analytics tracker the activity's navigation view model was given. */
    val firebaseAnalyticsManager: AnalyticsTracker2
        get() = globalNavigationViewModel.firebaseAnalyticsManager

    /**
     * A store pick-up order (BopPaymentHandler): its order number while the web login opened for it
     * is pending, whether its detail is still to be shown once, and the subscriptions that watch it.
     */
    var pendingTitle: String? = null
    var checkedOnce: Boolean = false
    var cancelSignals: CompositeDisposable = CompositeDisposable()

    /** The web login's result: on success the pending order's status is reloaded (ResultDispatchCallback kind 2). */
    @Suppress("UNCHECKED_CAST")
    val loginConfig = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultDispatchCallback(this, 2) as ActivityResultCallback<ActivityResult>
    )

    /** The in-app review's info, kept once Play has answered the request (ResultDispatchCallback kind 0). */
    var reviewInfo: ReviewInfo? = null

    /** Opens the web page a payment SDK asks for (BankPayWebPageDelegate, CreditWebPageDelegate). */
    fun launchWebPage(intent: Intent) {
        startActivity(intent)
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine = engineBindings.engine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engineBindings.attach()
        // The member entering the pick-up store (BaseActivity's "showBopPopup" result to the current tab).
        parentFragmentManager.setFragmentResultListener("showBopPopup", this, BopPaymentHandler(this))
    }

    override fun onDestroy() {
        engineBindings.detach()
        super.onDestroy()
    }

    /**
     * Asks the engine to open the route on top of the current one.
     */
    fun navigateToFlutterRoute(path: String, slideTransition: String) {
        channelCallQueue.invokeMethod(
            engineBindings,
            NativeEvent.OPEN_FLUTTER_ROUTE,
            mapOf("route" to path, "slideTransition" to slideTransition),
            FlutterChannel.FLUTTER_MAIN_CHANNEL
        )
    }

    override fun getVersionText(versionText: VersionHandler) {
        val context = requireContext()
        versionText(context.packageManager.getPackageInfo(context.packageName, 0).versionName)
    }

    override fun getSessionId(): String = configData.sessionId

    override fun getDeviceName(): String = Build.MODEL

    /** The tab this container's activity shows, by its Flutter name ("" when none is selected). */
    override fun getSelectedTab(): String = globalNavigationViewModel.selectedTab.get()?.flutterTabName ?: ""

    /** A product tapped on a Flutter page opens the product page with the codes Dart sent. */
    override fun openPDP(productId: String, colorId: String?, list: String?, a: String?, b: String?) =
        navigator.openProductDetailWithCodes(productId, colorId, list, a, b)

    /** Log-in from a Flutter page opens the web log-in; its result comes back through [loginConfig]. */
    override fun proceedLogin(arguments: Boolean, result: MethodChannel.Result) {
        navigator.openNewWebLogin(loginConfig)
        result.success(null)
    }

    /** Registration from a Flutter page opens the registration page (as the account menu's create-account does). */
    override fun proceedRegister(resultCallback: MethodChannel.Result) {
        startActivity(Intent(requireContext(), AccountRegistrationActivity::class.java))
        resultCallback.success(null)
    }

    override fun proceedLogout() = singleContainerViewModel.membershipUseCase.logout()

    override fun proceedToWithdrawalFromMembership() = navigator.openWithdrawal()

    /** The member tab's withdrawal is complete: the withdrawn screen (as the withdrawal screen's success opens it). */
    override fun membershipWithdrawalComplete() = navigator.openWithdrawn()

    override fun openCart() = navigator.openCart()

    override fun openAppSettings() = navigator.openAppSettings()

    override fun openStoreDetail(enableButton: String) = navigator.openStoreDetail(enableButton)

    /** The video auto-play setting the app settings keep, as FlutterBridgeFragment answers it. */
    override fun getVideoPlayBackSetting(resultCallback: MethodChannel.Result) =
        singleContainerViewModel.fetchVideoPlayback(resultCallback)

    /** The message box and the wish list are tabs of the activity, switched through its navigation view model. */
    override fun openMessageList() = globalNavigationViewModel.onTabSelected(NavigationTab.NOTIFICATION, null)

    override fun openWishlist() = globalNavigationViewModel.onTabSelected(NavigationTab.WISHLIST, null)

    /** The order list the Flutter order screen loaded is kept natively (LinkageComponent.saveOrderStatusCache). */
    override fun saveOrdersToCache(updatedOrderStatus: OrderStatusCache) =
        singleContainerViewModel.useCase.saveOrderStatusCache(updatedOrderStatus)

    /** The message box items the user read; the home's unread badge counts the others. */
    override fun saveReadMessageIds(selectedItems: List<String>) = singleContainerViewModel.useCase.saveMessages(selectedItems)
}
