/*
 * Reacts to key events on a bottom sheet dialog with one of thirteen behaviours, chosen by the
 * integer dialogType fixed at construction: the values 0 to 11, plus a fallback for any other
 * value. Every branch first casts the stored fragment to the type its value expects, so pairing a
 * fragment with the wrong dialogType throws ClassCastException on the first key event, whatever
 * the key. Branches act either on the back key's ACTION_UP or on the result of b_2.h, and the
 * returned Boolean tells Android whether the event was consumed.
 */
package app.tvbanner

import android.content.DialogInterface
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.UI.fragment.d0_2
import com.lansano.otpublishers.headless.UI.fragment.d_2
import com.lansano.otpublishers.headless.UI.fragment.e_2
import com.lansano.otpublishers.headless.UI.fragment.f_2
import com.lansano.otpublishers.headless.UI.fragment.h_2
import com.lansano.otpublishers.headless.UI.fragment.i_2
import com.lansano.otpublishers.headless.UI.fragment.j_2
import com.lansano.otpublishers.headless.UI.fragment.o_2
import com.lansano.otpublishers.headless.UI.fragment.p_2
import com.lansano.otpublishers.headless.UI.fragment.q_2
import com.lansano.otpublishers.headless.UI.fragment.r_2
import com.lansano.otpublishers.headless.UI.fragment.x_2

/**
 * Back key handling for the bottom sheet dialogs; [dialogType] selects the fragment kind.
 */
class DialogKeyListener(
    val dialog: BottomSheetDialogFragment,
    val dialogType: Int
) : DialogInterface.OnKeyListener {
    /**
     * Android delivers a back press as ACTION_DOWN and then ACTION_UP, and this runs for both. The
     * casts go through this.dialog, the constructor property, and never read the DialogInterface
     * parameter of the same name.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean =
        when (dialogType) {
            0 -> {
                val fragment = this.dialog as BannerBottomSheetFragment
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    fragment.handleBackPressed()
                }
                // Stays false even after handleBackPressed() runs, so this branch never reports
                // the event as consumed.
                false
            }

            1 -> {
                val fragment = this.dialog as d_2
                var handled = false
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    val config = fragment.x0
                    // The two flags are checked only when x0 is present and
                    // isBannerBackButtonDisabled() is false. isBannerBackButtonDisMissUI() is
                    // checked first, so if both flags are true only the "Banner - Back" call runs.
                    if (config != null && !config.isBannerBackButtonDisabled()) {
                        if (fragment.x0!!.isBannerBackButtonDisMissUI()) {
                            fragment.v3("Banner - Back", false)
                            handled = true
                        } else if (fragment.x0!!.isBannerBackButtonCloseBanner()) {
                            fragment.v3("Banner - Close", true)
                            handled = true
                        }
                    } else {
                        // Reached when x0 is null or isBannerBackButtonDisabled() returns true: an
                        // event from b_2(18), with d set to "Banner - Back", is passed to f_2.s
                        // along with w0, and handled stays false.
                        val uiEvent = com.lansano.otpublishers.headless.Internal.Event.b_2(18)
                        uiEvent.d = "Banner - Back"
                        com.lansano.otpublishers.headless.UI.Helper.f_2.s(uiEvent, fragment.w0)
                    }
                }
                // True only after one of the two v3 calls; back ACTION_DOWN, other keys and the
                // fallback path all return false.
                handled
            }

            2 -> {
                val fragment = this.dialog as e_2
                // This branch and cases 3, 6 and 8 gate on b_2.h(keyCode, event) instead of an
                // explicit back/ACTION_UP test, and they return false either way.
                if (com.lansano.otpublishers.headless.UI.mobiledatautils.b_2.h(keyCode, event)) {
                    fragment.dismiss()
                    fragment.I0.a()
                }
                false
            }

            3 -> {
                val fragment = this.dialog as f_2
                if (com.lansano.otpublishers.headless.UI.mobiledatautils.b_2.h(keyCode, event)) {
                    fragment.dismiss()
                }
                false
            }

            4 -> {
                val fragment = this.dialog as h_2
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment.dismiss()
                    // dismiss() has already run; the safe call skips J0(4) when Y0 is null.
                    fragment.Y0?.J0(4)
                }
                false
            }

            5 -> {
                val fragment = this.dialog as i_2
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    val uiEvent = com.lansano.otpublishers.headless.Internal.Event.b_2(6)
                    com.lansano.otpublishers.headless.UI.Helper.f_2.s(uiEvent, fragment.U0)
                    fragment.t3(2, true)
                    // Only the back key's ACTION_UP is consumed; its ACTION_DOWN and all other
                    // keys return false and keep default handling.
                    true
                } else {
                    false
                }
            }

            6 -> {
                val fragment = this.dialog as j_2
                if (com.lansano.otpublishers.headless.UI.mobiledatautils.b_2.h(keyCode, event)) {
                    // E0 takes D0's value before dismiss() is called, so anything run during the
                    // dismissal already sees the copy; case 8 does the same.
                    fragment.E0 = fragment.D0
                    fragment.dismiss()
                }
                false
            }

            7 -> {
                val fragment = this.dialog as o_2
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    fragment.a()
                    true
                } else {
                    false
                }
            }

            8 -> {
                val fragment = this.dialog as p_2
                if (com.lansano.otpublishers.headless.UI.mobiledatautils.b_2.h(keyCode, event)) {
                    fragment.E0 = fragment.D0
                    fragment.dismiss()
                }
                false
            }

            9 -> {
                val fragment = this.dialog as q_2
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    fragment.dismiss()
                }
                // Returns true only for back, so other keys still get default key handling.
                keyCode == KeyEvent.KEYCODE_BACK
            }

            10 -> {
                val fragment = this.dialog as r_2
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    val uiEvent = com.lansano.otpublishers.headless.Internal.Event.b_2(6)
                    // H0 receives the event before dismiss(), and J0(6) runs after it only when D0
                    // is non-null.
                    fragment.H0.a(uiEvent)
                    fragment.dismiss()
                    fragment.D0?.J0(6)
                }
                // Like case 9, only back key events are consumed.
                keyCode == KeyEvent.KEYCODE_BACK
            }

            11 -> {
                val fragment = this.dialog as x_2
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    val uiEvent = com.lansano.otpublishers.headless.Internal.Event.b_2(13)
                    com.lansano.otpublishers.headless.UI.Helper.f_2.s(uiEvent, fragment.v0)
                    fragment.J0(3)
                    true
                } else {
                    false
                }
            }

            else -> {
                // Any dialogType outside 0 to 11, negative values included, lands here and needs a
                // d0_2 fragment; j1?.a() is skipped when j1 is null.
                val fragment = this.dialog as d0_2
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment.dismiss()
                    fragment.j1?.a()
                }
                false
            }
        }
}
