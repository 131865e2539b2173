/*
 * Binds a progress layout with a ConstraintLayout root, a guideline and a ProgressBar, whose one
 * input is the selected flag. setSelected stores the flag, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags and, when bit 0x1 or the full-pass bit 0x2 is set,
 * animates the progress bar's visibility to the flag through the animateVisibility extension.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class GuidelineProgressBinding extends ProgressBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The guideline is found by id into slot 2; the root and the progress bar take slots 0 and
        // 1 from their binding tags.
        VIEW_IDS.put(R.id.guideline, 2);
    }

    /**
     * Bit 0x1 means selected changed and bit 0x2 means a full pass; the all-ones start keeps the
     * binding pending until the constructor resets it.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ProgressBar progressBar;

    public GuidelineProgressBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    // Views are mapped once and handed to the real constructor.
    private GuidelineProgressBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
        Guideline guideline = (Guideline) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldObject, int state) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is inside the 0x3 mask in executeBindings, so the first pass always applies visibility.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setSelected(Boolean selected) {
        // The flag is kept in the inherited selected field, which executeBindings reads after the
        // rebind request.
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selected = this.selected;
        // A null selected unboxes to false, so the bar is hidden until true arrives; for example,
        // setSelected(true) sets 0x1, the 0x3 mask matches and visibility is true.
        boolean progressVisibility = (dirtyFlags & 0x3L) != 0 ? ViewDataBinding.safeUnbox(selected) : false;

        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.animateVisibility(this.progressBar, progressVisibility, 300, 200);
        }
    }
}
