/*
 * Hosts the login screen in a FragNavController whose only root fragment is NativeLoginFragment,
 * and gives Dagger's injector to the fragments it hosts. onCreate builds and initializes the
 * controller and only then assigns fragNavController. Later reads of that property, by
 * onSaveInstanceState and onBackPressed, therefore need onCreate to have run. A back press goes
 * first to enabled dispatcher callbacks. At the root fragment it leaves the activity; otherwise it
 * pops one fragment.
 */
package com.dorritor.ja.catalogue.view.mobile.nativelogin

import android.os.Bundle
import android.view.MenuItem
import com.ncapdevi.fragnav.FragNavController
import com.norvovel.R
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import host.FragNavHost
import javax.inject.Inject
import login.NativeLoginFragment

class NativeLoginActivity : BaseActivity(), HasAndroidInjector, FragNavHost {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override lateinit var fragNavController: FragNavController

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val fragmentContainerId = R.id.fragment_container
        val pagerContainer = supportFragmentManager
        val navController = FragNavController(pagerContainer, fragmentContainerId)

        navController.rootFragments = listOf(
                NativeLoginFragment()
        )

        // Passing the saved bundle lets the controller restore the stack written in
        // onSaveInstanceState, instead of always starting over from the root.
        navController.initialize(savedInstanceState = savedInstanceState)
        fragNavController = navController
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragNavController.onSaveInstanceState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar Up arrow takes the same path as the system back key, so it pops a
            // fragment when one is stacked rather than always finishing.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            // if there are enabled back-press callbacks
            super.onBackPressed()
        } else if (fragNavController.isRootFragment) {
            super.onBackPressed()
        } else {
            fragNavController.popFragment()
        }
    }
}
