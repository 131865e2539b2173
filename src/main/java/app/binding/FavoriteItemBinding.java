/*
 * Binds a favorite item row made of a ConstraintLayout root, a TextView and a FavoriteButton. The
 * public constructor maps the views once and hands the array to a private constructor. That
 * constructor fills the superclass fields, clears their tags and creates two ClickListeners with
 * this binding as handler. On a full rebind, executeBindings resets the text and favorite state
 * and wires the row and button clicks.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.binding.BindingAdapters;

import com.norvovel.R;
import com.dorritor.ja.catalogue.view.widget.FavoriteButton;

public final class FavoriteItemBinding extends FavoriteBinding implements ClickListener.ClickHandler {

    public long dirtyFlags = -1L;
    public final ClickListener favoriteClickListener;
    public final ClickListener favoriteToggleListener;

    public FavoriteItemBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private FavoriteItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots are 0 root layout, 1 text view and 2 favorite button; the superclass takes them in
        // text, layout, button order.
        super(
            bindingComponent,
            view,
            (TextView) bindings[1],
            (ConstraintLayout) bindings[0],
            (FavoriteButton) bindings[2]
        );

        this.textView.setTag(null);
        this.constraintLayout.setTag(null);
        this.favoriteButton.setTag(null);

        view.setTag(R.id.dataBinding, this);
        // Each listener carries its own id: 1 is attached to the row layout and 2 to the favorite
        // button.
        this.favoriteClickListener = new ClickListener(this, 1);
        this.favoriteToggleListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind flag, and both checks in executeBindings accept it.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(View view, int sourceId) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 9 covers bits 1 and 8. After invalidateAll, 8 & 9 = 8, so the text is cleared to
        // null and the button shows as not favorite.
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(textView, null);
            favoriteButton.setFavorite(false);
        }
        // Listeners are attached only on a full rebind, not on a change that sets bit 1 alone.
        if ((dirtyFlags & 8) != 0) {
            constraintLayout.setOnClickListener(favoriteClickListener);
            BindingAdapters.setOnClick(favoriteButton, favoriteToggleListener);
        }
    }
}
