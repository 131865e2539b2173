/*
 * Hosts a Flutter screen as a child fragment inside a full-screen bottom-sheet dialog that cannot
 * be cancelled, driven by the GlobalNavViewModel shared through the activity. The footer is hidden
 * when the view is created and shown again on dismiss, and the view model's hideSignal triggers
 * that dismiss. The showSignal and the page info are combined, each signal event id is handled
 * once, and a URL is opened when the page key matches. The IQ tooltip is shown once the icon is
 * laid out. All Rx subscriptions share one CompositeDisposable, which is cleared only in
 * onDestroy.
 */
package app.flutter2

import analytics.AnalyticsTracker2
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.common.FragmentLifecycleCallbacks
import app.common.SignalEvent
import app.common.autoCleared
import app.consent2.GlobalNavViewModel
import app.injection.InjectorFragmentCallback
import app.injection.Marker
import app.navigation.AppNavigator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norvovel.R
import androidx.databinding.DataBindingUtil
import app.binding.BottomNavigationBaseBinding
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import com.dorritor.ja.catalogue.ext.OneShotLayoutListener
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber
import tooltip.TooltipDefaults
import tooltip.TooltipHolder

class FlutterNavigationFragment : DialogFragment(),
    Marker {

    /**
     * Key selector for distinct(): the URL is opened once per signal event, not once per page
     * change. For example, (A, P1) passes; if (A, P2) arrives after a page update, its id A has
     * already been seen, so it is dropped.
     */
    private object ClickEventIdSelector : (Pair<SignalEvent, Pair<String, String>>) -> UUID {
        override fun invoke(pair: Pair<SignalEvent, Pair<String, String>>): UUID =
            pair.first.id
    }
    private var binding: BottomNavigationBaseBinding by autoCleared()

    @Inject lateinit var navigator: AppNavigator
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var firebaseAnalyticsManager: AnalyticsTracker2

    private lateinit var globalNavigationViewModel: GlobalNavViewModel
    /**
     * Not read anywhere here; it is only restored in onCreate and written back in
     * onSaveInstanceState under BOTTOM_NAV_HEIGHT.
     */
    private var bottomNavigationHeight: Int = 0
    /**
     * Holds the most recently shown tooltip, so onDestroyView can release it.
     */
    private var tooltipHolder: TooltipHolder? = null
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so the footer flags and signals are the same instance the
        // activity and other fragments see.
        globalNavigationViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[GlobalNavViewModel::class.java]
        savedInstanceState?.let {
            bottomNavigationHeight = it.getInt(BOTTOM_NAV_HEIGHT)
        }
        // The Flutter screen of this dialog is its child: injected as the activity's own fragments are.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            FragmentLifecycleCallbacks(InjectorFragmentCallback(requireActivity()), { _, _ -> }, { _, _ -> }), false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initialize layout binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flutter_navigation, null, false)
        binding.setViewModel(globalNavigationViewModel)
        // Hidden while the overlay is up; onDismiss sets it back to true.
        globalNavigationViewModel.isFooterVisible.set(false)

        binding.bottomSearchBar.toolbarBinding.headerBinding.icon.let { iqIcon ->
            iqIcon.viewTreeObserver.addOnGlobalLayoutListener(
                OneShotLayoutListener(
                    iqIcon
                ) {
                    // show the IQ tooltip once the icon has been laid out
                    globalNavigationViewModel.iqAvailabilityRelay
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter { config -> config.showToolTip }
                        .subscribeBy { config ->
                            val balloon = Balloon.Builder(requireContext())
                                .setWidth(BalloonSizeSpec.WRAP)
                                .setHeight(BalloonSizeSpec.WRAP)
                                .setLifecycleOwner(viewLifecycleOwner)
                                .setLayout(R.layout.view_iq_description_tooltip_navigation)
                                .setArrowOrientation(ArrowOrientation.BOTTOM)
                                .setAutoDismissDuration(config.tooltipDisplayDuration)
                                .build()
                            // Every matching emission builds a new Balloon, and only the latest
                            // holder is kept here for onDestroyView to release.
                            tooltipHolder = TooltipHolder(viewLifecycleOwner, balloon, ArrowOrientation.BOTTOM).also { h ->
                                h.show(iqIcon, config.toolTipText, {}, {}, config.tooltipShowDelay, TooltipDefaults)
                            }
                        }
                        .addTo(disposables)
                }
            )

            // Checked once per view creation, so the display is logged only if the IQ button is
            // already visible at that moment.
            if (globalNavigationViewModel.iqButtonVisible.get()) {
                firebaseAnalyticsManager.logIqDisplay()
            }
        }

        // Dismissing from here runs onDismiss, which restores the footer.
        globalNavigationViewModel.hideSignal
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { dismiss() }
            .addTo(disposables)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The balloon is dismissed and then destroyed against the lifecycle owner it was shown
        // with, before the reference is dropped.
        tooltipHolder?.let { holder ->
            holder.balloon.dismiss()
            holder.balloon.onDestroy(holder.lifecycleOwner)
        }
        tooltipHolder = null
    }

    // Shows the bottom navigation again once this overlay is gone, by back or by dismiss().
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        globalNavigationViewModel.isFooterVisible.set(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the subscriptions made in onCreateView and onViewCreated but keeps the
        // composite usable.
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(BOTTOM_NAV_HEIGHT, bottomNavigationHeight)
    }

    // setup flutter content view
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("++++++ Dialog view created")

        // Adds the Flutter screen through the child manager into the container of this dialog's
        // layout, tagged by class name.
        childFragmentManager.beginTransaction().apply {
            // Each time the view is created, a new fragment with its own new Flutter engine is
            // built, rendering into a texture.
            val flutterView = FlutterFragment.NewEngineFragmentBuilder(FlutterBridgeFragment::class.java)
                .renderMode(RenderMode.texture)
                .build<FlutterBridgeFragment>().also {
                    // Copies INITIAL_GENDER from this dialog's arguments; if this dialog has none,
                    // null is stored under that key.
                    it.arguments?.putString(INITIAL_GENDER, arguments?.getString(INITIAL_GENDER))
                }
            add(R.id.flutter_view_container, flutterView, FlutterBridgeFragment::class.java.name)
            commit()
        }

        // The content view's parent is the bottom-sheet container. Forcing it expanded and not
        // draggable keeps the overlay at full size; nothing is changed if the parent is missing or
        // is not a View.
        view.parent?.let { parent ->
            (parent as? View)?.let { bottomView ->
                BottomSheetBehavior.from(bottomView).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isDraggable = false
                }
            }
        }

        // Nothing is emitted until both sources have produced a value, and after that a pair is
        // emitted on every new value from either source.
        Observables.combineLatest(
            globalNavigationViewModel.showSignal,
            globalNavigationViewModel.pageInfoRelay
        )
            .observeOn(AndroidSchedulers.mainThread())
            .distinct(ClickEventIdSelector)
            .subscribeBy { pair ->
                val signal = pair.first
                val (pageId, url) = pair.second
                Timber.v("+++++++++ open IQ window from event ID ${signal.id} with url $url, page key: $pageId")
                // A pair for another page is ignored, but distinct() has already recorded its
                // signal id, so that signal is never handled again.
                if (pageId == globalNavigationViewModel.pageInfo.key) {
                    if (url.isNotNullOrEmpty) {
                        navigator.openUrl(urlString = url)
                    }
                }
            }.addTo(disposables)
    }

    /**
     * True while this overlay is shown: HomeActivity then leaves the header as it is when
     * fragments attach under it.
     */
    fun isHandlingNavigation(): Boolean = dialog?.isShowing ?: false

    /**
     * setCancelable(false) stops the back key and outside touches from cancelling the dialog, so
     * hideSignal's dismiss() is what closes it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(
            requireContext(),
            R.style.FullScreenOverlayStyle
        ).apply { setCancelable(false) }

    companion object {
        /**
         * Keys for the saved state and for the arguments passed on to the Flutter fragment.
         */
        private const val BOTTOM_NAV_HEIGHT = "bottomNavigationHeight"
        private const val INITIAL_GENDER = "initialGender"
    }
}
