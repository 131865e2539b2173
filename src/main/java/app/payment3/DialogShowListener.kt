/*
 * Configures a dialog once it is shown, on behalf of the DialogFragment that registered this
 * listener. The kind picks the branch and must match the owner's concrete class, because each
 * branch casts owner and throws ClassCastException on a mismatch. Kind 0 restyles AlertDialog
 * buttons. Every other kind casts the dialog to BottomSheetDialog, most keep it in a fragment
 * field, and each makes it non-cancelable and installs a key listener. Most of these branches use
 * a DialogKeyListener with a distinct index from 0 to 12, so each fragment and index pair must
 * stay tied to its kind.
 */
package app.payment3

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.core.content.ContextCompat
import app.dormetor.disableAllCaps
import app.tvbanner.DialogKeyListener
import app.tvbanner.TvConsentFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norvovel.R

class DialogShowListener(
	val owner: DialogFragment,
	val kind: Int
) : DialogInterface.OnShowListener {
	override fun onShow(di: DialogInterface) {
		when (kind) {
			0 -> {
				val fragment = owner as WithdrawConfirmDialogFragment
				// disableAllCaps runs for any kind-0 dialog, but the per-button styling below
				// applies only when the dialog is an AlertDialog.
				di.disableAllCaps()
				// AlertDialog.getButton only works after show.
				if (di is AlertDialog) {
					di.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false)
				}
				if (di is AlertDialog) {
					// The positive button is tinted lib_payment_error_red, resolved through
					// requireContext, which throws if the fragment is detached.
					di.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
						ContextCompat.getColor(
							fragment.requireContext(),
							R.color.lib_payment_error_red
						)
					)
				}
			}
			1 -> {
				val fragment = owner as TvConsentFragment
				// The cast throws if the shown dialog is not a BottomSheetDialog, and the
				// reference is stored before setupFullHeight reads it back from the fragment.
				fragment.bottomSheetDialog = di as BottomSheetDialog
				fragment.setupFullHeight(fragment.bottomSheetDialog)
				// The behavior is looked up from the design_bottom_sheet container and assigned
				// only when that view exists.
				val layout = fragment.bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
				fragment.bottomSheetLayout = layout
				if (layout != null) {
					fragment.bottomSheetBehavior = BottomSheetBehavior.from(layout)
				}
				// Back presses and outside taps no longer cancel the sheet, so key handling is
				// left to DialogKeyListener index 0.
				fragment.bottomSheetDialog.setCancelable(false)
				fragment.bottomSheetDialog.setCanceledOnTouchOutside(false)
				val behavior = fragment.bottomSheetBehavior
				// A non-hideable sheet that skips the collapsed state, with a peek height equal to
				// the screen height, stays at full height rather than resting partly open or
				// hidden.
				behavior.skipCollapsed = true
				behavior.isHideable = false
				fragment.bottomSheetBehavior.peekHeight = fragment.getScreenHeight()
				fragment.bottomSheetDialog.setOnKeyListener(DialogKeyListener(fragment, 0))
			}
			2 -> {
				// Unlike the other bottom-sheet kinds, this one installs an a_2 instance as key
				// listener instead of a DialogKeyListener.
				val fragment = owner as com.lansano.otpublishers.headless.UI.fragment.b_2
				fragment.z0 = di as BottomSheetDialog
				val activity = fragment.activity
				val sheetDialog = fragment.z0
				com.lansano.otpublishers.headless.UI.Helper.f_2.r(activity, sheetDialog)
				fragment.z0.setCancelable(false)
				fragment.z0.setOnKeyListener(com.lansano.otpublishers.headless.UI.fragment.a_2())
			}
			3 -> {
				val fragment = owner as com.lansano.otpublishers.headless.UI.fragment.d_2
				fragment.C0 = di as BottomSheetDialog
				// x3 receives the current orientation only when b_2.j returns true for the context
				// and this tag string.
				if (
					com.lansano.otpublishers.headless.UI.mobiledatautils.b_2.j(
						fragment.context,
						"OT_BANNERonCreateDialog"
					)
				) {
					fragment.x3(fragment.resources.configuration.orientation)
				}
				val appCompatDialog = fragment.C0
				if (appCompatDialog != null) {
					val layout = appCompatDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
				}
				// C0 was just assigned from di, so these null checks pass whenever the cast above
				// succeeded.
				val bottomSheetDialog = fragment.C0
				if (bottomSheetDialog != null) {
					bottomSheetDialog.setCancelable(false)
				}
				val dialog = fragment.C0
				if (dialog != null) {
					dialog.setOnKeyListener(DialogKeyListener(fragment, 1))
				}
			}
			4 -> {
				val fragment = owner as com.lansano.otpublishers.headless.UI.fragment.e_2
				fragment.y0 = di as BottomSheetDialog
				val activity = fragment.activity
				val sheetDialog = fragment.y0
				com.lansano.otpublishers.headless.UI.Helper.f_2.r(activity, sheetDialog)
				fragment.y0.setCancelable(false)
				val titledDialog = fragment.y0
				// The title comes from the Name field of C0 and is set only when C0 is non-null.
				// optString does not throw when the key is absent.
				if (titledDialog != null) {
					val json = fragment.C0
					if (json != null) {
						titledDialog.setTitle(json.optString("Name"))
					}
				}
				fragment.y0.setOnKeyListener(DialogKeyListener(fragment, 2))
			}
			5 -> {
				val fragment = owner as com.lansano.otpublishers.headless.UI.fragment.f_2
				fragment.w0 = di as BottomSheetDialog
				val activity = fragment.activity
				val sheetDialog = fragment.w0
				com.lansano.otpublishers.headless.UI.Helper.f_2.r(activity, sheetDialog)
				fragment.w0.setCancelable(false)
				val titledDialog = fragment.w0
				if (titledDialog != null) {
					// Here the key listener is attached only inside the null check, together with
					// the title taken from H0.N.
					titledDialog.setTitle(fragment.H0.N)
					fragment.w0.setOnKeyListener(DialogKeyListener(fragment, 3))
				}
			}
			6 -> {
				val fragment = owner as com.lansano.otpublishers.headless.UI.fragment.h_2
				fragment.U0 = di as BottomSheetDialog
				val activity = fragment.activity
				val sheetDialog = fragment.U0
				com.lansano.otpublishers.headless.UI.Helper.f_2.r(activity, sheetDialog)
				fragment.U0.setCancelable(false)
				val titledDialog = fragment.U0
				if (titledDialog != null) {
					val json = fragment.w1
					if (json != null) {
						// The title text is produced by f_2.g from w1 and is set only when w1 is
						// non-null.
						titledDialog.setTitle(com.lansano.otpublishers.headless.UI.Helper.f_2.g(json))
					}
				}
				fragment.U0.setOnKeyListener(DialogKeyListener(fragment, 4))
			}
			7 -> {
				val fragment = owner as com.lansano.otpublishers.headless.UI.fragment.i_2
				fragment.H0 = di as BottomSheetDialog
				// Unlike most branches, f_2.r runs only when b_2.j returns true for this tag. It
				// uses requireActivity, which throws if the fragment is detached.
				if (
					com.lansano.otpublishers.headless.UI.mobiledatautils.b_2.j(
						fragment.activity,
						"OT_PConCreateDialog"
					)
				) {
					val activity = fragment.requireActivity()
					val sheetDialog = fragment.H0
					com.lansano.otpublishers.headless.UI.Helper.f_2.r(activity, sheetDialog)
				}
				fragment.H0.setCancelable(false)
				fragment.H0.setCanceledOnTouchOutside(false)
				fragment.H0.setOnKeyListener(DialogKeyListener(fragment, 5))
			}
			8 -> {
				val fragment = owner as com.lansano.otpublishers.headless.UI.fragment.j_2
				fragment.w0 = di as BottomSheetDialog
				val sheetDialog = fragment.w0
				val context = fragment.z0
				// Kinds 8 and 10 pass the fragment's z0 to b_2.a instead of passing the activity
				// to f_2.r.
				com.lansano.otpublishers.headless.UI.mobiledatautils.b_2.a(context, sheetDialog)
				fragment.w0.setCancelable(false)
				fragment.w0.setCanceledOnTouchOutside(false)
				fragment.w0.setOnKeyListener(DialogKeyListener(fragment, 6))
			}
			9 -> {
				val fragment = owner as com.lansano.otpublishers.headless.UI.fragment.o_2
				fragment.A0 = di as BottomSheetDialog
				val activity = fragment.activity
				val sheetDialog = fragment.A0
				com.lansano.otpublishers.headless.UI.Helper.f_2.r(activity, sheetDialog)
				val cancelableDialog = fragment.A0
				if (cancelableDialog != null) {
					cancelableDialog.setCancelable(false)
				}
				val outsideTouchDialog = fragment.A0
				if (outsideTouchDialog != null) {
					outsideTouchDialog.setCanceledOnTouchOutside(false)
				}
				// The title is taken from the SDK_LIST_VIEW_TITLE argument only when that key is
				// present, and requireArguments throws if the fragment has no arguments.
				if (fragment.requireArguments().containsKey("SDK_LIST_VIEW_TITLE")) {
					val titledDialog = fragment.A0
					if (titledDialog != null) {
						titledDialog.setTitle(fragment.requireArguments().getString("SDK_LIST_VIEW_TITLE"))
					}
				}
				val dialog = fragment.A0
				if (dialog != null) {
					dialog.setOnKeyListener(DialogKeyListener(fragment, 7))
				}
			}
			10 -> {
				val fragment = owner as com.lansano.otpublishers.headless.UI.fragment.p_2
				fragment.w0 = di as BottomSheetDialog
				val sheetDialog = fragment.w0
				val context = fragment.z0
				com.lansano.otpublishers.headless.UI.mobiledatautils.b_2.a(context, sheetDialog)
				fragment.w0.setCancelable(false)
				fragment.w0.setCanceledOnTouchOutside(false)
				fragment.w0.setOnKeyListener(DialogKeyListener(fragment, 8))
			}
			11 -> {
				val fragment = owner as com.lansano.otpublishers.headless.UI.fragment.q_2
				fragment.B0 = di as BottomSheetDialog
				val activity = fragment.activity
				val sheetDialog = fragment.B0
				com.lansano.otpublishers.headless.UI.Helper.f_2.r(activity, sheetDialog)
				fragment.B0.setCancelable(false)
				fragment.B0.setCanceledOnTouchOutside(false)
				fragment.B0.setOnKeyListener(DialogKeyListener(fragment, 9))
			}
			12 -> {
				val fragment = owner as com.lansano.otpublishers.headless.UI.fragment.r_2
				fragment.y0 = di as BottomSheetDialog
				val activity = fragment.activity
				val sheetDialog = fragment.y0
				com.lansano.otpublishers.headless.UI.Helper.f_2.r(activity, sheetDialog)
				fragment.y0.setCancelable(false)
				fragment.y0.setCanceledOnTouchOutside(false)
				fragment.y0.setOnKeyListener(DialogKeyListener(fragment, 10))
			}
			13 -> {
				val fragment = owner as com.lansano.otpublishers.headless.UI.fragment.x_2
				// This branch keeps the dialog in a local variable rather than a fragment field.
				val sheetDialog = di as BottomSheetDialog
				val activity = fragment.requireActivity()
				com.lansano.otpublishers.headless.UI.Helper.f_2.r(activity, sheetDialog)
				sheetDialog.setCancelable(false)
				sheetDialog.setCanceledOnTouchOutside(false)
				val dataModel = fragment.z3().o.d()
				if (dataModel != null) {
					val uiProperty = dataModel.t
					if (uiProperty != null) {
						// The title is reached through nullable links from z3().o.d(). The cast to
						// UIProperty.b_2? lets null through but throws for any other type.
						val titleProperty = uiProperty.b as com.lansano.otpublishers.headless.UI.UIProperty.b_2?
						if (titleProperty != null) {
							sheetDialog.setTitle(titleProperty.e)
						}
					}
				}
				sheetDialog.setOnKeyListener(DialogKeyListener(fragment, 11))
			}
			else -> {
				// Every kind above 13 or below 0 lands here, so owner must then be a d0_2.
				val fragment = owner as com.lansano.otpublishers.headless.UI.fragment.d0_2
				fragment.Q0 = di as BottomSheetDialog
				val activity = fragment.activity
				val sheetDialog = fragment.Q0
				com.lansano.otpublishers.headless.UI.Helper.f_2.r(activity, sheetDialog)
				fragment.Q0.setCancelable(false)
				val titledDialog = fragment.Q0
				if (titledDialog != null) {
					val json = fragment.U0
					if (json != null) {
						// This branch reads the lowercase name key, while kind 4 reads Name.
						titledDialog.setTitle(json.optString("name"))
					}
				}
				fragment.Q0.setOnKeyListener(DialogKeyListener(fragment, 12))
			}
		}
	}
}
