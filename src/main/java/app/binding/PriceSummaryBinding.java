/*
 * Binds a price summary layout with two PriceViews, two text views and a subtotal text found by
 * id. Five observer slots, 0 to 4, each map a change to one dirty bit (1, 2, 4, 8 and 16), and bit
 * 64 marks a full rebind. executeBindings() tests each view's mask against those bits, registers
 * null at every slot, and writes fixed values: zero prices, a black primary price colour, hidden
 * primary views, an added-items string formatted with 0 and a teal secondary price. Because every
 * slot receives null, the per-field handlers only run for an observable registered before that.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import com.dorritor.ja.catalogue.view.widget.PriceView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PriceSummaryBinding extends PriceBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    // Bit mask of the bindings that still have to be evaluated.
    public long mDirtyFlags = -1L;

    public PriceSummaryBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // mapBindings fills six slots: 0 is the ConstraintLayout, 1 to 4 are the tagged text and
        // price views, and 5 is the subtotal text found through sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PriceSummaryBinding(@NonNull View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (PriceView) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (PriceView) bindings[2]);
        PriceView priceView = (PriceView) bindings[4];
        TextView titleView = (TextView) bindings[3];
        TextView textView = (TextView) bindings[1];
        PriceView totalPriceView = (PriceView) bindings[2];
        TextView subtotalText = (TextView) bindings[5];
        
        this.primaryPriceView.setTag(null);
        this.primaryText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.secondaryText.setTag(null);
        this.secondaryPriceView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0)
                return false;
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone is a full rebind; every mask used in executeBindings() includes 64, so each branch
            // runs once after this.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int field, Object object, int fieldId) {
        boolean value = false;
        // Field indexes match the updateRegistration(n, ...) calls in executeBindings(); an unknown field falls through and
        // reports no change.
        switch (field) {
            case 0: {
                value = onChangeCalculatedProductsSize((ObservableInt) object, fieldId);
                break;
            }
            case 1: {
                value = onChangeIsInstallableSelected((ObservableField) object, fieldId);
                break;
            }
            case 2: {
                value = onChangeIsUpdateCart((ObservableFloat) object, fieldId);
                break;
            }
            case 3: {
                value = onChangeIsUpdating((ObservableBoolean) object, fieldId);
                break;
            }
            case 4: {
                value = onChangeTotalPrice((ObservableFloat) object, fieldId);
                break;
            }
        }
        return value;
    }

    /**
     * As in each of the five handlers, only property id 0 sets the field's dirty bit and returns
     * true; other ids change nothing.
     */
    private boolean onChangeIsUpdating(ObservableBoolean obs, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= (long) 8;
                    result = true;
                }
                break;
            }
        }
        return result;
    }

    private boolean onChangeIsUpdateCart(ObservableFloat obs, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= (long) 4;
                    result = true;
                }
                break;
            }
        }
        return result;
    }

    private boolean onChangeTotalPrice(ObservableFloat obs, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= (long) 16;
                    result = true;
                }
                break;
            }
        }
        return result;
    }

    private boolean onChangeIsInstallableSelected(ObservableField obs, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= (long) 2;
                    result = true;
                }
                break;
            }
        }
        return result;
    }

    private boolean onChangeCalculatedProductsSize(ObservableInt obs, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= (long) 1;
                    result = true;
                }
                break;
            }
        }
        return result;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String addedItemsText;
        int totalPriceColor;
        // 127 is the union of bits 1 to 64, so any pending change enters this block. Each inner
        // mask combines 64 and 32 with the bits of the fields it reads; for example, 97 is 64, 32
        // and 1.
        if ((127 & dirtyFlags) != 0) {
            if ((97 & dirtyFlags) != 0) {
                // Passing null detaches whatever slot 0 held; each of the later registrations does
                // the same for its own slot.
                updateRegistration(0, (androidx.databinding.Observable) null);
                // The text_added_items string is formatted with the fixed count 0 and written to
                // the secondary text further down.
                addedItemsText = this.secondaryText.getResources().getString(R.string.text_added_items, Integer.valueOf(0));
            } else {
                addedItemsText = null;
            }
            // 118 is 64, 32, 16, 4 and 2, so a change in slot 1, 2 or 4 refreshes slot 1's
            // registration.
            if ((118 & dirtyFlags) != 0) {
                updateRegistration(1, (androidx.databinding.Observable) null);
            }
            if ((102 & dirtyFlags) != 0) {
                updateRegistration(2, (androidx.databinding.Observable) null);
            }
            if ((104 & dirtyFlags) != 0) {
                updateRegistration(3, (androidx.databinding.Observable) null);
            }
            // 114 is 64, 32, 16 and 2; the colour is looked up only when bit 16, 32 or 64 is set,
            // since 112 excludes bit 2.
            if ((114 & dirtyFlags) != 0) {
                updateRegistration(4, (androidx.databinding.Observable) null);
                long totalPriceFlags = dirtyFlags & 112;
                if (totalPriceFlags != 0) {
                    if (totalPriceFlags != 0) {
                        dirtyFlags |= 128;
                    }
                    totalPriceColor = ViewDataBinding.getColorFromResource(this.secondaryPriceView, R.color.secondary_teal);
                } else {
                    totalPriceColor = 0;
                }
            } else {
                totalPriceColor = 0;
            }
        } else {
            addedItemsText = null;
            totalPriceColor = 0;
        }
        // 102 is 64, 32, 4 and 2, so a change in slot 1 or 2 rebinds the primary price to 0.
        if ((102 & dirtyFlags) != 0) {
            PriceView.bindPrice(this.primaryPriceView, 0.0F, true, Boolean.FALSE);
        }
        // Only a full rebind sets the primary price colour, because no field handler sets bit 64.
        if ((64 & dirtyFlags) != 0) {
            PriceView priceView = this.primaryPriceView;
            PriceView.bindPriceColor(priceView, ViewDataBinding.getColorFromResource(priceView, R.color.primary_black), null, null);
        }
        // 104 is 64, 32 and 8: a change in slot 3 or a full rebind hides the primary price and its
        // text.
        if ((104 & dirtyFlags) != 0) {
            ViewExtensionsKt.animateVisibility(this.primaryPriceView, false, null, null);
            ViewExtensionsKt.animateVisibility(this.primaryText, false, null, null);
        }
        if ((97 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, addedItemsText);
        }
        // The secondary price uses mask 114 and its colour mask 112, so a slot 1 change rebinds
        // the price without recolouring it.
        if ((dirtyFlags & 114) != 0) {
            PriceView.bindPrice(this.secondaryPriceView, 0.0F, false, Boolean.FALSE);
        }
        if ((dirtyFlags & 112) != 0) {
            PriceView.bindPriceColor(this.secondaryPriceView, totalPriceColor, null, null);
        }
    }

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        // Slot 5 is the subtotal text, found by id instead of by tag.
        sparseArray.put(R.id.subtotal_text, 5);
    }
}
