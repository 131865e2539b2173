/*
 * Renders one titled group of fashion taste choices as a header over a nested three-column grid.
 * The pair's first value is the title and its second the choices, and each choice becomes a
 * FashionTasteItem that shares that title and the view model.
 */
package onboarding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ItemListHeaderBinding
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem
import com.norvovel.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.onboarding2.businessmodels.FashionTasteSelection
import app.onboarding2.OnboardingViewModel2

class FashionTasteHeaderItem(private val item: Pair<String, List<FashionTasteSelection>>,
                             private val viewModel: OnboardingViewModel2
) :
    BindableItem<ViewDataBinding>() {
    /**
     * This adapter belongs to the item and lasts across binds, so every bind refills the same
     * adapter instead of making a new one.
     */
    val adapter = GroupAdapter<GroupieViewHolder>()
    override fun getLayout(): Int = R.layout.cell_new_onboarding_fashion_taste_header_item

    /**
     * Two headers match when their title-and-choices pairs are equal, and isSameAs reuses this
     * test.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = (other as? FashionTasteHeaderItem)?.item == this.item

    override fun isSameAs(other: Item<*>) = hasSameContentAs(other)

    override fun bind(binding: ViewDataBinding, position: Int) {
        val itemBinding = binding as ItemListHeaderBinding
        itemBinding.item = viewModel
        itemBinding.titleText.text = item.first
        with(itemBinding.recyclerView) {
            val layoutManager = GridLayoutManager(context, 3)
            layoutManager.spanSizeLookup = this@FashionTasteHeaderItem.adapter.spanSizeLookup
            setLayoutManager(layoutManager)
            setAdapter(this@FashionTasteHeaderItem.adapter)
            setItemAnimator(null)
        }
        val list = item.second.map {
            FashionTasteItem(item.first, it, viewModel)
        }
        // Clearing first makes the update start from empty, so the grid shows exactly this pair's
        // choices.
        adapter.clear()
        adapter.update(list)
    }
}
