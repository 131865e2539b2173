/*
 * Handles the n_2 callback by choosing its action from kind and casting the given target to the
 * type that action needs.
 */
package app.common2

import com.quamenix.data.preferences.entity.IqChatSetting
import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import mo.n_2
import mo.o_2
import um.j_2

class FlutterResultEmitter(private val target: Any, private val kind: Int) : n_2 {

    override fun d(emitter: o_2) {

        when (kind) {
            // With kind 0, the target must be a FlutterSingleContainerViewModel; any other kind
            // needs a j_2.d_2, which gets the id of IqChatSetting.OFF as a string, otherwise the
            // cast throws ClassCastException.
            0 -> (target as FlutterSingleContainerViewModel).membershipStatusSubject.c(false)
            else -> (target as j_2.d_2).success(IqChatSetting.OFF.id.toString())
        }
    }
}
