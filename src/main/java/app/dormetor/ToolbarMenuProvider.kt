/*
 * Supplies a single close menu item, shown as an action in the toolbar, and runs the given close
 * callback when that item is chosen.
 */
package app.dormetor

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.norvovel.R

/**
 * The card migration toolbar's menu: one close item, which runs [onClose].
 */
class ToolbarMenuProvider(private val onClose: () -> Unit) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.add(Menu.NONE, R.id.close, Menu.NONE, R.string.text_close).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Items other than close return false, leaving them to other menu handlers.
        if (menuItem.itemId != R.id.close) return false
        onClose()
        return true
    }
}
