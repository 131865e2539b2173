/*
 * Hosts one Flutter screen, the withdrawn route, inside a FragNavController that it exposes both
 * as fragNavController and as viewState. onCreate builds the controller, restores it from
 * savedInstanceState and suppresses in-app messages; onDestroy lifts that suppression.
 * onSaveInstanceState writes the controller's state into the bundle that a later onCreate reads
 * back.
 */
package com.dorritor.ja.catalogue.optout.view.mobile.withdrawn

import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import android.os.Bundle
import app.bridge.FlutterRoute
import com.norvovel.R
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.flutter.container.FlutterContainerFragment
import host.FragNavHost
import app.injection.Callbacks
import app.injection.ViewStateProvider
import com.ncapdevi.fragnav.FragNavController
import javax.inject.Inject

class WithdrawnActivity : BaseActivity(), Callbacks, FragNavHost,
    ViewStateProvider {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override lateinit var fragNavController: FragNavController

    override fun onResume2() {}

    public override fun onPause() {
        super.onPause()
    }

    override val viewState: FragNavController
        get() = fragNavController

    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * Back finishes the activity and removes its task, instead of letting the fragment stack or an
     * earlier activity handle it.
     */
    override fun onBackPressed() {
        finishAndRemoveTask()
    }

    /**
     * Returns the injected dispatcher, which Dagger's Android support uses to inject objects
     * attached to this activity.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawn)
        val navController = FragNavController(
            supportFragmentManager,
            R.id.fragment_container
        )

        // The only root is a FlutterContainerFragment that receives the withdrawn route under
        // "arg_path", so index 0 in initialize selects it.
        navController.rootFragments = (
            listOf(
                FlutterContainerFragment.newInstance(Bundle().apply {
                    putString("arg_path", FlutterRoute.WITHDRAWN.route)
                }))
        )
        // Must run after rootFragments is set; on recreation, savedInstanceState lets the
        // controller restore its stacks.
        navController.initialize(index = 0, savedInstanceState = savedInstanceState)
        // The lateinit is set only here, so viewState or onSaveInstanceState throws if it is read
        // before onCreate reaches this line.
        fragNavController = navController
        // Paired with setMessagesSuppressed(false) in onDestroy; the two calls must stay balanced
        // across the activity's lifetime.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the controller's stacks into the same bundle that onCreate passes to initialize.
        fragNavController.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
        super.onDestroy()
    }

    companion object {
        internal const val DEFAULT_VALUE = 0
    }
}
