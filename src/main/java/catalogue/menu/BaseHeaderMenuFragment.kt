/*
 * Abstract fragment that adds a shared header menu with cart, notification and wishlist action
 * views, each bound to a view model through data binding. onAttach must run first: the subclass's
 * injectDependencies supplies the factory, then a cart view model scoped to this fragment and a
 * navigation view model scoped to the activity are created. onCreateOptionsMenu binds the action
 * views to those models. onResume refreshes the cart badge, and onPause drops the cart model's
 * subscriptions.
 */
package catalogue.menu

import io.reactivex.rxjava3.disposables.CompositeDisposable


import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker2
import app.bridge.ScreenKey
import app.cart.CartViewModel
import com.dorritor.ja.catalogue.util.AutoClearedValue
import androidx.databinding.DataBindingUtil
import app.binding.TitleBinding
import app.binding.CheckBoxBinding2
import app.binding.CheckBoxBinding3
import app.injection.Callbacks
import app.injection.Marker
import app.consent2.GlobalNavViewModel
import app.navigation.AppNavigator
import com.norvovel.R

abstract class BaseHeaderMenuFragment : Fragment(), Marker, Callbacks {
    protected val disposables = CompositeDisposable()
    lateinit var navigator: AppNavigator
    lateinit var firebaseAnalyticsManager: AnalyticsTracker2

    /**
     * Read these bindings only after onCreateOptionsMenu has assigned them; reading one earlier
     * fails.
     */
    private var cartBadgeBinding: TitleBinding by AutoClearedValue(this)
    private var notificationMenuBinding: CheckBoxBinding2 by AutoClearedValue(this)
    private var wishlistMenuBinding: CheckBoxBinding3 by AutoClearedValue(this)

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var cartBadgeViewModel: CartViewModel
    lateinit var globalNavigationViewModel: GlobalNavViewModel

    final override fun isEnabled(): Boolean {
        return true
    }

    final override fun onResume2() {
    }

    fun onSecondaryAction() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must come before the ViewModelProvider calls, which read the lateinit
        // viewModelFactory; an implementation that leaves it unset throws
        // UninitializedPropertyAccessException here.
        injectDependencies()
        cartBadgeViewModel = ViewModelProvider(this, viewModelFactory).get(CartViewModel::class.java)
        // Scoped to the activity, so other fragments in the same activity share this instance.
        globalNavigationViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(GlobalNavViewModel::class.java)
    }


    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Each findItem below yields null when the inflated menu lacks that item, and the ?.let
        // then skips its setup.
        inflater.inflate(R.menu.header_navigation, menu)

        //set up cart icon to open cart page
        menu.findItem(R.id.menu_cart)?.actionView?.let { cartActionView ->
            cartActionView.setOnClickListener {
                // The click is tracked before navigating, so overrides of trackCartClick see every
                // cart tap.
                trackCartClick()
                navigator.openCart()
            }
            TooltipCompat.setTooltipText(cartActionView, getString(R.string.text_cart))
            // The !! throws if the action view's layout is not a data-binding layout.
            cartBadgeBinding = DataBindingUtil.bind(cartActionView)!!
            cartBadgeBinding.setViewModel(cartBadgeViewModel)
        }

        //set up notification
        menu.findItem(R.id.menu_notification)?.actionView?.let { notificationActionView ->
            notificationMenuBinding = DataBindingUtil.bind(notificationActionView)!!
            // The notification view stays bound to the model but starts hidden.
            notificationMenuBinding.view.visibility = View.GONE
            notificationMenuBinding.setViewModel(globalNavigationViewModel)
        }

        //set up wishlist
        menu.findItem(R.id.menu_wishlist)?.actionView?.let { wishlistActionView ->
            wishlistMenuBinding = DataBindingUtil.bind(wishlistActionView)!!
            wishlistMenuBinding.notification = globalNavigationViewModel
        }
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the composite usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    final override fun onResume() {
        super.onResume()
        globalNavigationViewModel.updateIqByPageInFront(ScreenKey.IQUnsupported())
        cartBadgeViewModel.getCartData()
        // Runs on every resume, so the badge updates after the user comes back from another
        // screen.
        cartBadgeViewModel.useCase.fetchCartProducts(false)
    }

    final override fun onPause() {
        super.onPause()
        // This clears the cart view model's subscriptions when the screen pauses, and onResume
        // starts the cart fetch again.
        cartBadgeViewModel.disposables.clear()
    }

    /**
     * Called in onAttach before the view models are built. It must set viewModelFactory, and
     * navigator before any cart click.
     */
    abstract fun injectDependencies()

    abstract fun setupViewModels()

    /**
     * Does nothing by default. Override it to add tracking for cart taps.
     */
    open fun trackCartClick() {
    }

}
