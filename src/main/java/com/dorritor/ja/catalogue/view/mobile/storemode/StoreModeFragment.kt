/*
 * Builds the store mode engine bindings from the fragment arguments on first use, hands their
 * engine to FlutterFragment through provideFlutterEngine, attaches them after super.onCreate and
 * detaches them before super.onDestroy; bridge calls fall to the handler that
 * NotImplementedBridge.create supplies.
 */
package com.dorritor.ja.catalogue.view.mobile.storemode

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
 * The store mode Flutter screen on its own new engine, StoreModeFlutterActivity's only root; the
 * store comes in its arguments (storeId, storeName, eventId), which the engine's route carries.
 */
class StoreModeFragment : FlutterFragment(), FlutterBridgeHandler by NotImplementedBridge.create(), Marker {

    @Inject
    lateinit var configData: FlutterEntryPointConfigData

    /**
     * Created once and shared by provideFlutterEngine, attach and detach, so all three work on the
     * same engine.
     */
    val engineBindings: EngineBindings by lazy {
        val args = requireArguments()
        // Each of storeId, storeName and eventId keeps its argument name as the query key and is
        // read with getString, so a missing one maps to null.
        val route = UrlQueryUtils.appendQueryParameters(FlutterRoute.STORE_MODE.route, listOf("storeId", "storeName", "eventId").associateWith { args.getString(it) })
        EngineBindings(this, FlutterRoute.STORE_MODE, route, requireActivity(), configData)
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
