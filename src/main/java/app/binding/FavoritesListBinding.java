/*
 * Binds a header layout made of a linear container and its text view; title, shadow and list views
 * are also located by id. Two observable slots drive the text's color and its text resource.
 * onFieldChange marks bit 0x01 or 0x02 and invalidateAll marks 0x08. executeBindings recomputes
 * only the values whose mask overlaps the dirty bits, then applies them to the text view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.R;
import androidx.core.content.ContextCompat;

public final class FavoritesListBinding extends LinearTextBinding {

    /**
     * Slots 2 to 4 hold views without binding tags, which mapBindings locates by these ids.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title,2);
        sViewsWithIds.put(com.norvovel.R.id.shadow,3);
        sViewsWithIds.put(com.norvovel.R.id.favorites,4);
    }
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets the flags to 0x08.
     */
    public long mDirtyFlags = -1L;

    public FavoritesListBinding(
            @NonNull final View root,
            DataBindingComponent bindingComponent
    ) {
        this(
                root,
                bindingComponent,
                mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
        );
    }

    private FavoritesListBinding(
            View root,
            DataBindingComponent bindingComponent,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                (LinearLayout)bindings[0],
                (TextView)bindings[1]
        );
        RecyclerView favorites = (RecyclerView)bindings[4];
        View shadow = (View)bindings[3];
        TextView title = (TextView)bindings[2];

        this.root.setTag(null);
        this.textView.setTag(null);
        // A later lookup of the binding for the root view returns this instance.
        root.setTag(com.norvovel.R.id.dataBinding,this);

        invalidateAll();
    }



    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // Slot 0 is the color observable and slot 1 the text observable. Other slots return false
        // and request no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTextColor((androidx.databinding.ObservableField) observable, fieldId);
            case 1:
                return onChangeText((androidx.databinding.ObservableField) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeTextColor(androidx.databinding.ObservableField textColor, int fieldId) {
        // Only a change to the whole value (fieldId 0) is recorded.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(androidx.databinding.ObservableField text, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textColor = 0;
        int textRes = 0;

        // 0xf joins every flag bit this binding uses, so a pass with none of them set skips all
        // the computing.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers the color bit 0x01, bit 0x04 and the full-rebind bit 0x08. The text mask
            // 0xe below covers 0x02, 0x04 and 0x08.
            if ((dirtyFlags & 0xdL) != 0) {
                // Clears the registration in slot 0 before the color is computed.
                updateRegistration(0, (androidx.databinding.Observable) null);
                int textColorRes = ViewDataBinding.safeUnbox((java.lang.Integer) null);
                // A resource id of 0 keeps the view's current color instead of resolving a new
                // one. safeUnbox turns the null Integer into 0, so this pass takes the
                // current-color branch.
                textColor = textColorRes != 0
                        ? ContextCompat.getColor(getRoot().getContext(), textColorRes)
                        : this.textView.getCurrentTextColor();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                updateRegistration(1, (androidx.databinding.Observable) null);
                textRes = ViewDataBinding.safeUnbox((java.lang.Integer) null);
            }
        }

        // The color is written only when its own mask is dirty, even if the text mask triggered
        // the pass.
        if ((dirtyFlags & 0xdL) != 0) {
            this.textView.setTextColor(textColor);
        }
        if ((dirtyFlags & 0xeL) != 0 && textRes != 0) {
            // Sets text from a resource id; textRes comes from safeUnbox((java.lang.Integer) null), and 0 is not looked up.
            this.textView.setText(textRes);
        }
    }
}
