/*
 * Shows a web page inside a FragNavController stack whose root fragment is built from the intent's
 * URL, title, payment type, guest id and order number extras. Activity results are forwarded to
 * web fragments. Back presses go first to enabled dispatcher callbacks and then to the fragment
 * stack. The controller is restored from and saved to the instance-state bundle, so the stack
 * survives recreation.
 */
package com.dorritor.ja.catalogue.view.mobile.web

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.CoordinatorBinding
import host.FragNavHost
import app.injection.ViewStateProvider
import app.web.WebFragment
import app.web.WebFragment2
import com.norvovel.R
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import com.ncapdevi.fragnav.FragNavController

class WebViewActivity : BaseActivity(), FragNavHost, ViewStateProvider {

    override lateinit var fragNavController: FragNavController

    override val viewState: FragNavController
        get() = fragNavController

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Each extra is read lazily, once, on first use in onCreate or onBackPressed. Absent strings
     * stay null and reach the root fragment as null, and isFromIq defaults to false.
     */
    private val isFromIq by lazy { intent.getBooleanExtra("key_is_from_iq", false) }
    private val guestId: String? by lazy { intent.getStringExtra("key_guest_id") }
    private val orderNo: String? by lazy { intent.getStringExtra("key_order_no") }

    private val requestUrl: String? by lazy { intent.getStringExtra("key_request_url") }
    private val title: String? by lazy { intent.getStringExtra("key_web_view_title") }
    private val paymentType: String? by lazy { intent.getStringExtra("key_payment_type") }

    private lateinit var binding: CoordinatorBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every attached WebFragment2 receives the result whatever the request code, not only the
        // visible one.
        supportFragmentManager.fragments.forEach {
            if (it is WebFragment2) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        // An enabled dispatcher callback takes precedence over the fragment stack.
        val callback = onBackPressedDispatcher.hasEnabledCallbacks()

        if (callback) {
            super.onBackPressed()
        } else {
            // navigation stack management is delegated to FragNavController
            if (fragNavController.isRootFragment) {
                // Default to super if controller will not take action
                super.onBackPressed()
            } else if (isFromIq && fragNavController.currentStack?.size == 2) {
                // When opened from IQ with the root plus one pushed page, back closes the activity
                // instead of returning to the root page; with three pages it pops as usual.
                super.onBackPressed()
            } else {
                // Let FragNavController handle pop event for Fragment routing stack
                fragNavController.popFragment(fragNavController.defaultTransactionOptions)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)

        // The fragments live inside the coordinator layout from the data binding, so the binding
        // must be set before the controller is built.
        val fragNavController = FragNavController(supportFragmentManager,
                binding.coordinatorLayout.id).apply {
            // Default behaviour for routing stack applied to controller
            rootFragments = (listOf(WebFragment.WebFragmentFactory.newInstance(
                    requestUrl,
                    title,
                    false,
                    paymentType = paymentType,
                    guestId = guestId,
                    orderNo = orderNo)))
        }

        // Restore state in case of configuration changes
        fragNavController.initialize(savedInstanceState = savedInstanceState)

        // Assigned only after initialize, so the property never holds a controller whose stack is
        // not yet built.
        this.fragNavController = fragNavController
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved stack is the bundle that initialize reads back when the activity is recreated.
        fragNavController.onSaveInstanceState(outState)
    }
}
