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
import wh.FragNavController
import wh.FragNavTransaction
import app.web.NewWebLoginFragment

class NewWebLoginActivity : BaseActivity(), FragNavHost, ViewStateProvider {

    //region Injected Properties
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
    //endregion

    //region Properties
    lateinit var fragNavController: FragNavController

    companion object {

        /**
         * This builds the login intent. showNavigation and checkLogin are always false, and
         * targetUrl is always put as a null string, so the fragment gets a null URL unless another
         * caller sets one.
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
            // The cast selects the String overload of putExtra for a null value.
            intent.putExtra("targetUrl", null as String?)

            return intent
        }
    }

    //endregion

    //region ViewStateProvider

    override fun getViewState() = fragNavController
    //endregion

    //region Overridden Functions

    override fun onBackPressed() {
        // Enabled dispatcher callbacks handle back first. Without any, the root fragment closes
        // the activity and deeper fragments are popped.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else {
            if (getViewState().isRootFragment) {
                super.onBackPressed()
            } else {
                val controller = getViewState()
                controller.navigationStrategy.popFragment(controller.defaultTransactionOptions)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)


        val title = resources.getString(R.string.text_login)

        val transactionOptionsBuilder = FragNavTransaction.FragNavTransactionOptionsBuilder()
        // Fragments in this controller get lazily initialised view models through the default
        // transaction options.
        transactionOptionsBuilder.lazyInitViewModels = true

        fragNavController =
            FragNavController(supportFragmentManager, R.id.fragment_container).apply {
                // The options are assigned before init, so the root fragment's first transaction
                // already uses them.
                defaultTransactionOptions = FragNavTransaction(transactionOptionsBuilder)
                // Read but not passed on to the fragment
                intent?.getBooleanExtra("waitRegistrationComplete", false)
                // If the intent or the extra is absent, this falls back to false, and targetUrl
                // falls back to null.
                val isFromOrderList = intent?.getBooleanExtra("isFromOrderList", false) ?: false
                val targetUrl = intent?.getStringExtra("targetUrl")
                rootFragments = listOf(
                    NewWebLoginFragment.instance(
                        targetUrl,
                        title,
                        false,
                        false,
                        isFromOrderList = isFromOrderList
                    )
                )
                // init runs last, after the options and root fragment are set, and restores any
                // saved stack.
                init(savedInstanceState)
            }
    }

    //endregion
}
