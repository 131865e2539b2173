/*
 * Returns whether ItemStore reports stored items, ignoring its Unit argument.
 */
package app.preferences.ui

import pending.store.ItemStore

object ResetFashionTasteAction : (Unit) -> Boolean {
    override fun invoke(config: Unit)=ItemStore.hasItems()

}
