/*
 * Shows the home page from a Flutter engine bound to the HOME route and turns that page's
 * callbacks into native navigation. onAttach creates the home view model and starts loading
 * categories. onCreate then wires section tracking, navigation-dialog requests and a
 * process-foreground observer, and setupFlutter forwards cart counts before showing the screen.
 * Native events reach Flutter through sendEngineMessage on a container view model scoped to the
 * activity. URLs coming from Flutter either open a web view or are routed as deep links.
 */
package com.dorritor.ja.catalogue.view.mobile.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.dorritor.ja.catalogue.view.mobile.BaseFlutterFragment

import endpoint.EndpointConfig

import com.norvovel.R
import com.dorritor.ja.catalogue.ext.getBopBottomSheetExtra
import app.flutter.container.OrderAndPickBottomSheetParameter
import com.dorritor.ja.catalogue.ext.requireAppCompatActivity
import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty


import app.bridge.NativeEvent
import app.bridge.FlutterRoute

import flutter.config.FlutterEntryPointConfigData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.util.Date

import javax.inject.Inject

import app.flutter.EngineBindings



import app.storeselection2.StoreKeySet

import app.home.EventBuffer

import app.home.HomeCategoriesSubscriber
import app.home.HomeViewModel2

import timber.log.Timber

import app.flutter2.FlutterNavigationFragment


import app.common.NavigationTab
import app.common.FeatureFlagsConfiguration
import app.common.DeepLinkRouter


class FlutterHomeFragment : BaseFlutterFragment(), FlutterHomeListener {
    override fun onMenuClicked() {
        navigator().openFragmentNavigationDialog(null)
    }

    companion object {
        const val NO_FLAGS = 0
    }

    @Inject
    lateinit var featureFlagsConfiguration: FeatureFlagsConfiguration

    @Inject
    lateinit var endpoint: EndpointConfig

    lateinit var homeViewModel: HomeViewModel2
    lateinit var homeUriListenerViewModel: HomeViewModel2
    var navigationDialog: FlutterNavigationFragment? = null
    val bopusEnabledFlag: Boolean = false

    var viewDisposables = CompositeDisposable()
    var unusedFlag: Boolean = false
    var bopusInfoPopup: InfoPopup? = null
    var pendingDeepLink: String? = null
    /**
     * Registered while the fragment is constructed, as registerForActivityResult requires. The
     * stored URL is replayed as an external link only on RESULT_OK, and it is cleared on every
     * result, so a cancelled login never replays it later.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                pendingDeepLink?.let { url -> openUrl(url, false, false, false, null) }
            }
            pendingDeepLink = null
        }

    val resumeDisposables = CompositeDisposable()
    /**
     * Built lazily on the first flutterScreen call, since it needs the host activity and the
     * injected configData, and neither exists while field initializers run.
     */
    val homeScreen: EngineBindings by lazy {
        EngineBindings(this, FlutterRoute.HOME, requireAppCompatActivity(), configData)
    }
    val page: Page = Page.HOME

    @Inject
    lateinit var configData: FlutterEntryPointConfigData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The gender position comes first from the fragment arguments and later from any
        // "changeGender" fragment result; both go through the same regex match.
        applyGenderPosition(arguments?.getString("initialGender"))
        setFragmentResultListener("changeGender") { _, bundle ->
            applyGenderPosition(bundle.getString("genderPosition"))
        }
        flutterViewModel().setActive(true)


        // This observer is added on every onCreate and removed in onDestroy, so it sends
        // ENTER_FOREGROUND each time the app process returns to the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)

        // Sections are compared only by id, so a new section object with an unchanged id neither
        // updates the main view model nor is tracked again.
        homeViewModel.selectedSection.observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged { a, b -> a.id == b.id }
            .subscribeBy {
                mainViewModel().apply {
                    updateSection(it)
                    trackSection(it.category.value, it.id, sectionName = it.name)
                }
            }.addTo(compositeDisposable)

        onPageViewed(page, flutterViewModel().screenName)

        homeViewModel.navigationDialogRequests.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy {
                    // This check is also true when navigationDialog is null, so a dialog is
                    // created on the first request, but repeated requests while one is showing do
                    // not stack dialogs.
                    if (navigationDialog?.dialog?.isShowing != true) {
                        navigationDialog = FlutterNavigationFragment()
                        navigationDialog?.show(childFragmentManager, "")
                    }
                }.addTo(compositeDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(foregroundObserver)
        viewDisposables.clear()
    }

