/*
 * Binds a product detail layout with two observable slots, price in slot 0 and stock in slot 1,
 * which onFieldChange maps to dirty bits 0x1 and 0x2. invalidateAll sets 0x10, a full rebind that
 * fills the texts, attaches the button and spinner listeners, clears the spinner adapter and hides
 * both progress bars. executeBindings computes each value under a mask and applies it under the
 * same mask, so a value that is computed but not masked in never reaches a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import callback.ItemSelectionHandler;

import com.norvovel.R;

public final class ProductDetailBinding extends ProductOptionsBinding implements ItemSelectionHandler.Listener, ClickListener.ClickHandler {
    
    /**
     * Slots 10 and 11 hold the item image and the divider, found by id because they carry no
     * expressions.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    @NonNull
    public final ProgressBar priceProgress;
    @NonNull
    public final ProgressBar stockProgress;
    public final ItemSelectionHandler spinnerListener;
    public final ClickListener clickListener;
    
    static {
        sViewsWithIds.put(R.id.item_image, 10);
        sViewsWithIds.put(R.id.divider, 11);
    }
    
    public ProductDetailBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    
    private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 0 layout, 4 title, 9 button, 2 subtitle, 3 price, 6 size, 5 colour, 7
        // spinner; 1 and 8 are the progress bars assigned below.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[4], (Button) bindings[9], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[5], (Spinner) bindings[7]);
        View divider = (View) bindings[11];
        ImageView itemImage = (ImageView) bindings[10];
        this.layout.setTag(null);
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.sizeView.setTag(null);
        this.colorView.setTag(null);
        this.priceProgress = ((ProgressBar) bindings[1]);
        this.priceProgress.setTag(null);
        this.stockProgress = ((ProgressBar) bindings[8]);
        this.stockProgress.setTag(null);
        this.sizeSpinner.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Both listeners exist before invalidateAll, so the first executeBindings can attach them.
        spinnerListener = new ItemSelectionHandler(this);
        clickListener = new ClickListener(this, 2);
        invalidateAll();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        };
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int fieldId, Object object, int state) {
        boolean changed = false;
        // Slot 1 maps to bit 0x2 and slot 0 to 0x1; any other slot is ignored.
        if (fieldId != 0) {
            if (fieldId != 1) {
                return false;
            }
            androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) object;
            // Only a whole-object change, reported as id 0, marks the bit; other property ids
            // return false.
            if (state == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) object;
        if (state == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    
    @Override
    public final void onClick(View view, int arg) {
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a change arriving during this pass marks a new pass.
            this.dirtyFlags = 0;
        }
        int priceProgressVisibility = 0;
        String numberText;
        String colorText;
        String sizeText;
        int stockProgressVisibility;
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 is the price bit 0x1, the text bit 0x4 and the full-rebind bit 0x10.
            long priceFlags = dirtyFlags & 0x15L;
            if (priceFlags != 0) {
                // Passing null to updateRegistration unregisters whatever was watched in slot 0.
                updateRegistration(0, (androidx.databinding.Observable) null);
                if (priceFlags != 0) {
                    dirtyFlags |= 0x20L;
                }
                // INVISIBLE, so the bar keeps its place in the layout while hidden.
                priceProgressVisibility = View.INVISIBLE;
            } else {
                // Reached when only the stock bit 0x2 is set; this value is then not applied,
                // because the 0x15 test below fails.
                priceProgressVisibility = View.VISIBLE;
            }
            // Example: flags 0x2 give stockFlags 0x2, so the stock bar becomes INVISIBLE while the
            // price bar is left as it is.
            long stockFlags = dirtyFlags & 0x16L;
            if (stockFlags != 0) {
                updateRegistration(1, (androidx.databinding.Observable) null);
                if (stockFlags != 0) {
                    dirtyFlags |= 0x80L;
                }
                stockProgressVisibility = View.INVISIBLE;
            } else {
                stockProgressVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                // Double.toString gives "0.0", which goes to sizeView.
                numberText = Double.toString(0.0);
                // Each format string receives a single null argument; this string goes to the
                // title view, and the size string goes to the colour view.
                colorText = titleView.getResources().getString(R.string.cart_color, new Object[]{null});
                sizeText = colorView.getResources().getString(R.string.cart_size, new Object[]{null});
            } else {
                colorText = null;
                sizeText = null;
                numberText = null;
            }
        } else {
            stockProgressVisibility = 0;
            colorText = null;
            sizeText = null;
            numberText = null;
        }
        // 0x18 is the adapter bit 0x8 together with the full-rebind bit.
        long adapterFlags = dirtyFlags & 0x18L;
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, colorText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeView, numberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.colorView, sizeText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The button's listener was created with id 2 and this binding as its handler.
            this.actionButton.setOnClickListener(this.clickListener);
            AdapterView spinner = this.sizeSpinner;
            ItemSelectionHandler handler = this.spinnerListener;
            if (handler == null) {
                spinner.setOnItemSelectedListener(null);
            } else {
                // The handler fills only the item-selected slot; the nothing-selected and
                // attribute-change callbacks are left null.
                spinner.setOnItemSelectedListener(new androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelectedComponentListener(handler, null, null));
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Applied under the same mask that chose INVISIBLE above, so the 0 default set when
            // the outer mask fails never reaches the bar.
            this.priceProgress.setVisibility(priceProgressVisibility);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.stockProgress.setVisibility(stockProgressVisibility);
        }
        if (adapterFlags != 0) {
            this.sizeSpinner.setAdapter(null);
        }
    }
}
