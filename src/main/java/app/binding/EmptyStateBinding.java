/*
 * Binds the empty-state layout, which has a container and three text views but no bound data. The
 * constructor maps four slots, clears the container's tag and registers the binding on the root.
 * invalidateAll marks it dirty, and executeBindings only clears that mark, so the text views keep
 * the content the layout gives them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.norvovel.R;

public final class EmptyStateBinding extends ContainerBaseBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.empty_headline_text, 1);
        VIEWS_WITH_IDS.put(R.id.empty_description_text, 2);
        // The headline, description and clear-filter texts are found by id and go into slots 1 to
        // 3; the container is slot 0.
        VIEWS_WITH_IDS.put(R.id.clear_all_style_filter_text, 3);
    }

    public EmptyStateBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private EmptyStateBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);

        // The three text views are cast but not kept, so they cannot be reached through this
        // binding.
        TextView clearAllStyleFilterText = (TextView) bindings[3];
        TextView emptyDescriptionText2 = (TextView) bindings[2];
        TextView emptyHeadlineText2 = (TextView) bindings[1];
        this.container.setTag(null);

        root.setTag(R.id.dataBinding, this);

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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        return false;
    }
}
