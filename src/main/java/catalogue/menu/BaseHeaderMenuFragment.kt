package catalogue.menu

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics.FirebaseAnalyticsManager
import app.bridge.ScreenKey
import app.cart.CartViewModel
import common.autoCleared
import databinding.LayoutCartWithBadgeBinding
import databinding.LayoutNotificationWithBadgeBinding
import databinding.LayoutWishlistMenuBinding
import app.injection.Callbacks
import app.injection.Marker
import app.consent2.GlobalNavViewModel
import app.navigation.AppNavigator
import com.norvovel.R

abstract class BaseHeaderMenuFragment : Fragment(), Marker, Callbacks {
    protected val disposables = no.a_2()
    lateinit var navigator: AppNavigator
    lateinit var firebaseAnalyticsManager: FirebaseAnalyticsManager

    private var cartBadgeBinding: LayoutCartWithBadgeBinding by autoCleared()
    private var notificationMenuBinding: LayoutNotificationWithBadgeBinding by autoCleared()
    private var wishlistMenuBinding: LayoutWishlistMenuBinding by autoCleared()

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var cartBadgeViewModel: CartViewModel
    lateinit var globalNavigationViewModel: GlobalNavViewModel

    final override fun isEnabled(): Boolean {
        return true
    }

    final override fun onPrimaryAction() {
    }

    final override fun onSecondaryAction() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This has to run before the view models are built, because it supplies the factory they
        // need.
        d3()
        cartBadgeViewModel = ViewModelProvider(this, viewModelFactory).get(CartViewModel::class.java)
        // This one is scoped to the activity, so it is shared with other fragments, while the cart
        // model is scoped to this fragment.
        globalNavigationViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(GlobalNavViewModel::class.java)
    }


    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.header_navigation, menu)

        //set up cart icon to open cart page
        menu.findItem(R.id.menu_cart)?.actionView?.let { cartActionView ->
            cartActionView.setOnClickListener {
                navigator.openCart()
            }
            TooltipCompat.setTooltipText(cartActionView, getString(R.string.text_cart))
            // These bindings are auto-cleared, so they are valid only between menu creation and
            // the clearing done by the delegate.
            cartBadgeBinding = LayoutCartWithBadgeBinding.bind(cartActionView)
            cartBadgeBinding.viewModel = cartBadgeViewModel
        }

        //set up notification
        menu.findItem(R.id.menu_notification)?.actionView?.let { notificationActionView ->
            notificationMenuBinding = LayoutNotificationWithBadgeBinding.bind(notificationActionView)
            // The notification badge starts hidden, and only the bound view model can make it
            // visible.
            notificationMenuBinding.notificationBadge.visibility = View.GONE
            notificationMenuBinding.viewModel = globalNavigationViewModel
        }

        //set up wishlist
        menu.findItem(R.id.menu_wishlist)?.actionView?.let { wishlistActionView ->
            wishlistMenuBinding = LayoutWishlistMenuBinding.bind(wishlistActionView)
            wishlistMenuBinding.notification = globalNavigationViewModel
        }
    }

    override fun E2() {
        // Subscriptions held by this fragment are cleared before the superclass runs its own
        // teardown.
        disposables.d()
        super.E2()
    }

    final override fun L2() {
        super.L2()
        // Each time this screen comes to the front, it tells the shared navigation model that this
        // page key has no IQ support.
        globalNavigationViewModel.updateIqByPageInFront(ScreenKey.IqUnsupportedKey(0))
        cartBadgeViewModel.getCartData()
        cartBadgeViewModel.shouldClearWishlist(false)
    }

    final override fun J2() {
        super.J2()
        // This clears the cart view model's subscriptions when the screen stops, and L2 starts the
        // cart fetch again.
        cartBadgeViewModel.disposables.d()
    }

    abstract fun initViews()

    abstract fun observeViewModels()

}
