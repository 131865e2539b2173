package com.dorritor.ja.catalogue.view.mobile

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.bridge.NativeEvent
import app.consent2.GlobalNavViewModel
import app.flutter.EngineBindings
import app.flutter.FlutterBridgeHandler
import app.flutter.NotImplementedBridge
import app.injection.Marker
import app.navigation.AppNavigator
import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import io.flutter.embedding.engine.FlutterEngine
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Base of the native fragments that show one Flutter screen (FlutterHomeFragment), the fragment
 * counterpart of BaseFlutterActivity. The subclass gives the screen's engine bindings in
 * [flutterScreen]; the bridge calls it does not answer only log, as in FlutterContainerFragment.
 * The Flutter view model is created in onAttach ([initFlutterViewModel]), after injection, so it is
 * there by onCreate; [setupFlutter] runs once the fragment is created.
 */
abstract class BaseFlutterFragment : BaseFragment(),
    FlutterBridgeHandler by NotImplementedBridge.create(),
    Marker {

    @Inject
    lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    lateinit var commonFlutterViewModel: FlutterSingleContainerViewModel

    /**
     * Subscriptions that live as long as the fragment; cleared in onDestroy.
     */
    val compositeDisposable = CompositeDisposable()

    abstract fun flutterScreen(): EngineBindings

    /** Subscribes to what the screen needs and shows it. */
    abstract fun setupFlutter()

    /** The parameters the Flutter screen opens with; none unless the subclass gives them. */
    open fun initialParams(): Map<String, Any> = emptyMap()

    /** Creates the Flutter view model, scoped to this fragment unless the subclass shares one. */
    open fun initFlutterViewModel() {
        setFlutterViewModel(ViewModelProvider(this, viewModelFactory())[FlutterSingleContainerViewModel::class.java])
    }

    fun navigator(): AppNavigator = appNavigator

    fun viewModelFactory(): ViewModelProvider.Factory = factory

    fun flutterViewModel(): FlutterSingleContainerViewModel = commonFlutterViewModel

    fun setFlutterViewModel(viewModel: FlutterSingleContainerViewModel) {
        commonFlutterViewModel = viewModel
    }

    /** The activity's navigation view model (tabs, footer, badge), shared with its other screens. */
    fun mainViewModel(): GlobalNavViewModel =
        ViewModelProvider(requireActivity(), viewModelFactory())[GlobalNavViewModel::class.java]

    /**
     * Connects the screen's channels to this fragment. With reattach the channels are cut first
     * (a screen shown again); with sendInitialParams the engine is sent to the screen's route with
     * [initialParams].
     */
    fun showFlutterScreen(screen: EngineBindings, reattach: Boolean, sendInitialParams: Boolean) {
        if (reattach) {
            screen.detach()
        }
        screen.attach()
        if (sendInitialParams) {
            flutterViewModel().sendEngineMessage(screen, NativeEvent.OPEN_FLUTTER_ROUTE, initialParams())
        }
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine = flutterScreen().engine

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initFlutterViewModel()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setupFlutter()
    }

    override fun onDestroy() {
        flutterScreen().detach()
        compositeDisposable.clear()
        super.onDestroy()
    }
}
