/*
 * Shows the cart count from a CartViewModel in a badge text view. Its background and the
 * visibility passed to animateVisibility depend on whether the count is positive. setViewModel,
 * the cartCount observer and invalidateAll set bits in dirtyFlags. executeBindings then reads and
 * clears those bits, re-registers the observable and updates the text view.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CartViewModel;

import com.norvovel.R;

import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

import androidx.appcompat.content.res.AppCompatResources;

public final class CartBadgeBinding extends TitleBinding {

    public CartBadgeBinding(@NonNull View rootView, DataBindingComponent bindings) {
        // Three slots: 0 is the root layout, 1 the badge text and 2 the view with id
        // cart_icon_image, placed there through viewIdMap.
        this(rootView, bindings, ViewDataBinding.mapBindings(bindings, rootView, 3, null, viewIdMap));
    }

    // Receives the views mapped from the layout before the superclass is built.
    private CartBadgeBinding(View rootView, DataBindingComponent bindings, Object[] views) {
        super(rootView, (TextView) views[1], bindings);
        ImageView cartIcon = (ImageView) views[2];
        this.titleText.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CartViewModel viewModel = this.mViewModel;
        Drawable drawable = null;
        String text = null;
        boolean visible = false;

        // Bits are 1 count changed, 2 view model set and 4 full invalidate. Since 7 covers all of
        // them, every pass that runs recomputes text, background and visibility together.
        if ((dirtyFlags & 7L) != 0L) {
            ObservableInt cartCount = viewModel != null ? viewModel.getCartCount() : null;
            // Slot 0 makes cartCount changes arrive in onFieldChange with fieldId 0. Passing null unregisters
            // when there is no view model.
            this.updateRegistration(0, cartCount);
            // With no model the count is 0. For example, count 3 gives visible true, text "3" and
            // the badge drawable, while count 0 gives text "0", a null drawable and visible false.
            int count = cartCount != null ? cartCount.get() : 0;
            visible = count > 0;
            text = String.valueOf(count);

            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= visible ? 16L : 8L;
            }

            if (visible) {
                drawable = AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.bg_cart_badge_number);
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            // A null drawable clears the background whenever the count is not positive.
            this.titleText.setBackground(drawable);
            TextViewBindingAdapter.setText(this.titleText, text);
            ViewExtensionsKt.animateVisibility(this.titleText, visible, null, null);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 4 alone matches the 7 mask, so one pass updates every view property.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldId, int state) {
        switch (fieldId) {
            case 0:
                return this.onChangeViewModelCartCount((ObservableInt) localFieldId,state);
            default:
                return false;
        }
    }

    /**
     * Records a change as bit 1 only when the int argument from onFieldChange is 0; other values
     * return false and schedule nothing.
     */
    private boolean onChangeViewModelCartCount(ObservableInt viewModelCartCount, int fieldId) {
        if(fieldId != 0){
            return false;
        }else{
            synchronized (this){
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 4.
     */
    public long dirtyFlags = -1L;

    @Override
    public final void setViewModel(CartViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this){
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cart_icon_image, 2);
    }

}
