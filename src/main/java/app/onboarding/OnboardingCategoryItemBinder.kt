/*
 * A Groupie item base that always binds its row through ListItemBinding, whatever T a subclass
 * declares. createViewHolder binds the row view and casts the holder to T. bind then treats this
 * item as a CategoryItem, pushes its item state and view model into the binding, and sets the
 * title weight from the selection.
 */
package app.onboarding

import android.graphics.Typeface
import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.ListItemBinding
import onboarding.CategoryItem
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.GroupieViewHolder

abstract class OnboardingCategoryItemBinder<T: ViewBinding>: Item<GroupieViewHolder<T>>() {

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(
        root: View,
    ): GroupieViewHolder<T> {
        val binding = ListItemBinding.bind(root)
        // The cast is unchecked, so it succeeds at runtime for any T; a subclass must use
        // ListItemBinding for holder.binding to match.
        return GroupieViewHolder(binding) as GroupieViewHolder<T>
    }

    override fun bind(holder: GroupieViewHolder<T>, position: Int) {
        // The onboarding category cell is the only binder of this kind
        val cell = this as CategoryItem
        with(holder.binding as ListItemBinding) {
            cell.item.let {
                itemState = it
                // Both branches are needed because rows are reused: a selected item gets
                // DEFAULT_BOLD, and an unselected one is reset to DEFAULT.
                titleView.typeface =
                    if (it.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
            detailState = cell.viewModel
        }
    }
}
