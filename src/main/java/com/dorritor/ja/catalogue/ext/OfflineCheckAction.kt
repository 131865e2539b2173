/*
 * Only when the error's failure type is OFFLINE does this action run onOffline and then dismiss
 * the snackbar; otherwise it does nothing.
 */
package com.dorritor.ja.catalogue.ext

import com.google.android.material.snackbar.Snackbar
import app.common2.ErrorData
import app.common2.Failure

class OfflineCheckAction(
    val state: ErrorData,
    val onOffline: () -> Unit,
    val snackbar: Snackbar
) : Function0<Unit> {
    override fun invoke() {
        if (state.failureType == Failure.FailureType.OFFLINE) {
            onOffline()
            snackbar.dismiss()
        }
    }
}
