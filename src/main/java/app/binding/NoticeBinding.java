/*
 * Binds a ConstraintLayout holding one tagged text view and an iv_content view found by its id. No
 * variable or observable feeds it, so every rebind writes fixed results: null text, the primary
 * black colour and the click callback with the clickable flag false. onClick() is empty, so the
 * callback has no effect.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;

public final class NoticeBinding extends TextBaseBinding implements ClickListener.ClickHandler {
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener mCallback178;
    // Bit mask of the bindings that still have to be evaluated.
    public long mDirtyFlags = -1L;

    public NoticeBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Three slots: 0 is the ConstraintLayout, 1 the tagged text view and 2 the iv_content view
        // taken from sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private NoticeBinding(@NonNull View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        TextView contentView = (TextView) bindings[2];
        
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.text.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is what onClick() receives from this callback.
        this.mCallback178 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks only bit 8, which is not tested by either the 9 or 10 mask in executeBindings(), so a full
            // rebind sets no text, colour or click handler.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldObject, int state) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 10 is bits 8 and 2. After invalidateAll() sets 8, 8 & 10 is 8, so this branch runs,
        // and 8 & 9 is also 8, so the text is set as well.
        long flagsOne = dirtyFlags & 10;
        boolean textViewSelectedTextView = false;
        int colorTextViewCharSequence = 0;
        if (0 != flagsOne) {
            // safeUnbox turns the null Boolean into false, so the colour below resolves to
            // primary_black.
            textViewSelectedTextView = ViewDataBinding.safeUnbox((java.lang.Boolean) null);
            if (flagsOne != 0) {
                if (textViewSelectedTextView) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }

            colorTextViewCharSequence = (textViewSelectedTextView) ? ViewDataBinding.getColorFromResource(this.text, R.color.noticeable) : ViewDataBinding.getColorFromResource(this.text, R.color.primary_black);
        }
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.text, null);
        }
        if ((10 & dirtyFlags) != 0) {
            this.text.setTextColor(colorTextViewCharSequence);
            // The callback is attached with false as the clickable argument.
            ViewBindingAdapter.setOnClick(this.text, this.mCallback178, textViewSelectedTextView);
        }
    }

    @Override
    public final void onClick(View view, int sourceId) {
    }


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_content, 2);
    }
}
