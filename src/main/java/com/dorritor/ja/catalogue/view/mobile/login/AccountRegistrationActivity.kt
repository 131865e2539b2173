/*
 * Hosts the registration web page as the root of a fragment stack. onCreate inflates the login
 * layout, then builds a FragNavController whose only root is a NewWebLoginFragment for the
 * registration URL from the feature flags, titled with the register string. initialize restores
 * any saved stack, and onSaveInstanceState stores it again. Back press goes first to any enabled
 * dispatcher callbacks, then pops a fragment, and leaves the activity only at the root.
 */
package com.dorritor.ja.catalogue.view.mobile.login

import android.os.Bundle
import host.FragNavHost
import com.norvovel.R
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.common.FeatureFlagsConfiguration
import javax.inject.Inject
import app.injection.ViewStateProvider
import com.ncapdevi.fragnav.FragNavController
import app.web.NewWebLoginFragment

class AccountRegistrationActivity : BaseActivity(), FragNavHost, ViewStateProvider {

    //region Injected Properties
    @Inject
    lateinit var featureFlagsConfiguration: FeatureFlagsConfiguration

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
    //endregion

    //region Properties
    override lateinit var fragNavController: FragNavController

    //endregion

    //region ViewStateProvider

    override val viewState get() = fragNavController
    //endregion

    //region Overridden Functions

    override fun onBackPressed() {
        // Enabled callbacks, such as those a fragment registers, take priority over the stack, and
        // super dispatches to them.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else {
            // At the root there is nothing to pop, so the default handling finishes the activity.
            if (fragNavController.isRootFragment) {
                super.onBackPressed()
            } else {
                val controller = viewState
                controller.popFragment(controller.defaultTransactionOptions)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)


        val title = resources.getString(R.string.text_register)

        // Built after setContentView, since fragment_container must already be in the view tree.
        fragNavController =
            FragNavController(supportFragmentManager, R.id.fragment_container).apply {
                rootFragments = listOf(
                    NewWebLoginFragment.newInstance(
                        featureFlagsConfiguration.registrationUrl,
                        title,
                        false,
                        false,
                        isFromOrderList = false
                    )
                )
                initialize(savedInstanceState = savedInstanceState)
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragNavController.onSaveInstanceState(outState)
    }

    //endregion
}
