/*
 * Creates and runs one Flutter engine per feature from the shared engine group, then opens a main
 * and a Crashlytics method channel on that engine's messenger. The constructor does all the engine
 * setup: the Dart entrypoint, its positional argument list built from the config, and the initial
 * route. attach installs the handlers for Dart's calls on both channels and starts a Firebase
 * performance trace. detach removes the handlers and stops the same trace, which is created on
 * first use, so attach is expected to come before detach.
 */
package app.flutter

import androidx.fragment.app.FragmentActivity
import app.bridge.FlutterChannel
import app.bridge.FlutterRoute
import app.log.Logger
import app.util2.Shared
import app.util2.performance
import com.dorritor.ja.catalogue.ext.nullIfEmpty
import flutter.FlutterEngineHolder
import flutter.config.FlutterEntryPointConfigData
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import onboarding.FlutterMethodHandler

/**
 * This class wrap the [DartExecutor] and [FlutterEngine] together.
 */
class EngineBindings(
    private val delegate: FlutterBridgeHandler,
    private val feature: FlutterRoute,
    private val initialRoute: String?,
    context: FragmentActivity,
    configData: FlutterEntryPointConfigData
) {
    /**
     * Used to trace our feature engine bindings with Firebase
     */
    private val traceHolder = lazy {
        // Created only when attach or detach first reads it, named by the feature's trace label,
        // and then reused by both.
        Shared.performance.newTrace(feature.traceLabel)
    }

    /**
     * [FlutterEngine] Reference to binded [FlutterEngine] to this class
     */
    val engine: FlutterEngine
    /**
     * [FlutterChannel] in [FlutterEngine] matching this feature's channel to react between each others.
     */
    val mainChannel: MethodChannel
    /**
     * Second channel on the same engine, answered by CrashlyticsMethodHandler once attach has run.
     */
    val crashlyticsChannel: MethodChannel

    /**
     * Assignment order matters here: the engine must exist before its dartExecutor's
     * binaryMessenger can back the channels.
     */
    init {
        val flutterLoader = FlutterInjector.instance().flutterLoader()
        // Runs the Dart function main from the app bundle path that the Flutter loader finds.
        val dartDEntrypoint = DartExecutor.DartEntrypoint(flutterLoader.findAppBundlePath(), "main")
        // True for every route except SINGLE_CONTAINER and ONBOARDING; it reaches Dart as the last
        // entrypoint argument, "true" or "false".
        val shouldAttachEngineToDirectFlutter =
            feature != FlutterRoute.SINGLE_CONTAINER && feature != FlutterRoute.ONBOARDING
        // The engine shares resources with the group's other engines and starts running Dart at
        // once.
        engine = FlutterEngineHolder.engineGroup.createAndRunEngine(
            FlutterEngineGroup.Options(context).apply {
                setDartEntrypoint(dartDEntrypoint)
                // Dart receives these strings as a positional list, so a value is known only by
                // its place; inserting or reordering entries shifts every later index.
                setDartEntrypointArgs(
                    listOf(
                        configData.env,
                        configData.brand,
                        configData.region,
                        configData.locale,
                        configData.sessionId,
                        configData.trackingId,
                        configData.platform,
                        configData.frAppPlatformVersion,
                        configData.frAppVersion,
                        configData.userAgent,
                        configData.isTestBuild,
                        shouldAttachEngineToDirectFlutter.toString()
                    )
                )
                // Setting the correct initialRoute to the engine
                setInitialRoute(this@EngineBindings.initialRoute?.nullIfEmpty ?: feature.route)
            }
        )
        // Both channels share one binary messenger and differ only in channel name; until attach
        // runs, neither has a handler set here.
        mainChannel = MethodChannel(
            engine.dartExecutor.binaryMessenger, FlutterChannel.FLUTTER_MAIN_CHANNEL.channelName
        )
        crashlyticsChannel = MethodChannel(
            engine.dartExecutor.binaryMessenger, FlutterChannel.FLUTTER_FIREBASE_CRASHLYTICS_CHANNEL.channelName
        )
    }

    /**
     * Passes no initial route, so the engine starts at feature.route.
     */
    constructor(
        delegate: FlutterBridgeHandler,
        feature: FlutterRoute,
        context: FragmentActivity,
        configData: FlutterEntryPointConfigData
    ) : this(delegate, feature, null, context, configData)

    /**
     * Sets the method call handlers of both channels and starts the trace
     */
    fun attach() {
        Logger.setTag("flutter-android")
        Logger.logVerbose("EngineBindings: attach")
        // ONBOARDING gets the onboarding FlutterMethodHandler and every other route gets
        // PlatformMethodHandler; both share the same delegate and trace.
        val handler = when (feature) {
            FlutterRoute.ONBOARDING -> {
                FlutterMethodHandler(delegate, traceHolder.value)
            }
            else -> {
                PlatformMethodHandler(delegate, traceHolder.value)
            }
        }
        mainChannel.setMethodCallHandler(
            handler
        )
        crashlyticsChannel.setMethodCallHandler(
            CrashlyticsMethodHandler(
                delegate,
                traceHolder.value
            )
        )
        // Started last, once both handlers are in place.
        traceHolder.value.start()
    }

    /**
     * Cut the communication between this platform and the underlying [FlutterEngine]
     * linked to this wrapper class and stops the trace
     */
    fun detach() {
        // A null handler stops this side from answering calls on either channel.
        mainChannel.setMethodCallHandler(null)
        crashlyticsChannel.setMethodCallHandler(null)
        traceHolder.value.stop()
        Logger.setTag("flutter-android")
        Logger.logVerbose("EngineBindings: detached")
    }
}
