package app.common

import androidx.fragment.app.Fragment
import app.log.Logger

/**
 * What goes with an error dialog a screen shows.
 */
object ErrorDialogs {

    /**
     * Records the detail of the error whose dialog [fragment] has just shown (the dialog itself
     * already gives the user the code), so the code can be traced in the logs.
     */
    fun showDetail(fragment: Fragment, errorCode: Int?) {
        Logger.logError("${fragment.javaClass.simpleName} error dialog : $errorCode")
    }
}
