/*
 * Binds a wishlist product row made of buttons, texts, flags, a price view, an image and a
 * divider. Every value it writes is a constant, a resource or null, so each pass puts the row into
 * an empty or placeholder state. mDirtyFlags uses bit 1 for a price store change, bit 2 for an
 * image store change and bit 32 for a full rebind; the masks in executeBindings also test bits 4,
 * 8 and 16. Six ClickListener objects are attached on the first full pass. executeBindings works
 * on a local copy of the flags, ORs in marker bits to choose branches, and then writes each group
 * of views under its own mask.
 */
package app.binding

import androidx.databinding.adapters.ViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.binding.BindingAdapters
import com.google.android.material.button.MaterialButton
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.CatalogueImageType
import com.dorritor.ja.catalogue.ext.animateVisibility
import com.dorritor.ja.catalogue.ext.loadImage
import com.dorritor.ja.catalogue.view.widget.FavoriteButton
import com.dorritor.ja.catalogue.view.widget.FlagView
import com.dorritor.ja.catalogue.view.widget.PriceView
import kotlin.NoWhenBranchMatchedException
import callback.ClickListener
import androidx.appcompat.content.res.AppCompatResources

class WishlistItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<out Any?>
) : ProductItemBinding2(
    bindingComponent,
    view,
    bindings[13] as Button?,
    bindings[14] as Button?,
    bindings[7] as TextView?,
    bindings[3] as FavoriteButton?,
    bindings[11] as FlagView?,
    bindings[9] as FlagView?,
    bindings[16] as MaterialButton?,
    bindings[8] as LinearLayout?,
    bindings[6] as TextView?,
    bindings[5] as TextView?,
    bindings[12] as TextView?,
    bindings[15] as Button?,
    bindings[2] as TextView?,
    bindings[10] as PriceView?,
    bindings[1] as ImageView?,
    bindings[4] as TextView?
), ClickListener.ClickHandler {
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * The root row from slot 0. It is kept in this class because the parent constructor does not
     * receive it.
     */
    @JvmField
    val rootLayout: LinearLayout

    /**
     * The divider from slot 17. Its visibility is set in the price block of executeBindings.
     */
    @JvmField
    val divider: View

    @JvmField
    val mCallback1: ClickListener

    @JvmField
    val mCallback2: ClickListener

    @JvmField
    val mCallback3: ClickListener

    @JvmField
    val mCallback4: ClickListener

    @JvmField
    val mCallback5: ClickListener

    @JvmField
    val mCallback6: ClickListener

    /**
     * The array has 21 slots. Slots 0 to 17 are found by tag, and 18 to 20 by id through
     * PRODUCT_ITEM_VIEWS_WITH_IDS.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 21, null, PRODUCT_ITEM_VIEWS_WITH_IDS)
    )

    init
     {
        this.addButton.setTag(null)
        this.buyButton.setTag(null)
        this.titleText.setTag(null)
        this.favoriteButton.setTag(null)
        this.flagLeft.setTag(null)
        this.flagRight.setTag(null)
        this.actionButton.setTag(null)
        this.detailsLayout.setTag(null)
        this.priceLabel.setTag(null)
        this.rootLayout = bindings[0] as LinearLayout
        this.rootLayout.setTag(null)
        this.divider = bindings[17] as View
        this.divider.setTag(null)
        this.sizeText.setTag(null)
        this.colorText.setTag(null)
        this.reviewButton.setTag(null)
        this.subtitleText.setTag(null)
        this.priceView.setTag(null)
        this.imageView.setTag(null)
        this.badgeText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // The callback ids do not follow the field numbers. rootLayout gets mCallback1 (id 1),
        // addButton mCallback2 (id 3), favoriteButton mCallback3 (id 2), buyButton mCallback4 (id
        // 4), reviewButton mCallback5 (id 5) and actionButton mCallback6 (id 6).
        this.mCallback1 = ClickListener(this, 1)
        this.mCallback4 = ClickListener(this, 4)
        this.mCallback3 = ClickListener(this, 2)
        this.mCallback5 = ClickListener(this, 5)
        this.mCallback2 = ClickListener(this, 3)
        this.mCallback6 = ClickListener(this, 6)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * Slot 0 is the price store and slot 1 the image store. Each handler sets its bit only for
     * field id 0 and returns true, so a rebind follows.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangePriceStore((`object` as ObservableBoolean?), fieldId)
            1 -> return onChangeImageStore((`object` as ObservableBoolean?), fieldId)
        }
        return false
    }

    private fun onChangePriceStore(priceStore: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeImageStore(imageStore: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    override fun onClick(view: View?, callbackId: Int) {}

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The flag updates below mirror the generated dependency bookkeeping of the binding expressions
        val colorIconRes: Int
        val usePlaceholder: Int
        val priceColor: Int
        // All ORs in this method change only the local copy. mDirtyFlags is already zero, so these
        // marker bits end with the pass and only steer later checks. Mask 0x34 is bits 4, 16 and
        // 32, and 0x24 is bits 4 and 32.
        if ((dirtyFlags and 0x34L) != 0L) {
            val itemBits = dirtyFlags and 0x24L
            if (itemBits != 0L) {
                if (itemBits != 0L) {
                    dirtyFlags = dirtyFlags or 0x400000000000L
                }
                if ((dirtyFlags and 0x24L) != 0L) {
                    dirtyFlags = dirtyFlags or 0x40L or 0x400000L
                }
                if ((dirtyFlags and 0x24L) != 0L) {
                    dirtyFlags = dirtyFlags or 0x100000000L
                }
                if ((dirtyFlags and 0x24L) != 0L) {
                    dirtyFlags = dirtyFlags or 0x10000000000L
                }
                if ((dirtyFlags and 0x24L) != 0L) {
                    dirtyFlags = dirtyFlags or 0x4000000L
                }
                // safeUnbox of a null Int gives 0, so colorText later gets no left drawable.
                colorIconRes = safeUnbox(null as Int?)
                if ((dirtyFlags and 0x24L) != 0L) {
                    dirtyFlags = dirtyFlags or 0x20000000L
                }
                usePlaceholder = 1
            } else {
                colorIconRes = 0
                usePlaceholder = 0
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                dirtyFlags = dirtyFlags or 0x40000L
            }
            priceColor = getColorFromResource(this.priceView, R.color.primary_black)
            if ((dirtyFlags and 0x34L) != 0L) {
                dirtyFlags = dirtyFlags or 0x800000000L
            }
        } else {
            colorIconRes = 0
            priceColor = 0
            usePlaceholder = 0
        }
        val dividerState: Int
        if ((dirtyFlags and 0x37L) != 0L) {
            val priceStoreBits = dirtyFlags and 0x35L
            if (priceStoreBits != 0L) {
                // Passing null to updateRegistration removes any listener held in slot 0, and the
                // call below does the same for slot 1. After such a pass, neither store slot is
                // observed.
                updateRegistration(0, null as Observable?)
                if (priceStoreBits != 0L) {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
            }
            // dividerState is only ever 0 or 1. The divider block below runs only under 0x34,
            // where this value is 1, so there the divider becomes INVISIBLE.
            if ((dirtyFlags and 0x34L) != 0L) {
                dividerState = 1
            } else {
                dividerState = 0
            }
            val imageStoreBits = dirtyFlags and 0x36L
            if (imageStoreBits != 0L) {
                updateRegistration(1, null as Observable?)
                if (imageStoreBits != 0L) {
                    dirtyFlags = dirtyFlags or 0x8000000000L
                }
            }
        } else {
            dividerState = 0
        }
        var showPlaceholder: Boolean
        // Trace for a full rebind (bit 32): 0x40 was ORed in above, so both tests pass. Bit
        // 0x10000000 is not set, though, so showPlaceholder starts as false here.
        if ((dirtyFlags and 0x828218802040L) != 0L && (dirtyFlags and 0x820218800040L) != 0L) {
            if ((dirtyFlags and 0x10000000L) != 0L) {
                showPlaceholder = true
            } else {
                showPlaceholder = false
            }
            if ((dirtyFlags and 0x820208000000L) != 0L && (dirtyFlags and 0x34L) != 0L) {
                dirtyFlags = dirtyFlags or 0x800000000L
            }
        } else {
            showPlaceholder = false
        }
        val productDirty = dirtyFlags and 0x24L
        if (productDirty != 0L) {
            // usePlaceholder is 1 whenever 0x24 was dirty, so under this mask showPlaceholder
            // always ends up true.
            if (usePlaceholder != 0) {
                showPlaceholder = true
            }
            if (productDirty != 0L) {
                dirtyFlags = dirtyFlags or 0x1000000000000L
            }
            if ((dirtyFlags and 0x24L) != 0L) {
                dirtyFlags = dirtyFlags or 0x10000L
            }
            if ((dirtyFlags and 0x24L) != 0L) {
                dirtyFlags = dirtyFlags or (if (showPlaceholder) 33554432L else 16777216L)
            }
            if ((dirtyFlags and 0x24L) != 0L) {
                dirtyFlags = dirtyFlags or 0x100000000000L
            }
            if ((dirtyFlags and 0x24L) != 0L) {
                dirtyFlags = dirtyFlags or 0x1000000000L
            }
            if ((dirtyFlags and 0x24L) != 0L) {
                dirtyFlags = dirtyFlags or 0x400L
            }
        } else {
            showPlaceholder = false
        }
        // The repeated test is always equal to the single one: the marker is added whenever bit 1,
        // 4, 16 or 32 was dirty.
        val priceDirty = dirtyFlags and 0x35L
        if (priceDirty != 0L && priceDirty != 0L) {
            dirtyFlags = dirtyFlags or 0x100000L
        }
        if ((dirtyFlags and 0x2202001220800L) != 0L && (dirtyFlags and 0x202001220800L) != 0L && (dirtyFlags and 0x200000L) != 0L && (dirtyFlags and 0x34L) != 0L) {
            dirtyFlags = dirtyFlags or 0x800000000L
        }
        val drawableDirty = dirtyFlags and 0x24L
        val placeholderDrawable: Drawable?
        if (drawableDirty != 0L) {
            if (drawableDirty != 0L) {
                // With showPlaceholder true, the image gets ic_place_holder. ic_noimage_wishlist
                // would need showPlaceholder to be false under the same mask, which the code above
                // does not allow.
                dirtyFlags = dirtyFlags or (if (showPlaceholder) 8796093022208L else 4398046511104L)
            }
            placeholderDrawable = AppCompatResources.getDrawable(
                this.imageView.context,
                if (showPlaceholder) R.drawable.ic_place_holder else R.drawable.ic_noimage_wishlist
            )
        } else {
            placeholderDrawable = null
        }
        val clickDirty = dirtyFlags and 0x35L
        if (clickDirty != 0L && clickDirty != 0L) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            if ((dirtyFlags and 0x24L) != 0L) {
                dirtyFlags = dirtyFlags or 0x4000L
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                dirtyFlags = dirtyFlags or 0x40000000L
            }
        }
        val textDirty = dirtyFlags and 0x24L
        // The string is read only when the text block below will run, since both use mask 0x24.
        val productNamePlaceholder: String? = if (textDirty != 0L) {
            this.sizeText.resources.getString(R.string.text_product_name_place_holder)
        } else {
            null
        }
        val priceViewDirty = 0x34L and dirtyFlags
        // Listeners are attached only on a full rebind (bit 32) and stay set between passes.
        if ((dirtyFlags and 0x20L) != 0L) {
            BindingAdapters.setOnClick(this.addButton, mCallback2)
            this.buyButton.setOnClickListener(mCallback4)
            BindingAdapters.setOnClick(this.favoriteButton, mCallback3)
            this.actionButton.setOnClickListener(mCallback6)
            this.reviewButton.setOnClickListener(mCallback5)
        }
        // Mask 0x36 includes bit 2, so an image store change disables addButton again.
        if ((dirtyFlags and 0x36L) != 0L) {
            this.addButton.isEnabled = false
        }
        // Resets the row: texts cleared, most views animated hidden, favourite off, left flag
        // updated with true and right with false, and the subtitle shown when showPlaceholder is
        // true.
        if (textDirty != 0L) {
            this.addButton.animateVisibility(false, null, null)
            this.buyButton.animateVisibility(false, null, null)
            TextViewBindingAdapter.setText(this.titleText, null)
            this.titleText.animateVisibility(false, null, null)
            this.favoriteButton.favorite = false
            FlagView.updateFlag(this.flagLeft, true)
            FlagView.updateFlag(this.flagRight, false)
            this.detailsLayout.animateVisibility(false, null, null)
            TextViewBindingAdapter.setText(this.priceLabel, null)
            this.priceLabel.animateVisibility(false, null, null)
            // Sets mCallback1 and then makes the root not clickable, because the last argument is
            // applied as the clickable state.
            ViewBindingAdapter.setOnClick(this.rootLayout, mCallback1, false)
            TextViewBindingAdapter.setText(this.sizeText, productNamePlaceholder)
            TextViewBindingAdapter.setText(this.colorText, null)
            // A resource id of 0 means no drawable on that side.
            this.colorText.setCompoundDrawablesWithIntrinsicBounds(colorIconRes, 0, 0, 0)
            this.colorText.animateVisibility(false, null, null)
            this.reviewButton.animateVisibility(false, null, null)
            this.subtitleText.animateVisibility(showPlaceholder, null, null)
            // A null image source is passed together with placeholderDrawable.
            this.imageView.loadImage(null, CatalogueImageType.THUMBNAIL, placeholderDrawable)
            this.imageView.animateVisibility(false, null, null)
        }
        // Mask 0x35 includes bit 1. Traced through the method, a price store change alone ends up
        // rewriting only this view.
        if ((dirtyFlags and 0x35L) != 0L) {
            this.actionButton.animateVisibility(false, null, null)
        }
        if (priceViewDirty != 0L) {
            val dividerVisibility = when (dividerState) {
                1 -> View.INVISIBLE
                0 -> View.VISIBLE
                else -> throw NoWhenBranchMatchedException()
            }
            this.divider.visibility = dividerVisibility
            // The price is bound as 0.0 and coloured primary_black from priceColor.
            PriceView.bindPrice(this.priceView, 0.0F, false, false)
            PriceView.bindPriceColor(this.priceView, priceColor, false, false)
            this.badgeText.animateVisibility(false, null, null)
        }
        // 0x28 is bits 8 and 32. badgeText's text is cleared here, while its visibility is set
        // under 0x34 above.
        if ((dirtyFlags and 0x28L) != 0L) {
            TextViewBindingAdapter.setText(this.badgeText, null)
        }
    }

    companion object {
        @JvmField
        val PRODUCT_ITEM_VIEWS_WITH_IDS = SparseIntArray()

        init {
            PRODUCT_ITEM_VIEWS_WITH_IDS.put(R.id.guideline, 18)
            PRODUCT_ITEM_VIEWS_WITH_IDS.put(R.id.li1d, 19)
            PRODUCT_ITEM_VIEWS_WITH_IDS.put(R.id.li1d_colon, 20)
        }
    }
}
