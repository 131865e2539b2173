/*
 * Runs the account settings screen. It turns the view model's event streams into navigation: login
 * and registration activities, a pushed logout screen, web pages, and a withdrawal confirmation
 * dialog. It also builds a two-section grid menu and shows snackbars for errors and for finished
 * login or logout. onCreateView wires every subscription first, then calls viewModel.setup with
 * flags read from the arguments, then inflates the binding and fills the menu from
 * viewModel.menuGroup. Each subscription goes into the inherited disposables, which onDestroyView
 * clears. onActivityResult turns finished login or logout into a snackbar shown on the next
 * resume.
 */
package app.account3

import dagger.android.support.AndroidSupportInjection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import catalogue.menu.BaseHeaderMenuFragment
import com.google.android.material.snackbar.Snackbar
import com.norvovel.R
import androidx.databinding.DataBindingUtil
import app.binding.AccountToolbarBinding
import com.dorritor.ja.catalogue.ext.doOnResumeOnce
import com.dorritor.ja.catalogue.ext.requireAppCompatActivity
import com.dorritor.ja.catalogue.ext.showErrorSnackbar
import com.dorritor.ja.catalogue.view.mobile.login.AccountRegistrationActivity
import com.dorritor.ja.catalogue.view.mobile.login.NewWebLoginActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import app.common.DebouncedStateHolder
import app.common.NetworkMonitor
import com.dorritor.ja.catalogue.util.AutoClearedValue
import app.common.SnackbarUtils.debounceClicks
import app.common.SnackbarUtils
import dialog.DialogResultListener
import app.payment3.MessageDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import app.log.Logger
import app.account.settings.AccountSettingItem
import app.account.settings.AccountSettingViewModel

open class AccountSettingFragment : BaseHeaderMenuFragment() {

    /**
     * Read only by the error subscription, which passes it to showErrorSnackbar together with the
     * error and the view model.
     */
    lateinit var networkStateObserver: NetworkMonitor

    /**
     * Its observeDebounced stream is subscribed at the start of onCreateView. debounceClicks then
     * uses it to gate the connect, create-account and withdraw streams, but not logout or menu
     * selections.
     */
    lateinit var doubleClickPreventer: DebouncedStateHolder

    /**
     * Assigned in onCreateView, not in setupViewModels, so it is bound to this fragment's own
     * viewModelStore.
     */
    lateinit var viewModel: AccountSettingViewModel

    /**
     * Assigned from the inflated fragment_account_setting layout in onCreateView; its toolbar and
     * accountMenu.recyclerView are configured there.
     */
    var binding: AccountToolbarBinding by AutoClearedValue(this)

    /**
     * Left empty because the view model is obtained in onCreateView, where the subscriptions that
     * need it are built.
     */
    final override fun setupViewModels() {
    }

