/*
 * Binds one fashion-taste tile: an image, a label and a check overlay that follows the item's
 * isSelected flag. A click finds the item in each fashionTastes section whose key equals this
 * binding's title, toggles it, records or drops the pair (title, item) in ItemStore.selectedItems,
 * writes it back in place and emits its section and index on selectedPosition. Setters OR bits
 * into dirtyFlags and request a rebind; executeBindings redraws only for the category bit or a
 * full rebind.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.animateVisibility
import com.dorritor.ja.catalogue.ext.indexOfFirstOrNull
import app.onboarding2.businessmodels.FashionTasteSelection
import callback.ClickListener
import app.onboarding2.OnboardingViewModel2
import pending.store.ItemStore

class SelectionItemBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) :
    ProductInfoBinding2(bindingComponent, view, bindings.get(1) as ImageView, bindings.get(3) as TextView), ClickListener.ClickHandler {
    /**
     * Bits: 0x1 title, 0x2 category, 0x4 product, 0x8 full rebind; title and product are read only
     * in onClick, so their bits redraw nothing.
     */
    var dirtyFlags = -1L
    val itemLayout: ConstraintLayout
    val checkedLayout: ConstraintLayout
    val clickListener1: ClickListener

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIndexes)
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun onClick(view: View?, sourceId: Int) {
        val sectionTitle = title
        val selected = category
        val product: OnboardingViewModel2? = product
        if (product != null) {
            val fashionTastes: MutableList<Pair<String, MutableList<FashionTasteSelection>>> =
                product.fashionTastes
            // map serves only to visit the sections and its result is discarded; every section
            // whose key equals the title is visited, not just the first.
            fashionTastes.map { entry ->
                if (entry.first == sectionTitle) {
                    val data: MutableList<FashionTasteSelection> = entry.second
                    val index: Int = data.indexOf(selected)
                    // 生データの更新
                    if (index < 0) return
                    selected.isSelected = !selected.isSelected
                    if (selected.isSelected) {
                        // Pair compares both parts by equality, so remove drops any entry with the
                        // same title and an equal item, not only this instance.
                        ItemStore.selectedItems.add(Pair(sectionTitle, selected))
                    } else {
                        ItemStore.selectedItems.remove(Pair(sectionTitle, selected))
                    }
                    data.removeAt(index)
                    data.add(index, selected)
                    // The section number is what indexOfFirstOrNull yields for a key equal to the
                    // title, or 0 if it yields null; for a tile at position 2 of that section,
                    // selectedPosition receives (section, 2).
                    val section: Int =
                        product.fashionTastes.indexOfFirstOrNull { it.first == sectionTitle }
                            ?: 0
                    val value = Pair(section, index)
                    product.selectedPosition.onNext(value)
                }
            }
        }
    }

    override fun setTitle(title: String?) {
        this.title = title
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(21)
        requestRebind()
    }

    override fun setCategory(category: FashionTasteSelection?) {
        this.category = category
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(40)
        requestRebind()
    }

    override fun setProduct(product: OnboardingViewModel2?) {
        this.product = product
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(74)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val category = category
        var categoryDrawableTop = 0
        var categoryText = 0
        var categorySelected = false
        // 0xa passes when the category changes (0x2) or on a full rebind (0x8); a title or product
        // change alone leaves the views as they are.
        if (dirtyFlags and 0xaL != 0L) {
            if (category != null) {
                // read category.isSelected
                categorySelected = category.isSelected
                // read category.img
                categoryDrawableTop = category.img
                // read category.type
                categoryText = category.type
            }
            // img is an image resource id, and type is a string resource id for setText(Int).
            image.setImageResource(categoryDrawableTop)
            label.setText(categoryText)
            checkedLayout.animateVisibility(categorySelected,
                null,
                null
            )
        }
        if (dirtyFlags and 0x8L != 0L) {
            this.itemLayout.setOnClickListener(clickListener1)
        }
    }

    companion object {
        val viewIndexes: SparseIntArray = SparseIntArray()

        init {
            // Views without a binding tag are reached by id; the check box goes to slot 4 of the
            // five slots mapBindings fills.
            viewIndexes.put(R.id.selection_checkBox, 4)
        }
    }

    init {
        val checkbox: ImageView? = bindings.get(4) as ImageView?
        this.clickListener1 = ClickListener(this, 1)
        image.setTag(null)
        label.setTag(null)
        this.itemLayout = bindings.get(0) as ConstraintLayout
        this.itemLayout.setTag(null)
        this.checkedLayout = bindings.get(2) as ConstraintLayout
        this.checkedLayout.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
