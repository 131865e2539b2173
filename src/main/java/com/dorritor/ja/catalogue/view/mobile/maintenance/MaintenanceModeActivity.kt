/*
 * Hosts the maintenance screen: onCreate inflates a layout whose fragment_container holds a
 * FragNavController with a single MaintenanceActivity root, and viewState hands that controller to
 * ViewStateProvider callers. Firebase in-app messages are suppressed from onCreate until
 * onDestroy, so none can appear over this screen. Back presses finish the activity and remove its
 * task instead of popping fragments.
 */
package com.dorritor.ja.catalogue.view.mobile.maintenance

import android.os.Bundle
import app.injection.ViewStateProvider
import com.norvovel.R
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.ncapdevi.fragnav.FragNavController
import dagger.android.HasAndroidInjector
import maintenance.MaintenanceActivity

class MaintenanceModeActivity : BaseActivity(), HasAndroidInjector, ViewStateProvider {

    /**
     * Assigned at the end of onCreate; because it is lateinit, reading viewState or saving state
     * before then throws.
     */
    lateinit var fragNavController: FragNavController

    override val viewState: FragNavController
        get() = fragNavController

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_maintenance_mode)

        val fragNavController = FragNavController(supportFragmentManager, R.id.fragment_container).apply {
            rootFragments = listOf(MaintenanceActivity())
        }
        // A non-null bundle lets initialize rebuild the saved stack instead of creating a new
        // root.
        fragNavController.initialize(savedInstanceState = savedInstanceState)
        this.fragNavController = fragNavController

        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the fragment stack into the same bundle that onCreate later passes to initialize.
        fragNavController.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Re-enables the messages that onCreate suppressed.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)

        super.onDestroy()
    }

    override fun onBackPressed() {
        // Remove this activity from the task manager.
        finishAndRemoveTask()
    }
}
