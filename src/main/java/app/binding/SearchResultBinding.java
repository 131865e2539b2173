/*
 * Binds a search result layout with a ConstraintLayout root, a text view that the parent holds as
 * text, a heading, a description, a description label and a RecyclerView for query relaxation
 * content. No fields are observed. invalidateAll sets bit 0x2, and any pass that sees bit 0x1 or
 * 0x2 animates the text's visibility through the animateVisibility extension.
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

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class SearchResultBinding extends TextBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // These four views are found by id into slots 2 to 5; the root and the text take slots 0
        // and 1 from their binding tags.
        VIEW_IDS.put(R.id.result_heading, 2);
        VIEW_IDS.put(R.id.result_description, 3);
        VIEW_IDS.put(R.id.result_description_label, 4);
        VIEW_IDS.put(R.id.query_relaxation_content, 5);
    }

    public long dirtyFlags = -1L;

    public SearchResultBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    // Views are mapped once and handed to the real constructor.
    private SearchResultBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1 is the tagged text view, handed to the parent and exposed as text.
        super(bindingComponent, root, (TextView) bindings[1]);
        RecyclerView queryRelaxationContent = (RecyclerView) bindings[5];
        TextView resultDescription = (TextView) bindings[3];
        TextView resultDescriptionLabel = (TextView) bindings[4];
        TextView resultHeading = (TextView) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.text.setTag(null);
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
            // Bit 0x2 is inside the 0x3 mask, so the pass scheduled by the constructor always
            // reaches the animation call.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The value is passed to safeUnbox as null on every pass, so the result does not depend on any
        // bound state.
        boolean regularResultLabel = (dirtyFlags & 0x3L) != 0 ? ViewDataBinding.safeUnbox((java.lang.Boolean) null) : false;

        // safeUnbox of a null Boolean gives false, so each such pass passes false as the
        // visibility; for example, the constructor sets 0x2, 0x2 & 0x3 is nonzero and the text
        // gets false.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.animateVisibility(this.text, regularResultLabel, null, null);
        }
    }
}
