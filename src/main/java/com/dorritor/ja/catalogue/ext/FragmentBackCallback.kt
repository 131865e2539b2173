/*
 * Swallows back presses while enabledCheck is true; otherwise it disables itself first, so the
 * back press it re-sends to the activity skips this callback.
 */
package com.dorritor.ja.catalogue.ext

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

class FragmentBackCallback(
    private val fragment: Fragment,
    private val enabledCheck: () -> Boolean
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!enabledCheck()) {
            isEnabled = false
            fragment.requireActivity().onBackPressed()
        }
    }
}
