package common

import android.view.View
import androidx.fragment.app.Fragment
import app.common.SnackbarUtils
import com.google.android.material.snackbar.Snackbar
import com.norvovel.R

/**
 * What a payment screen does with an error signal of its view model: the user is told on the
 * screen's own view that something went wrong; the screen itself then shows its error state.
 */
object ErrorHandling {

    fun handle(fragment: Fragment, error: Any, view: View) {
        SnackbarUtils.showSnackbar(view, fragment.getString(R.string.text_app_error_general), Snackbar.LENGTH_SHORT)
    }
}
