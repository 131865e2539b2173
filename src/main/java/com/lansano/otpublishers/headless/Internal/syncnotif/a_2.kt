/*
 * Routes a click from any of several views to one of fourteen actions, chosen by the integer kind
 * fixed at construction. Each branch casts target and data to the types it expects, so a listener
 * built with a kind and objects that don't match throws ClassCastException on click. Some branches
 * only forward an item's value to a holder callback. Others change shared state, such as a
 * remembered checked button in the u_2 adapter or the SDK id lists in a view model, and then call
 * into that view model.
 */
package com.lansano.otpublishers.headless.Internal.syncnotif

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.lansano.otpublishers.headless.UI.DataModels.i_2
import com.lansano.otpublishers.headless.UI.UIProperty.l_2
import com.lansano.otpublishers.headless.UI.adapter.a0_2
import com.lansano.otpublishers.headless.UI.adapter.b0_2
import com.lansano.otpublishers.headless.UI.adapter.u_2
import com.lansano.otpublishers.headless.UI.adapter.w_2
import com.lansano.otpublishers.headless.UI.fragment.o_2
import com.lansano.otpublishers.headless.UI.fragment.x_2
import com.skydoves.balloon.Balloon
import dismiss.DismissAdapter
import dismiss.DismissListener
import org.json.JSONArray
import org.json.JSONObject
import tooltip.DismissAction
import tooltip.TooltipHolder
import tracking.AnalyticsTracker

/**
 * Click listener shared by several views; [kind] selects the action,
 * [target] and [data] are the objects that action works on.
 */
class a_2(
    val kind: Int,
    val target: Any?,
    val data: Any?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // Kinds 0 and 1 do the same work on different notification types: they call b(3) on
            // the snackbar, then set the flag a, which only ever moves from false to true here.
            0 -> {
                val notification = target as d_2
                val snackbar = data as Snackbar
                snackbar.b(3)
                if (!notification.a) {
                    notification.a = true
                }
            }
            1 -> {
                val notification = target as g
                val snackbar = data as Snackbar
                snackbar.b(3)
                if (!notification.a) {
                    notification.a = true
                }
            }
            2 -> {
                val adapter = target as com.lansano.otpublishers.headless.UI.adapter.f_2
                val illustration = data as JSONObject
                // Builds a new details fragment on each click and hands it the adapter's d and p
                // and the clicked JSON object before it can be shown.
                val fragment = com.lansano.otpublishers.headless.UI.fragment.f_2()
                val bundle = Bundle()
                bundle.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                fragment.c3(bundle)
                fragment.E0 = adapter.d
                fragment.I0 = illustration
                fragment.z0 = adapter.p
                // The fragment is shown only when t2() returns false; adapter.q must be a
                // FragmentActivity or the cast throws.
                if (!fragment.t2()) {
                    fragment.r3(
                        (adapter.q as FragmentActivity).supportFragmentManager,
                        "OT_IAB_ILLUSTRATION_DETAILS_TAG",
                    )
                }
            }
            3 -> {
                val adapter = target as u_2
                // Gives single selection: the button remembered in adapter.i is unchecked, this
                // holder's v is checked and then remembered. On the first click i is null, so
                // nothing is unchecked; clicking the same button twice unchecks it and checks it
                // again.
                val holder = data as u_2.a_2
                val previous = adapter.i
                previous?.isChecked = false
                holder.v.isChecked = true
                adapter.i = holder.v
            }
            // Kinds 4 to 6 pass the item's a to the holder's callback and change no state
            // themselves.
            4 -> {
                val holder = target as w_2.a_2
                val item = data as i_2
                holder.y.invoke(item.a)
            }
            5 -> {
                val holder = target as a0_2.a_2
                val item = data as i_2
                holder.z.invoke(item.a)
            }
            6 -> {
                val holder = target as b0_2.a_2
                val item = data as i_2
                holder.y.invoke(item.a)
            }
            7 -> {
                val fragment = target as com.lansano.otpublishers.headless.UI.fragment.d_2
                val bannerProperty = data as l_2
                com.lansano.otpublishers.headless.Internal.b_2.l(fragment.X2(), bannerProperty.l.b)
            }
            8 -> {
                val fragment = target as o_2
                val binding = data as com.lansano.otpublishers.headless.databinding.f_2
                // The switch state is read first, so every id collected below gets that same
                // consent value.
                val isChecked = binding.e.isChecked
                val viewModel = fragment.w3()
                // Both collections are cleared before they are refilled, so repeated clicks don't
                // pile up old entries.
                viewModel.u.clear()
                val groupMap = viewModel.v
                groupMap.clear()
                val sdkItems = com.lansano.otpublishers.headless.Internal.Helper.w_2.b(viewModel.y)
                val sdkIds = viewModel.u
                for (entry in sdkItems as Iterable<*>) {
                    val sdkItem = entry as com.lansano.otpublishers.headless.UI.DataModels.f_2
                    sdkIds.add(sdkItem.a)
                    val groupId = viewModel.s_2.c(sdkItem.a)
                    // Ids whose group lookup returns null still go into sdkIds but add no entry to
                    // the group map.
                    if (groupId != null) {
                        groupMap.put(groupId, sdkIds)
                    }
                }
                val sdk = viewModel.f
                if (sdk != null) {
                    val sdkIdArray = JSONArray()
                    for (id in sdkIds) {
                        sdkIdArray.put(id)
                    }
                    sdk.updateAllSDKConsentStatus(sdkIdArray, isChecked)
                }
                // n() runs even when the SDK handle f is null, so the view model refreshes whether
                // or not consent was sent.
                viewModel.n()
            }
            9 -> {
                val fragment = target as x_2
                val binding = data as com.lansano.otpublishers.headless.databinding.h_2
                val isChecked = binding.b.isChecked
                val viewModel = fragment.z3()
                val sdk = viewModel.m
                if (sdk != null) {
                    // The helper's result is cast to String, so a non-string result throws before
                    // any consent is updated.
                    sdk.updateAllVendorsConsentLocal(
                        com.lansano.otpublishers.headless.Internal.Helper.w_2.b(viewModel.p) as String,
                        isChecked,
                    )
                }
                viewModel.r()
            }
            10 -> {
                com.lansano.otpublishers.headless.Internal.Helper.a_2.u(target)
                val balloon = data as Balloon
                balloon.b
            }
            11 -> {
                com.lansano.otpublishers.headless.Internal.Helper.a_2.u(target)
                val balloon = data as Balloon
                // m() is called only when the flag F on the balloon's b is set; otherwise the
                // click has no effect on the balloon.
                if (balloon.b.F) {
                    balloon.m()
                }
            }
            12 -> {
                val holder = target as TooltipHolder
                val onCloseClick = data as Function0<*>
                val balloon = holder.balloon
                val dismissListener = DismissListener(DismissAction.INSTANCE)
                val dismissAdapter = DismissAdapter(balloon, dismissListener)
                // The dismiss listener is attached before the callback and m() run, so it is
                // already in place when m() acts on the balloon.
                balloon.d.setOnDismissListener(dismissAdapter)
                onCloseClick.invoke()
                holder.balloon.m()
            }
            else -> {
                val onCloseClick = target as Function0<*>
                val tracker = data as AnalyticsTracker
                onCloseClick.invoke()
                tracker.balloon.m()
            }
        }
    }
}
