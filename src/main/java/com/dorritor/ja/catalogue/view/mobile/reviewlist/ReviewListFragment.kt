/*
 * Builds the review list's engine bindings from the fragment arguments on first use, hands their
 * engine to FlutterFragment through provideFlutterEngine, attaches them after super.onCreate and
 * detaches them before super.onDestroy; bridge calls fall to the handler that
 * NotImplementedBridge.create supplies.
 */
package com.dorritor.ja.catalogue.view.mobile.reviewlist

import android.content.Context
import android.os.Bundle
import app.bridge.FlutterRoute
import app.flutter.EngineBindings
import app.flutter.FlutterBridgeHandler
import app.flutter.NotImplementedBridge
import app.flutter.UrlQueryUtils
import app.injection.Marker
import flutter.config.FlutterEntryPointConfigData
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import javax.inject.Inject

/**
 * The product review list, a Flutter screen on its own new engine, ReviewListActivity's only root;
 * the product comes in its arguments (product_id, product_name, price_group, is_flower,
 * write_review_available), which the engine's route carries.
 */
class ReviewListFragment : FlutterFragment(), FlutterBridgeHandler by NotImplementedBridge.create(), Marker {

    @Inject
    lateinit var configData: FlutterEntryPointConfigData

    /**
     * Built once, on whichever of provideFlutterEngine or onCreate asks first; requireArguments
     * and requireActivity throw if the fragment has no arguments or no activity at that moment.
     */
    val engineBindings: EngineBindings by lazy {
        val args = requireArguments()
        // The argument keys are renamed for the route, so product_id becomes productId and
        // price_group becomes priceGroupSequence; a missing is_flower or write_review_available
        // reads as false, as Bundle.getBoolean defaults.
        val route = UrlQueryUtils.appendQueryParameters(FlutterRoute.REVIEW_LIST.route, mapOf(
            "productId" to args.getString("product_id"), "productName" to args.getString("product_name"),
            "priceGroupSequence" to args.getString("price_group"), "isFlower" to args.getBoolean("is_flower"),
            "writeReviewAvailable" to args.getBoolean("write_review_available")))
        EngineBindings(this, FlutterRoute.REVIEW_LIST, route, requireActivity(), configData)
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine = engineBindings.engine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engineBindings.attach()
    }

    override fun onDestroy() {
        engineBindings.detach()
        super.onDestroy()
    }
}