    private val foregroundObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // A newly added observer is brought up to the owner's current state, so this also
            // fires once right after onCreate adds it while the app is already started.
            flutterViewModel().sendEngineMessage(flutterScreen(), NativeEvent.ENTER_FOREGROUND, null)
        }
    }

    override fun setupFlutter() {
        // Every cart count emitted is forwarded under the key "numberOfItem".
        flutterViewModel().cartCountSubject.subscribeBy {
            flutterViewModel().sendEngineMessage(
                flutterScreen(),
                NativeEvent.CART_ITEM_COUNT_DID_CHANGE,
                mapOf("numberOfItem" to it)
            )
        }.addTo(compositeDisposable)
        showFlutterScreen(flutterScreen(), false, false)
    }

    override fun flutterScreen(): EngineBindings = homeScreen

    override fun openPersonalizedStore() {
        navigator().openStore(null, null, StoreKeySet.PERSONALIZED_STORE)
    }

    override fun initialParams(): Map<String, Any> {
        return flutterViewModel().initialParams()
    }

    override fun onPageViewed(page: Page, sectionName: String?, currentSectionIndex: String?, sectionCount: String?,
                    sectionTitle: String?, campaignName: String?, fromCatalogName: String?, fromCatalogType: String?,
                    fromItemList: String?, orderId: String?, home: String?, isSalesAvailable: Boolean?,
                    isSeasonalAvailable: Boolean?) {
        // Only sectionName is used and every other argument is ignored. A null name falls back to
        // the currently selected section's name, then to an empty string, and the result is pushed
        // into selectedSection, where the subscription in onCreate filters it by id.
        val name = sectionName ?: homeViewModel.selectedSection.value?.name ?: ""
        val section = HomeState.Section(name)
        homeViewModel.selectedSection.onNext(section)
    }

    /**
     * The caller's dismiss callback always runs; navigation is reset only when the navigation
     * dialog was showing and has just been dismissed.
     */
    override fun onDismissRequest(dismiss: () -> Unit) {
        if (navigationDialog?.dialog?.isShowing == true) {
            navigationDialog?.dismiss()
            dismiss()
            navigator().resetNavigation()
        } else {
            dismiss()
        }
    }

    /**
     * Internal URLs open in a web view with the given card token and flags. Other URLs go through
     * DeepLinkRouter with a listener built from the current personalization state and the latest
     * campaign event.
     */
    override fun openUrl(
        url: String,
        internal: Boolean,
        appBrowser: Boolean,
        legacyCheckout: Boolean,
        cardToken: String?
    ) {
        // Requests to the session domain also get the app session cookie
        if (featureFlagsConfiguration.sessionDomain().isNotNullOrEmpty && url.contains(
                featureFlagsConfiguration.sessionDomain(),
                false
            )
        ) {
            // The cookie is set for endpoint.getHost(false), not for the host in url; with
            // ignoreCase false, the domain test above is case-sensitive.
            flutterViewModel().setCookie(
                endpoint.getHost(false),
                "fr-app-session-id=${flutterViewModel().useCase.sessionId()}"
            )
        }
        if (internal) {
            navigator().openWebView(url,
                    cardToken,
                    appBrowser,
                    legacyCheckout,
                    false)
        } else {
            val listener = HomeUriListener(navigator(), requireActivity(), featureFlagsConfiguration,
                homeViewModel.isPersonalized, homeViewModel.personalizedIds,
                homeUriListenerViewModel.latestCampaignEvent(), endpoint, cardToken)
            DeepLinkRouter(listener).route(Uri.parse(url))
        }
    }

    override fun onListSelected(type: ListType, sectionTitle: String?) {
        navigator().openList(type, sectionTitle)
    }

    override fun onCampaignClicked(campaignName: String?, fromCataologName: String?, fromCatalogType: CatalogType?) {
        // Each click is stamped with the current time in epoch milliseconds and buffered in
        // homeViewModel.campaignEvents.
        EventBuffer.push(homeViewModel.campaignEvents, CampaignEvent(campaignName,
            fromCataologName,
            fromCatalogType,
            null,
            Date().time))
    }

    override fun onContentLoaded() {}

    override fun onCategoryClicked(categoryId: String?, fromCatName: String?) {
        val personalized = homeViewModel.isPersonalized
        val ids = homeViewModel.personalizedIds
        Timber.d("FlutterHomeFragment: $categoryId, $personalized, $ids, $fromCatName")
        // A null or empty category id falls back to the personalized store, the same target as
        // openPersonalizedStore.
        if (categoryId.isNotNullOrEmpty) {
            navigator().openCategory(
                CategoryParams(
                    categoryId,
                    fromCatName,
                    ids,
                    personalized
                )
            )
        } else {
            navigator().openStore(null, null, StoreKeySet.PERSONALIZED_STORE)
        }
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.reload()
        // The section is re-sent on every resume because the id filter in onCreate would suppress
        // an unchanged section.
        homeViewModel.selectedSection.value?.let {
            mainViewModel().updateSection(it)
        }
        mainViewModel().tabSelectedEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { section ->
                val visible = (requireActivity().supportFragmentManager
                    .findFragmentByTag("FlutterNavigationDialogFragment") as? FlutterNavigationFragment)
                    ?.isVisible ?: false || navigationDialog?.isVisible == true
                if (section == NavigationTab.HOME && !visible) {
                    flutterViewModel().sendEngineMessage(flutterScreen(), NativeEvent.HOME_TAB_CLICKED, null)
                }
            }.addTo(resumeDisposables)
    }

    override fun onPause() {
        super.onPause()
        bopusInfoPopup?.dismiss()
        // Cleared here, so only one tabSelectedEvent subscription exists per resumed period.
        resumeDisposables.clear()
    }

    override fun initFlutterViewModel() {
        val factory = viewModelFactory()
        // Scoped to the activity, so other fragments of that activity that ask for this class
        // share the same instance.
        setFlutterViewModel(ViewModelProvider(requireActivity(), factory).get(FlutterSingleContainerViewModel::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResultListener("showBopPopup",
            BopPopupResultHandler(this))
        setFragmentResultListener("showBopDetail",
            BopDetailResultHandler(this))
        val intent = activity?.intent
        val extra = intent?.getBopBottomSheetExtra() as OrderAndPickBottomSheetParameter?
        if (extra != null) {
            activity?.intent?.removeExtra("showBopBottomSheet")
        }
    }

    fun applyGenderPosition(genderPosition: String?) {
        // Destructured values hold one entry per group, so any match gives two. For example,
        // "/foryou_women" yields "foryou" and "women", and "/foryou" yields "foryou" and "". A
        // string without "/foryou" gives no match, so path is null and no message is sent.
        val path = if (genderPosition != null) {
            // Group 1 is the "foryou" segment, group 2 the optional suffix after it
            val groups = Regex("/(foryou)_?([^/]*)").find(genderPosition)?.destructured?.toList() ?: emptyList()
            if (groups.size > 1) DeepLinkPath(groups[0], groups[1]) else null
        } else {
            null
        }
        if (path != null && path.name == "foryou") {
            flutterViewModel().sendEngineMessage(flutterScreen(), NativeEvent.SELECT_FOR_YOU_WHEN_DEEP_LINK, null)
        }
    }

    fun launchPending(url: String?) {
        pendingDeepLink = url
        // After login, activityLauncher's callback opens the stored URL.
        navigator().openNewWebLogin(activityLauncher)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so this lateinit is set before onCreate subscribes to
        // selectedSection.
        homeViewModel = ViewModelProvider(this, viewModelFactory()).get(HomeViewModel2::class.java)
        // The owner and class match the line above, so ViewModelProvider returns the same instance
        // and both properties refer to one view model.
        homeUriListenerViewModel = ViewModelProvider(this, viewModelFactory()).get(HomeViewModel2::class.java)

        homeViewModel.homeUseCase.run {
            prepare()
            load()
            // combineLatest emits only after both categories and the preferred gender have
            // produced a value. The subscription lives in the view model's disposables, not the
            // fragment's.
            Observables.combineLatest(observeCategories(), getPreferredGender().toObservable())
                    .subscribeBy(onNext = HomeCategoriesSubscriber(homeViewModel))
                    .addTo(homeViewModel.disposables)
        }

        if (bopusEnabledFlag && bopusInfoPopup == null) {
            val description = requireContext().getString(R.string.text_bopus_pickup_information_description)
            bopusInfoPopup = InfoPopup(this, false, 0, description, PickupInfoDismissHandler(this))
        }
    }
}
