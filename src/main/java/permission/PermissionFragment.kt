/*
 * Shows a permission request screen, either as a dialog or as a full screen with its own toolbar,
 * depending on a display-type argument. Events from the view model's resultEvents request the
 * permissions of the given LocationDialogType. The system's answer then decides whether to close,
 * open app settings or stay open. The closeRequested flag is set along those paths and read in
 * onDismiss to report accepted or denied to the listener. While resumed, the screen flags itself
 * visible in an activity-scoped navigation view model.
 */
package permission

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.disposables.CompositeDisposable

import dagger.android.support.AndroidSupportInjection

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.cart.CartViewModel
import com.dorritor.ja.catalogue.ext.requireAppCompatActivity
import app.common.DebouncedStateHolder
import com.dorritor.ja.catalogue.util.AutoClearedValue
import app.common.SnackbarUtils.debounceClicks
import app.consent2.GlobalNavViewModel
import androidx.databinding.DataBindingUtil
import app.binding.ToolbarBinding
import com.norvovel.R
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.injection.Marker
import app.navigation.AppNavigator
import app.network.NetworkUseCaseViewModel
import app.network.LocationDialogType

class PermissionFragment : DialogFragment(), Marker {
    private val disposables: CompositeDisposable = CompositeDisposable()

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: NetworkUseCaseViewModel

    private lateinit var cartBadgeViewModel: CartViewModel

    private lateinit var globalNavigationViewModel: GlobalNavViewModel

    private var binding: ToolbarBinding by AutoClearedValue(this)

    private var cartBadgeBinding: ViewDataBinding by AutoClearedValue(this)

    private lateinit var type: LocationDialogType

    private lateinit var displayType: String

    private var hasBackButton: Boolean = false

    /**
     * Set in onCreateView when no requested permission needs a rationale. A later denial with this
     * flag set takes the app-settings branch.
     */
    private var permissionDenied: Boolean = false

    /**
     * Read only in onDismiss: true reports onAccepted, false reports onDenied.
     */
    private var closeRequested: Boolean = false

    var dismissListener: PermissionResultListener? = null

    lateinit var navigator: AppNavigator
    lateinit var doubleClickPreventer: DebouncedStateHolder

