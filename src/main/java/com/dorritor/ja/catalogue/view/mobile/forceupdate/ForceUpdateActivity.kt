/*
 * Shows the forced-update screen as the only root of a fragment stack and keeps in-app messages
 * hidden while the screen lives. onCreate inflates the layout, then builds a FragNavController
 * over fragment_container with ForceUpdateActivity2.instance as its sole root and exposes it as
 * viewState. Passing savedInstanceState to initialize lets a recreated activity restore the stack
 * that onSaveInstanceState stored. Firebase in-app messages are suppressed in onCreate and
 * re-enabled in onDestroy, so the two calls pair up over the activity's life.
 */
package com.dorritor.ja.catalogue.view.mobile.forceupdate

import android.os.Bundle
import com.norvovel.R
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import forceupdate.ForceUpdateActivity2
import app.injection.ViewStateProvider
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.ncapdevi.fragnav.FragNavController
import dagger.android.HasAndroidInjector

class ForceUpdateActivity : BaseActivity(), HasAndroidInjector, ViewStateProvider {

    //region Injected Properties
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
    //endregion

    //region Properties
    lateinit var fragNavController: FragNavController

    //endregion

    //region ViewStateProvider

    override val viewState: FragNavController
        get() = fragNavController
    //endregion

    //region Overridden Functions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)
        this.fragNavController =
            FragNavController(supportFragmentManager, R.id.fragment_container).apply {
                rootFragments = listOf(ForceUpdateActivity2.instance)
                initialize(savedInstanceState = savedInstanceState)
            }

        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragNavController.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back never pops a fragment here; it finishes the activity and removes its task.
        finishAndRemoveTask()
    }

    //endregion

}
