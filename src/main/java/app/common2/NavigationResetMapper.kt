package app.common2

import app.common.ConfigHolder

object NavigationResetMapper : (Any?) -> Any? {
    /**
     * The input is ignored, and the ConfigHolder reference is always returned.
     */
    override fun invoke(result: Any?): Any? {
        return ConfigHolder
    }
}
