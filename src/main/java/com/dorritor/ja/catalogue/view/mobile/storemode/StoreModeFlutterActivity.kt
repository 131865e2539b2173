/*
 * Runs store mode as a Flutter fragment inside a FragNavController and rebuilds that fragment
 * whenever a new Intent arrives. onCreate inflates the frame and creates the controller on it. It
 * then hands the controller and the Intent to setUpStoreFragment, which copies the store and event
 * extras into the fragment and initializes the controller. A BackPressCallback is registered with
 * a block that calls Navigations.exitStoreMode and then finishes the activity.
 */
package com.dorritor.ja.catalogue.view.mobile.storemode

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.ncapdevi.fragnav.FragNavController
import com.norvovel.R
import app.binding.FrameBaseBinding
import com.dorritor.ja.catalogue.ext.BackPressCallback
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import host.FragNavHost
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import javax.inject.Inject

class StoreModeFlutterActivity : BaseActivity(), FragNavHost, HasAndroidInjector {
    override lateinit var fragNavController: FragNavController

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    private lateinit var binding: FrameBaseBinding

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
                this, R.layout.activity_store_mode_flutter
        )

        fragNavController = FragNavController(supportFragmentManager, binding.frame.id)
        setUpStoreFragment(fragNavController, intent, savedInstanceState)

        // With this activity as the lifecycle owner, the dispatcher removes the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(
                this,
                BackPressCallback(
                        this,
                        {
                            Navigations.exitStoreMode(navigator)
                            finish()
                        }
                )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragNavController.onSaveInstanceState(outState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A null state makes the controller start fresh with a store fragment built from the new
        // Intent, rather than restoring the earlier stack.
        setUpStoreFragment(fragNavController, intent, null)
    }

    companion object {
        /**
         * Shared by onCreate and onNewIntent. Missing extras become empty strings, and the
         * fragment renders through a texture.
         */
        fun setUpStoreFragment(navController: FragNavController, intent: Intent, savedInstanceState: Bundle?) {
            val id = intent.getStringExtra("arg_store_id") ?: ""
            val name = intent.getStringExtra("arg_store_name") ?: ""
            val eventId = intent.getStringExtra("arg_event_id") ?: ""

            val fragment = FlutterFragment.NewEngineFragmentBuilder(StoreModeFragment::class.java)
                    .renderMode(RenderMode.texture)
                    .build<StoreModeFragment>()
            // The puts go into the bundle the builder created; if arguments is null, the safe call
            // skips them and the store values are not passed on.
            fragment.arguments?.apply {
                putString("storeId", id)
                putString("storeName", name)
                putString("eventId", eventId)
            }
            navController.rootFragments = listOf(fragment)
            // rootFragments is set first because initialize builds the root from that list.
            navController.initialize(savedInstanceState = savedInstanceState)
        }

        const val NO_VALUE = 0
    }
}
