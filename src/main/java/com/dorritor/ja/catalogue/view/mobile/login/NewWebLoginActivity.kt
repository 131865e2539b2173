/*
 * Hosts the web login page as the root of a fragment stack, launched through createIntent.
 * onCreate reads back the flags the intent carries: isFromOrderList and targetUrl become arguments
 * of the root NewWebLoginFragment, titled with the login string. The controller's default
 * transactions allow state loss, initialize restores a saved stack, and onSaveInstanceState stores
 * it again. Back press goes to enabled dispatcher callbacks first, then pops a fragment, and
 * leaves the activity only at the root.
 */
package com.dorritor.ja.catalogue.view.mobile.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import host.FragNavHost
import com.norvovel.R
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import app.injection.ViewStateProvider
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import app.web.NewWebLoginFragment

class NewWebLoginActivity : BaseActivity(), FragNavHost, ViewStateProvider {

    //region Injected Properties
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
    //endregion

    //region Properties
    override lateinit var fragNavController: FragNavController

    companion object {

        /**
         * Builds the launch intent; targetUrl is always put as null, so an activity started this
         * way gives the fragment a null URL.
         */
        fun createIntent(
            context: Activity,
            waitRegistrationComplete: Boolean,
            isFromOrderList: Boolean
        ): Intent {
            val intent = Intent(context, NewWebLoginActivity::class.java)
            intent.putExtra("showNavigation", false)
            intent.putExtra("checkLogin", false)
            intent.putExtra("waitRegistrationComplete", waitRegistrationComplete)
            intent.putExtra("isFromOrderList", isFromOrderList)
            intent.putExtra("targetUrl", null as String?)

            return intent
        }
    }

    //endregion

    //region ViewStateProvider

    override val viewState get() = fragNavController
    //endregion

    //region Overridden Functions

    override fun onBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else {
            // Reads the same controller as fragNavController through viewState; at the root the
            // default handling finishes the activity.
            if (viewState.isRootFragment) {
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


        val title = resources.getString(R.string.text_login)

        val transactionOptionsBuilder = FragNavTransactionOptions.Builder()
        // Allowing state loss lets stack transactions commit even after the activity has saved its
        // state, instead of throwing.
        transactionOptionsBuilder.allowStateLoss = true

        fragNavController =
            FragNavController(supportFragmentManager, R.id.fragment_container).apply {
                defaultTransactionOptions = FragNavTransactionOptions(transactionOptionsBuilder)
                // Read but not passed on to the fragment
                intent?.getBooleanExtra("waitRegistrationComplete", false)
                // False when there is no intent or the extra is missing; with createIntent it is
                // whatever the caller passed.
                val isFromOrderList = intent?.getBooleanExtra("isFromOrderList", false) ?: false
                // Null when the extra is absent as well as when it was stored as null.
                val targetUrl = intent?.getStringExtra("targetUrl")
                rootFragments = listOf(
                    NewWebLoginFragment.newInstance(
                        targetUrl,
                        title,
                        false,
                        false,
                        isFromOrderList = isFromOrderList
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
