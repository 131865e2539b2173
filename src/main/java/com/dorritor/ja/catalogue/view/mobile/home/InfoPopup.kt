package com.dorritor.ja.catalogue.view.mobile.home

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * A popup with one informative text over the fragment's screen, with an optional icon (iconRes 0
 * for none). onDismiss runs however it is closed; with cancelable false only dismiss() closes it.
 */
class InfoPopup(
    fragment: Fragment,
    cancelable: Boolean,
    iconRes: Int,
    description: String,
    onDismiss: () -> Unit
) {
    private val dialog: AlertDialog = AlertDialog.Builder(fragment.requireContext())
        .setMessage(description)
        .setCancelable(cancelable)
        .setOnDismissListener { onDismiss() }
        .apply { if (iconRes != 0) setIcon(iconRes) }
        .create()

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
