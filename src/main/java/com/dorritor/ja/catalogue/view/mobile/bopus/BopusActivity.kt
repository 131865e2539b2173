/*
 * Reads five string extras from the launching intent, replacing any missing one with an empty
 * string, and copies them into the arguments of a Flutter fragment that runs its own new engine.
 * That fragment becomes the only root of a FragNavController bound to the layout's container. The
 * controller is initialized with the saved state before it is stored in the overriding property.
 * onSaveInstanceState then writes the controller's stack back into the same bundle.
 */
package com.dorritor.ja.catalogue.view.mobile.bopus

import android.content.Context
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import app.binding.FrameBinding
import app.common.LocaleConfigurator

import com.ncapdevi.fragnav.FragNavController
import com.norvovel.R
import com.dorritor.ja.catalogue.view.mobile.BaseActivity

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import host.FragNavHost

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode

import javax.inject.Inject


/**
 * Hosts the pickup screen as a Flutter fragment. Implements HasAndroidInjector so child fragments can be
 * injected through androidInjector, and FragNavHost so they can reach fragNavController.
 */
class BopusActivity : BaseActivity(), HasAndroidInjector, FragNavHost {
    companion object {
        const val NO_FLAGS = 0
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override lateinit var fragNavController: FragNavController

    /**
     * Every resource lookup in this activity goes through the context returned by
     * LocaleConfigurator.applyLocale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleConfigurator.applyLocale(newBase))
    }

    lateinit var binding: FrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bopus)

        // A local copy shadows the property; the property is only assigned after initialize, and
        // reading the lateinit property earlier throws UninitializedPropertyAccessException.
        val fragNavController = FragNavController(supportFragmentManager, binding.container.id)

        val membershipBarcodeString: String = intent.getStringExtra("membershipBarcodeString") ?: ""
        val orderNumber: String = intent.getStringExtra("orderNumber") ?: ""
        val pickupDueDate: String = intent.getStringExtra("pickupDueDate") ?: ""
        val pickupStoreName: String = intent.getStringExtra("pickupStoreName") ?: ""
        val quantity: String = intent.getStringExtra("quantity") ?: ""
        val bopusFragment = FlutterFragment.NewEngineFragmentBuilder(BopusFlutterFragment::class.java)
            .renderMode(RenderMode.texture)
            .build<BopusFlutterFragment>().apply {
                // If the builder left arguments null, the safe call skips every putString and the
                // Flutter side receives none of the five values.
                arguments?.apply {
                    putString("membershipBarcodeString", membershipBarcodeString)
                    putString("orderNumber", orderNumber)
                    putString("pickupDueDate", pickupDueDate)
                    putString("pickupStoreName", pickupStoreName)
                    putString("quantity", quantity)
                }
            }
        // The root list has to be in place before initialize, which builds the stack from it or
        // restores the stack from the saved bundle passed in.
        fragNavController.rootFragments = listOf(bopusFragment)
        fragNavController.initialize(savedInstanceState = savedInstanceState)
        this.fragNavController = fragNavController
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super so the controller's stack goes into the same bundle that a recreated
        // activity later hands to initialize in onCreate.
        fragNavController.onSaveInstanceState(outState)
    }
}
