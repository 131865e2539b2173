/*
 * One click listener shared by many unrelated screens: the kind passed in picks a branch, and
 * target is cast to the type that branch expects before it acts. The pairing of target and kind is
 * fixed at construction, so a mismatched pair throws ClassCastException on the first click rather
 * than when the listener is built. Any kind without its own branch treats target as a no-argument
 * function and calls it.
 */
package app.payment3

import android.util.Log
import android.view.View
import app.dormetor.DefaultHolder
import app.dormetor.ErrorEvent
import app.onboarding3.SmsAuthenticationFragment
import app.onboarding3.UqpayOnboardingFragment
import app.preferences.ui.NotificationRecheckDialog
import catalogue.menu.BaseHeaderMenuFragment
import com.google.android.material.snackbar.Snackbar
import com.lansano.otpublishers.headless.Internal.Event.b_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.fragment.e_2
import com.lansano.otpublishers.headless.UI.fragment.q_2
import com.lansano.otpublishers.headless.UI.fragment.r_2
import com.dorritor.ja.catalogue.view.mobile.product.FlexibleUpdateHelper

class SwitchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as CardDeactivateFragment).requireActivity().onBackPressed()
            1 -> (target as CardMenuSheet.MenuAdapter).cardListViewModel.storeListRelay.onNext(DefaultHolder)
            // Marks this list item's card as the selected one by writing its cardId into the view
            // model's selectedCardId.
            2 -> (target as CardListItem).viewModel.selectedCardId.set(target.card.cardId)
            3 -> (target as UqpayOnboardingFragment).requireActivity().finish()
            4 -> (target as SmsAuthenticationFragment).requireActivity().onBackPressed()
            // A null action makes the click do nothing.
            5 -> (target as ErrorEvent).action?.invoke()
            // dismiss() ends the snackbar with the manual dismiss event (3).
            6 -> (target as Snackbar).dismiss() // close the snackbar
            // Records "general" vendor consent from the current checked state, runs the handler
            // matching that state, then sends an event built from the same state, so all three
            // agree.
            7 -> {

                (target as e_2).B0.updateVendorConsent(
                    "general", target.H0, target.D0.isChecked
                )
                if (target.D0.isChecked) {
                    target.u3(target.D0) // on toggle on
                } else {
                    target.s3(target.D0) // on toggle off
                }
                val sdkId = target.C0.optString("VendorCustomId")
                val ev: com.lansano.otpublishers.headless.Internal.Event.b_2 = b_2(15)
                ev.b = sdkId // ID
                ev.c = if (target.D0.isChecked) 1 else 0 // Consent
                ev.e = "general" // Consent Type
                // Without a listener the event is dropped and only an error is logged.
                if (target.U0 != null) {
                    target.U0.a(ev)
                } else {
                    OTLogger.a(Log.ERROR, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.")

                }
            }
            8 -> (target as q_2).k3()
            9 -> {

                (target as r_2).k3()
                if (target.D0 != null) target.D0.J0(6)
            }
            10 -> {
                val fragment = target as NotificationRecheckDialog
                // The safe call on dialog means a missing dialog still lets the navigation and
                // logging below run.
                fragment.dialog?.dismiss()
                fragment.navigator.openNotificationSettings(true)
                fragment.firebaseAnalyticsManager.logUaEvent("notification_reminder", "click_modal")
            }
            11 -> {
                val fragment = target as BaseHeaderMenuFragment
                fragment.trackCartClick()
                // The navigator is read before onSecondaryAction() runs, so openCart() goes
                // through the navigator held at click time.
                val navigator = fragment.navigator
                fragment.onSecondaryAction()
                navigator.openCart()
            }
            12 -> {
                val helper = target as FlexibleUpdateHelper
                // The install is started first, and only then is the "restart" button click
                // logged.
                helper.flexibleUpdateViewModel.onInstallClicked()
                helper.firebaseAnalyticsManager.logUaEvent("update_dialog", "click_button", "restart")
            }
            else -> (target as () -> Unit).invoke()
        }
    }

}
