/*
 * Binds a list header whose title text view animates in or out depending on the size of the item's
 * fashion-taste list; the RecyclerView beside it is passed to the parent but not filled here.
 * setItem() marks bit 1 and requests a rebind. executeBindings() snapshots and clears the dirty
 * bits under the lock, then computes the title's visibility from that snapshot. invalidateAll(),
 * run once from the constructor, forces the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.onboarding2.OnboardingViewModel2;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

import java.util.List;

public final class FashionTasteBinding extends ItemListHeaderBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Only the sub-list is found by id, at slot 2; slot 1, the title text, is found through
        // its layout tag, which the constructor clears afterwards.
        viewIndexes.put(R.id.fashionTasteSubList, 2);
    }

    public FashionTasteBinding(@NonNull View rootView, DataBindingComponent bindingComponent) {
        // Looks up the layout's views once and hands them to the private constructor.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, viewIndexes));
    }

    private FashionTasteBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(rootView, (TextView) bindings[1], (RecyclerView) bindings[2], bindingComponent);
        super.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean result;
        synchronized (this) {
            result = this.dirtyFlags != 0L;
        }
        return result;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the one-time full rebind; bit 1 marks a new item, so the mask 3 in executeBindings()
            // covers both.
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(OnboardingViewModel2 item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(74);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a setItem() arriving during the
            // pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean showText;
        OnboardingViewModel2 item = this.item;
        int fashionTastesCount = 0;
        if ((3 & dirtyFlags) != 0) {
            List fashionTastes = item != null ? item.getFashionTastes() : null;
            if (fashionTastes != null) {
                fashionTastesCount = fashionTastes.size();
            }

            // The title shows only for more than one taste: a null item or null list gives a count
            // of 0 and hides it, one taste also hides it, and two or more show it.
            showText = fashionTastesCount > 1;
        } else {
            showText = false;
        }

        if ((3 & dirtyFlags) != 0) {
            // Runs on every pass where bit 1 or 2 is set, passing the computed flag to the shared
            // visibility animation helper.
            ViewExtensionsKt.animateVisibility(this.titleText, showText, null, null);
        }
    }
}
