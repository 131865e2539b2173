/*
 * Binds one selectable gender chip: its text and a black or disabled stroke frame follow the
 * item's isSelected flag. A click toggles that flag, mirrors the choice into ItemStore.items,
 * writes the item back at its own index in the view model's selectedGenders and then asks the view
 * model to reload. Setters OR bits into dirtyFlags and request a rebind; executeBindings clears
 * the bits under the lock and redraws only when the item bit 0x1 or the full-rebind bit 0x4 is
 * set.
 */
package app.binding

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.norvovel.R
import app.onboarding2.businessmodels.GenderSelection
import callback.ClickListener
import app.onboarding2.OnboardingViewModel2
import app.onboarding2.PersonalizationStep
import androidx.appcompat.content.res.AppCompatResources
import pending.store.ItemStore

class ItemFrameBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) :
    DetailTextBinding(bindingComponent, view, bindings.get(1) as TextView), ClickListener.ClickHandler {
    /**
     * Bits: 0x1 itemModel, 0x2 headerModel, 0x4 full rebind from invalidateAll; no mask in
     * executeBindings includes 0x2.
     */
    var dirtyFlags = -1L
    val clickListener1: ClickListener

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null)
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
            dirtyFlags = 4
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun onClick(view: View?, position: Int) {
        val selected = itemModel
        val listIndex = headerModel
        if (listIndex != null) {
            // indexOf matches by equality, so a chip whose item is not in selectedGenders ignores
            // clicks entirely.
            val index = listIndex.selectedGenders.indexOf(selected)
            if (index >= 0) {
                // toggle the item and keep the stored gender list in sync
                selected.isSelected = !selected.isSelected
                if (selected.isSelected) {
                    // The Gender entry is found by comparing its type with the item's type; if
                    // none matches, nothing is added to ItemStore.items.
                    val type = PersonalizationStep.Companion.Gender.values()
                        .firstOrNull { gender -> gender.type == selected.type }
                    if (type != null) {
                        ItemStore.items.add(type)
                    }
                } else {
                    val type = PersonalizationStep.Companion.Gender.values()
                        .firstOrNull { gender -> gender.type == selected.type }
                    ItemStore.items.remove(type)
                }
                // Removing and re-adding at the same index keeps size and order: with [A, B, C]
                // and a click on B, B is toggled, the list is still [A, B, C] and
                // selectedGenderIndex emits 1.
                listIndex.selectedGenders.removeAt(index)
                listIndex.selectedGenders.add(index, selected)
                listIndex.selectedGenderIndex.onNext(index)
                // Both reloads run only after the list and ItemStore.items have been updated.
                listIndex.loadCategories()
                listIndex.loadFashionTastes()
            }
        }
    }

    override fun setItemModel(itemModel: GenderSelection?) {
        this.itemModel = itemModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(40)
        requestRebind()
    }

    override fun setHeaderModel(headerModel: OnboardingViewModel2?) {
        this.headerModel = headerModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(74)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        val itemModel = itemModel
        var itemModelGenderType = 0
        var bgLine: Drawable? = null
        var itemModelSelected = false
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // A change to headerModel alone (0x2) skips this block, since the view model is not drawn.
        if (dirtyFlags and 0x5L != 0L) {
            if (itemModel != null) {
                // read itemModel.isSelected
                itemModelSelected = itemModel.isSelected
                // read itemModel.type
                itemModelGenderType = itemModel.type
            }
            if (dirtyFlags and 0x5L != 0L) {
                if (itemModelSelected) {
                    dirtyFlags = dirtyFlags or 0x10L
                } else {
                    dirtyFlags = dirtyFlags or 0x8L
                }
            }

            val context: Context
            val resid: Int
            // Selected items get frame_stroke_black, others frame_stroke_black_disable, loaded
            // through AppCompatResources with the text view's context.
            if (itemModelSelected) {
                context = bodyText.context
                resid = R.drawable.frame_stroke_black
            } else {
                context = bodyText.context
                resid = R.drawable.frame_stroke_black_disable
            }
            bgLine = AppCompatResources.getDrawable(context, resid)
        }
        if (dirtyFlags and 0x5L != 0L) {
            bodyText.setBackground(bgLine)
            // type goes to setText(Int), which reads it as a string resource id.
            this.bodyText.setText(itemModelGenderType)
        }
        if (dirtyFlags and 0x4L != 0L) {
            // Only the full-rebind pass attaches the listener, so item updates never set it again.
            this.bodyText.setOnClickListener(clickListener1)
        }
    }

    init {
        this.clickListener1 = ClickListener(this, 1)
        this.bodyText.setTag(null)
        (bindings.get(0) as ConstraintLayout).setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
