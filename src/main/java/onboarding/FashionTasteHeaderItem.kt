package onboarding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ItemListHeaderBinding
import cell.ViewCell
import com.norvovel.R
import listadapter.AdapterItem
import listadapter.SectionAdapter
import listadapter.SectionHolder
import selection.FashionTasteSelection
import app.onboarding2.OnboardingViewModel2

/**
 * Header cell for one section: the pair's first value is the section title and gender label, the
 * second is the selections shown in a nested grid.
 */
class FashionTasteHeaderItem(private val item: Pair<String, List<FashionTasteSelection>>,
                             private val viewModel: OnboardingViewModel2
) :
    ViewCell() {
    /**
     * One adapter per header instance, reused across binds so the nested grid keeps its adapter.
     */
    private val adapter = SectionAdapter<SectionHolder>()
    override fun layoutId(): Int = R.layout.cell_new_onboarding_fashion_taste_header_item

    /**
     * Two headers match only when the title and the whole selection list are equal, so any
     * selection change rebinds the header.
     */
    override fun isSameContent(other: AdapterItem<*>): Boolean = (other as? FashionTasteHeaderItem)?.item == this.item

    override fun isSameItem(other: AdapterItem<*>) = isSameContent(other)

    override fun bind(binding: ViewDataBinding, position: Int) {
        val itemBinding = binding as ItemListHeaderBinding
        itemBinding.item = viewModel
        itemBinding.titleText.text = item.first
        with(itemBinding.recyclerView) {
            // Three columns; the adapter's span lookup decides how many columns each cell takes.
            val layoutManager = GridLayoutManager(context, 3)
            layoutManager.spanSizeLookup = this@FashionTasteHeaderItem.adapter.spanSizeLookup
            setLayoutManager(layoutManager)
            setAdapter(this@FashionTasteHeaderItem.adapter)
            // No item animator, so rebinding the nested list does not animate every cell.
            setItemAnimator(null)
        }
        val list = item.second.map {
            FashionTasteItem(item.first, it, viewModel)
        }
        // Clearing first means each bind replaces the previous list rather than appending to it.
        adapter.clear()
        adapter.setItems(list)
    }
}