    /**
     * Only the up arrow, enabled in onCreateView through setDisplayHomeAsUpEnabled, is handled; it
     * delegates to the activity's back handling. Every other item returns false.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                requireAppCompatActivity().onBackPressed()
                true
            }
            else -> false
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Subscribed before the streams below that pass doubleClickPreventer to debounceClicks.
        doubleClickPreventer.observeDebounced().addTo(disposables)

        // Because onDestroyView clears viewModelStore, a recreated view gets a fresh
        // AccountSettingViewModel instead of the previous one.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountSettingViewModel::class.java)

        // Request code 11 is handled in onActivityResult as a completed login.
        viewModel.connectRequests.debounceClicks(doubleClickPreventer).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // Login and registration log the same screen path, so analytics cannot tell the
                // two entries apart.
                firebaseAnalyticsManager.trackScreenView(
                    "/app/membership/login_newregistration",
                    javaClass.name,
                    pageGroup = "membership"
                )
                val activity = navigator.activity
                startActivityForResult(NewWebLoginActivity.createIntent(activity, false, false), 11, null)
            }
            .addTo(disposables)

        viewModel.createAccountRequests.debounceClicks(doubleClickPreventer).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                firebaseAnalyticsManager.trackScreenView(
                    "/app/membership/login_newregistration",
                    javaClass.name,
                    pageGroup = "membership"
                )
                val activity = navigator.activity
                // Request code 13 has no branch in onActivityResult, so a finished registration
                // shows no snackbar here.
                startActivityForResult(Intent(activity, AccountRegistrationActivity::class.java), 13, null)
            }
            .addTo(disposables)

        // The logout screen reports back to this fragment with request code 12.
        viewModel.logoutRequests.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // When getFragNavController returns null the logout request is dropped with no
                // feedback.
                val fragmentNavigator = navigator.getFragNavController()
                if (fragmentNavigator != null) {
                    val logoutFragment = AccountLogoutFragment()
                    logoutFragment.setTargetFragment(this, 12)
                    fragmentNavigator.pushFragment(logoutFragment, fragmentNavigator.defaultTransactionOptions)
                }
            }
            .addTo(disposables)

        // throttleFirst lets the first selection in each 400 ms window pass and drops the rest.
        // For example, taps at 0, 300 and 450 ms give two navigations, at 0 and 450. Each passing
        // selection is then held for delay_ripple milliseconds. Because delay emits on RxJava's
        // computation scheduler, observeOn must follow it for the UI work.
        viewModel.menuSelections
            .throttleFirst(NAVIGATION_DELAY, TimeUnit.MILLISECONDS)
            .delay(resources.getInteger(R.integer.delay_ripple).toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // Most items open a web view with requiresLogin = true. GIFT_CARD uses openWebPage
                // without that flag. LOGOUT feeds logoutRequests, handled by the subscription
                // above. Items not listed fall through to else and do nothing.
                when (it) {
                    AccountSettingItem.EDIT_ACCOUNT -> navigator.openWebView(
                        navigator.urls.memberInfoUrl(),
                        navigator.activity.getString(R.string.text_memberinfo_edit),
                        requiresLogin = true
                    )
                    AccountSettingItem.E_NEWS_LETTER -> {
                        // The URL is assembled from the URL config's host, region code and locale.
                        // A host H, region R and locale L give "H/R/L/member/e-news/subscription".
                        val urlConfig = navigator.urlConfig
                        navigator.openWebView(
                            "${urlConfig.environment.getHostUrl()}/${urlConfig.endpoint.getRegionCode()}/" +
                                "${urlConfig.endpoint.getLocale()}/member/e-news/subscription",
                            navigator.activity.getString(R.string.text_enewsletter_title),
                            requiresLogin = true
                        )
                    }
                    AccountSettingItem.EDIT_EMAIL -> navigator.openWebView(
                        navigator.urls.changeEmailUrl(),
                        navigator.activity.getString(R.string.text_change_email_title),
                        requiresLogin = true
                    )
                    AccountSettingItem.EDIT_PASSWORD -> navigator.openWebView(
                        navigator.urls.editPasswordUrl(),
                        navigator.activity.getString(R.string.text_edit_pw_title),
                        requiresLogin = true
                    )
                    AccountSettingItem.ORDER_SETTING -> navigator.openWebView(
                        navigator.urls.orderSettingUrl(),
                        navigator.activity.getString(R.string.text_express_order_setting_title),
                        requiresLogin = true
                    )
                    AccountSettingItem.CREDIT_CARD -> navigator.openWebView(
                        navigator.urls.creditCardUrl(),
                        navigator.activity.getString(R.string.text_creditcard_list),
                        requiresLogin = true
                    )
                    AccountSettingItem.GIFT_CARD -> navigator.openWebPage(
                        navigator.urls.giftCardUrl(),
                        navigator.activity.getString(R.string.text_giftcard_balance)
                    )
                    AccountSettingItem.ADDRESS_BOOK -> navigator.openWebView(
                        navigator.urls.addressBookUrl(),
                        navigator.activity.getString(R.string.text_addressbook_edit),
                        requiresLogin = true
                    )
                    AccountSettingItem.CONFIRM_MYSIZE -> navigator.openWebView(
                        navigator.urls.mySizeUrl(),
                        navigator.activity.getString(R.string.text_mysize_confirm_edit),
                        requiresLogin = true
                    )
                    AccountSettingItem.SUBMITTED_REVIEW -> navigator.openWebView(
                        navigator.urls.reviewsUrl(),
                        navigator.activity.getString(R.string.text_see_all_submited_review),
                        requiresLogin = true
                    )
                    // Pushing into the view model's subject reuses the same path as any other
                    // logout request, including the null navigator check.
                    AccountSettingItem.LOGOUT -> viewModel.logoutRequests.onNext(Unit)
                    AccountSettingItem.WITHDRAW -> {
                        // Confirmation dialog; its buttons report back through fragment results.
                        val bundle = Bundle()
                        // checkNotNull throws right here if parentFragmentManager returns null, before any listener
                        // is registered or the dialog is built.
                        val manager = checkNotNull(parentFragmentManager)
                        val owner = viewLifecycleOwner
                        // The dialog gets its title and button labels as resource ids and its
                        // message as an already resolved string, under separate keys.
                        bundle.putInt("title", R.string.text_withdraw_from_app_membership)
                        val message = requireContext()
                            .getString(R.string.text_explanation_withdraw_from_app_membership)
                        bundle.putString("message_string", message)
                        val onWithdraw = { navigator.openWithdrawal() }
                        // Both listeners are registered before the dialog is shown and are tied to
                        // viewLifecycleOwner, so they are removed when this view is destroyed.
                        // Registering the same key again replaces the earlier listener, so
                        // repeated taps do not stack callbacks.
                        manager.setFragmentResultListener("positive_listener", owner, DialogResultListener(0, onWithdraw))
                        bundle.putInt("positive_label", R.string.text_ok)
                        manager.setFragmentResultListener("negative_listener", owner, DialogResultListener(1, null))
                        bundle.putInt("negative_label", R.string.text_cancel)
                        val dialog = MessageDialogFragment()
                        dialog.arguments = bundle
                        dialog.show(parentFragmentManager, "")
                    }
                    else -> Unit
                }
            }.addTo(disposables)

        // observeOn comes before throttleFirst here, so after an error is shown, further errors in
        // the next 400 ms are dropped. An onError terminates this stream after logging, and later
        // errors are no longer shown.
        viewModel.observeError()
            .observeOn(AndroidSchedulers.mainThread())
            .throttleFirst(NAVIGATION_DELAY, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = { Logger.logError("error: ${it.message}", it) },
                onNext = { showErrorSnackbar(it, requireView(), viewModel, networkStateObserver) }
            )
            .addTo(disposables)

        // Unlike the WITHDRAW menu item, this stream opens the withdrawal screen directly, without
        // the confirmation dialog.
        viewModel.withdrawRequests.debounceClicks(doubleClickPreventer).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { navigator.openWithdrawal() }
            .addTo(disposables)

        val showLogoutSnackbarKey = "showLogout"
        // Null arguments or a missing key both yield false; the same applies to showLogin below.
        val showLogout = arguments?.getBoolean(showLogoutSnackbarKey, false) ?: false

        val showLoginSnackbarKey = "showLogin"
        val showLogin = arguments?.getBoolean(showLoginSnackbarKey, false) ?: false

        // Called only after every subscription above is in place, and before the binding exists.
        viewModel.setup(showLogout, showLogin)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_setting, container, false)
        binding.setViewModel(viewModel)

        val activity = requireAppCompatActivity()
        // Making the toolbar the support action bar is what routes the up arrow to
        // onOptionsItemSelected as android.R.id.home.
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val sectionAdapter = GroupAdapter<GroupieViewHolder>()

        binding.accountMenu.recyclerView.apply {
            adapter = sectionAdapter
            layoutManager =
                GridLayoutManager(context, resources.getInteger(R.integer.account_menu_list_column_num)).apply {
                    // The adapter's spanSizeLookup lets each item choose how many of the
                    // account_menu_list_column_num columns it spans, for example a header across
                    // the full row.
                    spanSizeLookup = sectionAdapter.spanSizeLookup
                }
        }

        val userInfoMenuSection = Section().apply {
            // The header's flag is true for the user-info section and false for the logout
            // section.
            setHeader(AccountMenuSectionHeaderItem(true))
        }
        val logoutSection = Section().apply {
            setHeader(AccountMenuSectionHeaderItem(false))
        }
        sectionAdapter.addAll(listOf(userInfoMenuSection, logoutSection))

        val userInfoMenuGroup = viewModel.menuGroup
        userInfoMenuSection.update(
            userInfoMenuGroup.settingItems.map {
                // Only EDIT_EMAIL gets the subtitle variant; every other setting item uses
                // AccountMenuItem.
                if (it == AccountSettingItem.EDIT_EMAIL) {
                    AccountMenuItemWithSubTitle(viewModel, it)
                } else {
                    AccountMenuItem(viewModel, it)
                }
            }
        )
        // Logout items are always plain AccountMenuItem rows, with no subtitle check.
        logoutSection.update(userInfoMenuGroup.logoutItems.map { AccountMenuItem(viewModel, it) })

        return binding.root
    }

    final override fun trackCartClick() {
        firebaseAnalyticsManager.logUaEvent("header_menu", "click_cart")
    }

    final override fun onDestroyView() {
        // Cleared, not disposed, so the container (one per fragment instance) still takes the
        // subscriptions of a recreated view.
        disposables.clear()
        // Clearing the store drops the view model with the view, so the next onCreateView builds a
        // new one.
        viewModelStore.clear()
        super.onDestroyView()
    }

    // Request code 11: login finished, 12: logout finished.
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored, as are request codes other than 11 and 12.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // onActivityResult runs before the fragment resumes, so the snackbar is deferred
                // until the next resume, when the view can be used.
                11 -> lifecycle.doOnResumeOnce {
                    SnackbarUtils.showSnackbar(requireView(), getString(R.string.text_login_complete), Snackbar.LENGTH_SHORT)
                }
                12 -> lifecycle.doOnResumeOnce {
                    SnackbarUtils.showSnackbar(requireView(), getString(R.string.text_logout_complete), Snackbar.LENGTH_SHORT)
                }
            }
        }
    }

    final override fun injectDependencies() {
        // Fills the fragment's injected dependencies for the base class's injection step.
        AndroidSupportInjection.inject(this)
    }

    companion object {

        /**
         * Shared window, in milliseconds, for the menu-selection throttle and the error-snackbar
         * throttle.
         */
        private const val NAVIGATION_DELAY = 400L
    }
}
