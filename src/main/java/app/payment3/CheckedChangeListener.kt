/*
 * Single switch listener whose kind picks one of three handlers, each of which casts the fragment
 * to the type it needs. Kind 0 drives the CardSettingFragment toggle through its view model and
 * lets it turn on only when the device is secured and payment is enabled. Kind 1 records a vendor
 * consent change on a VendorDetailsTvFragment. Any other kind records a purpose legitimate
 * interest change on a VendorPurposeTvFragment and may copy it to that purpose's subgroups. When a
 * handler assigns button.isChecked and the state actually changes, this listener is called again.
 */
package app.payment3

import android.app.KeyguardManager
import android.content.Context
import android.util.Log
import android.widget.CompoundButton
import androidx.biometric.BiometricManager
import androidx.fragment.app.Fragment
import app.dormetor.DefaultHolder
import app.dialog.markLoadingStarted
import app.tvbanner.VendorDetailsTvFragment
import app.tvbanner.VendorPurposeTvFragment
import com.lansano.otpublishers.headless.Internal.Event.b_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

/**
 * A fragment that does not match kind fails with ClassCastException on the first change.
 */
class CheckedChangeListener(
    val kind: Int,
    val fragment: Fragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = fragment as CardSettingFragment
                val defaultValue = CardSettingFragment.DEFAULT_VALUE
                // When markLoadingStarted returns true, the change is undone and nothing else
                // runs.
                if (markLoadingStarted()) {
                    button.isChecked = !isChecked
                    return
                }

                with(fragment.viewModel) {
                    // A set progressState absorbs exactly one change event and is then cleared, so
                    // the next change is handled normally.
                    if (progressState.get()) {
                        progressState.set(false)
                        return
                    }

                    if (isChecked) {
                        val context = fragment.requireContext()
                        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE)
                            as? KeyguardManager
                        // The device counts as secured when the keyguard reports a secure lock or
                        // weak biometric authentication is available. Without a KeyguardManager,
                        // only the biometric check can make it true.
                        val isEnable = keyguardManager?.isDeviceSecure == true ||
                                BiometricManager.from(context).canAuthenticate(
                                    BiometricManager.Authenticators.BIOMETRIC_WEAK
                                ) == BiometricManager.BIOMETRIC_SUCCESS

                        // The checks run in order: lock security first, then enabledState. Loading
                        // starts only when both pass, and otherwise the switch is forced off and
                        // the matching dialog is shown.
                        when {
                            !isEnable -> {
                                // ロック画面設定無効時表示ダイアログ
                                button.isChecked = false
                                PasscodeNotSetDialog().show(
                                    fragment.childFragmentManager, ""
                                )
                            }
                            !enabledState.get() -> {
                                button.isChecked = false
                                PaymentNotSetDialog()
                                    .show(
                                        fragment.childFragmentManager,
                                        ""
                                    )
                            }
                            else -> setLoading(true)
                        }
                    } else {
                        // Turning the switch off on a secured device forces it back on and emits
                        // on cancelSubject. Only on an unsecured device does this branch stop
                        // loading directly.
                        val context = fragment.requireContext()

                        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE)
                            as? KeyguardManager
                        val isEnable = keyguardManager?.isDeviceSecure == true ||
                                BiometricManager.from(context).canAuthenticate(
                                    BiometricManager.Authenticators.BIOMETRIC_WEAK
                                ) == BiometricManager.BIOMETRIC_SUCCESS

                        if (isEnable) {
                            // ロック画面ONの場合
                            button.isChecked = true
                            cancelSubject.onNext(DefaultHolder.instance)
                        } else {
                            // ロック画面OFFの場合
                            setLoading(false)
                        }
                    }
                }
            }
            1 -> {
                val fragment = fragment as VendorDetailsTvFragment
                // Trimming characters up to ' ' removes spaces and control characters at both
                // ends, so " 755\n" becomes 755.
                val vendorId = fragment.vendorData.optString("id").trim { it <= ' ' }
                // The vendor consent is stored on every change. The UI event below is built only
                // when isConsentToggledByUser is true.
                fragment.sdk.updateVendorConsent("google", vendorId, isChecked)
                if (fragment.isConsentToggledByUser) {
                    // The vendor id and 1 or 0 for the new state are copied onto the event. When
                    // fragment.consentEvents is null, the event is dropped and an error is logged.
                    val otUIEvent = b_2(15)
                    otUIEvent.b = vendorId
                    otUIEvent.c = if (isChecked) 1 else 0
                    val consentEvents = fragment.consentEvents
                    if (consentEvents != null) {
                        consentEvents.a(otUIEvent)
                    } else {
                        OTLogger.a(
                            Log.ERROR,
                            "OneTrust",
                            "Error on sending UI events, " +
                                    "listener " +
                                    "set was found to be null.This could be because the activity " +
                                    "has been " +
                                    "recreated. " +
                                    "\n Please set listener to get UI event callbacks."
                        )
                    }
                }
            }
            else -> {
                val fragment = fragment as VendorPurposeTvFragment
                val groupId = fragment.groupData.optString("CustomGroupId")
                // Unlike kind 1, this branch builds and sends the event on every change, not only
                // on user toggles.
                fragment.sdk.updatePurposeLegitInterest(groupId, isChecked)

                val otUIEvent = b_2(11)
                otUIEvent.b = groupId
                otUIEvent.c = if (isChecked) 1 else 0
                val consentEvents = fragment.consentEvents
                if (consentEvents != null) {
                    consentEvents.a(otUIEvent)
                } else {
                    OTLogger.a(
                        Log.ERROR, "OneTrust",
                        "Error on sending UI events, " +
                                "listener " +
                                "set was found to be null.This could be because the activity " +
                                "has been recreated. " +
                                "\n Please set listener to get UI event callbacks."
                    )
                }

                // Propagating to subgroups needs three things: a SubGroups array, a passing check
                // on the Parent field, and initialized being true. initialized is set true only at
                // the end of this branch, so a change that arrives while it is false skips
                // propagation.
                if (fragment.groupData.has("SubGroups") &&
                    com.lansano.otpublishers.headless.Internal.b_2.o(fragment.groupData.optString("Parent")) &&
                    fragment.initialized
                ) {
                    // Each subgroup's CustomGroupId gets the same isChecked value. A malformed
                    // entry throws, which stops the remaining subgroups and is only logged.
                    try {
                        for (i in 0 until fragment.groupData.getJSONArray("SubGroups").length()) {
                            fragment.sdk.updatePurposeLegitInterest(
                                fragment.groupData.getJSONArray("SubGroups").getJSONObject(i)
                                    .optString("CustomGroupId"), isChecked
                            )
                        }
                    } catch (e: Exception) {
                        OTLogger.a(
                            Log.ERROR, "OneTrust",
                            "error while updating subgroup LI status on TV, err : " + e.message
                        )
                    }
                }
                // Refreshes the whole list so that rows show the new values. A null adapter skips
                // the refresh.
                fragment.adapter?.notifyDataSetChanged()
                fragment.initialized = true
            }
        }
    }
}
