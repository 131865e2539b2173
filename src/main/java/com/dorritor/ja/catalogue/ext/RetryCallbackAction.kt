/*
 * Runs the view model's current state resolution, if both are present.
 */
package com.dorritor.ja.catalogue.ext

import app.viewmodel.BaseViewModel

class RetryCallbackAction(val presenter: BaseViewModel) : Function0<Unit> {
    override fun invoke() {
        presenter.state?.resolution?.invoke()
    }
}
