package app.preferences.ui

import app.common.ConfigHolder
import pending.store.ItemStore

/**
 * Returns whether the store holds any saved items; the config argument is not read.
 */
object ResetFashionTasteAction : (ConfigHolder) -> Boolean {
    override fun invoke(config: ConfigHolder)=ItemStore.hasItems()

}
