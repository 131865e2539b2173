/*
 * Fills a result-count text on its first pass from the text_search_result_num string resource,
 * formatted with the fixed argument 1. No model or observable feeds it, so only invalidateAll
 * schedules that work.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SearchResultBinding2 extends AbstractSearchResultBinding {
    public long dirtyFlags = -1;
    @NonNull
    public final TextView resultCountText;

    public SearchResultBinding2(@NonNull View view, DataBindingComponent dataBindingComponent) {
        // Two slots and no id table: the root ConstraintLayout at 0 and the count text view at 1.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, null));
    }

    // The views are mapped before the super constructor runs
    private SearchResultBinding2(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(view, dataBindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[1];
        this.resultCountText = textView;
        textView.setTag(null);
        // Tags the root with this binding for later lookup from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag and gates the text update in executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 1) != 0) {
            TextView textView = this.resultCountText;
            // getString substitutes 1 into the resource's format argument, so every pass writes
            // the same text.
            TextViewBindingAdapter.setText(textView, textView.getResources().getString(R.string.text_search_result_num, 1));
        }
    }
}