    /**
     * Only the exact PERMISSION_DIALOG_DISPLAY string counts as dialog mode; any other display
     * type uses the full-screen toolbar mode.
     */
    private val isDialogDisplay: Boolean
        get() = (displayType == PERMISSION_DIALOG_DISPLAY)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first, because the ViewModelProvider calls below read the lateinit
        // viewModelFactory.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(NetworkUseCaseViewModel::class.java)
        // Scoped to the activity so the visibility flag set in onPause and onResume is shared with other
        // screens.
        globalNavigationViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(GlobalNavViewModel::class.java)
        cartBadgeViewModel = ViewModelProvider(this, viewModelFactory).get(CartViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_permission, container, false)
        binding.setAction(viewModel)
        // Fails early when the global navigation view model is not set yet.
        globalNavigationViewModel
        binding.executeDisplay()
        // A missing argument makes these casts fail, and a missing arguments bundle makes
        // hasBackButton throw, so callers must supply all three keys.
        type = (arguments?.getSerializable(PERMISSION_ARGUMENT) as LocationDialogType)
        displayType = (arguments?.getSerializable(DISPLAY_TYPE_ARGUMENT) as String)
        hasBackButton = arguments?.getBoolean(HAS_BACK_BUTTON, false) ?: throw IllegalStateException("Required value was null.")
        binding.setState(type)
        binding.setFavorite(isDialogDisplay)
        // In full-screen mode the layout's toolbar becomes the activity's action bar, with the Up
        // arrow only when HAS_BACK_BUTTON was passed as true.
        if (!isDialogDisplay) {
            requireAppCompatActivity().apply {
                setSupportActionBar(binding.toolbar)

                if (hasBackButton) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
            }
        }
        // For example, if the type has two permissions and neither returns true from
        // shouldShowRequestPermissionRationale, permissionDenied starts as true.
        permissionDenied = !type.permission.toTypedArray().any { shouldShowRequestPermissionRationale(it) }
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // When shown again in full-screen mode, the toolbar is set as the support action bar
        // again.
        if (!hidden && !isDialogDisplay) {
            requireAppCompatActivity().apply { setSupportActionBar(binding.toolbar) }
        }
    }

    /**
     * Only Up is handled, mapped to the activity's back press; every other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = false
        item.also {
            when (it.itemId) {
                android.R.id.home -> {
                    requireAppCompatActivity().apply { onBackPressed() }
                    result = true
                }
            }
        }
        return result
    }

    override fun onPause() {
        super.onPause()
        globalNavigationViewModel.isPermissionScreenVisible.set(false)
    }

    override fun onResume() {
        super.onResume()
        cartBadgeViewModel.useCase.fetchCartProducts(false)
        globalNavigationViewModel.isPermissionScreenVisible.set(true)
    }

    /**
     * Clears the cart view model's subscriptions along with this fragment's before the view goes
     * away.
     */
    override fun onDestroyView() {
        cartBadgeViewModel.disposables.clear()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        var shouldDisplay = false

        // Only the first grant result decides denial; an empty result array takes the grant branch
        // and closes the screen.
        if ((grantResults.isNotEmpty() && permissions.isNotEmpty() && (grantResults[0] != android.content.pm.PackageManager.PERMISSION_GRANTED))) {
            // If any permission now shows a rationale, the screen closes with permissionDenied
            // reset. Since closeRequested is not set, onDismiss reports a denial.
            shouldDisplay = permissions.any { shouldShowRequestPermissionRationale(it) }
            when {
                shouldDisplay -> {
                    permissionDenied = false
                    dismiss()
                }
                // No rationale before or after the denial: app settings open for every type except
                // FINE_LOCATION_DENIED. Only dialog mode closes.
                permissionDenied -> {
                    if (type != LocationDialogType.FINE_LOCATION_DENIED) {
                        navigator.openAppSettings()
                    }
                    if (isDialogDisplay) {
                        dismiss()
                    }
                }
                else -> {
                    // A rationale existed before but not now. The dialog closes; the full screen
                    // stays open and sets permissionDenied, so the next denial goes to the
                    // settings branch.
                    if (isDialogDisplay) {
                        dismiss()
                    } else {
                        permissionDenied = true
                    }
                }
            }
        } else {
            // After a FINE_LOCATION result, on SDK versions above Q, a separate
            // background-location request follows when that permission shows a rationale.
            if ((type == LocationDialogType.FINE_LOCATION) && (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) && shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                requestPermissions(arrayOf(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION), REQUEST_CODE_PERMISSIONS)
            }
            // A grant closes as accepted; an empty result (the request was cancelled) stays a denial.
            closeRequested = grantResults.isNotEmpty()
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // In dialog mode the window is stretched to full width; with no dialog this does nothing.
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // This subscription and both event streams below share doubleClickPreventer, so repeated
        // events close together are debounced.
        doubleClickPreventer
            .observeDebounced()
            .addTo(disposables)
        viewModel.resultEvents.observeOn(AndroidSchedulers.mainThread()).debounceClicks(doubleClickPreventer).subscribeBy { onAcceptClicked(it) }.addTo(disposables)
        // pendingEvents clears closeRequested so any dismissal reports a denial. In full-screen
        // mode nothing closes here.
        viewModel.pendingEvents.observeOn(AndroidSchedulers.mainThread()).debounceClicks(doubleClickPreventer).subscribeBy {
            closeRequested = false
            if (isDialogDisplay) {
                dismiss()
            }
        }.addTo(disposables)
    }

    /**
     * A type with no permissions closes as accepted without a system request.
     */
    private fun onAcceptClicked(event: Unit) {
        if (type.permission.isNullOrEmpty()) {
            closeRequested = true
            dismiss()
        } else {
            requestPermissions(type.permission.toTypedArray(), REQUEST_CODE_PERMISSIONS)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // closeRequested is set by the no-permission accept path and by a grant; every other
        // dismissal reports a denial, then onDismiss always follows.
        if (closeRequested) {
            dismissListener?.onAccepted()
        } else {
            dismissListener?.onDenied()
        }
        dismissListener?.onDismiss()
    }

    companion object {

        private const val PERMISSION_ARGUMENT = "permission_type"
        private const val DISPLAY_TYPE_ARGUMENT = "display_type"
        private const val HAS_BACK_BUTTON = "has_back_button"
        const val PERMISSION_DIALOG_DISPLAY = "display_type_dialog"
        /**
         * Used for both requests; onRequestPermissionsResult does not check the request code.
         */
        private const val REQUEST_CODE_PERMISSIONS = 1000
    }

    /**
     * Implemented by whoever assigns dismissListener. Each dismissal calls exactly one of
     * onAccepted and onDenied, then onDismiss.
     */
    interface PermissionResultListener {
        fun onAccepted()
        fun onDenied()
        fun onDismiss()
    }
}
