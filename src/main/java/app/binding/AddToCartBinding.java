/*
 * Binds an add-to-cart layout. ButtonsBinding holds the four views of the button area, and
 * sViewsWithIds locates the rest of the layout. The constructor maps the layout into a nine-slot
 * array, creates three ClickListener instances and calls invalidateAll, which schedules
 * executeBindings. The 64-bit dirtyFlags mask is the shared state: invalidateAll and onFieldChange
 * set bits under the object lock, and executeBindings takes and clears them in one locked step
 * before it touches any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import callback.ClickListener;

public final class AddToCartBinding extends ButtonsBinding implements ClickListener.ClickHandler {

    /**
     * Starts with every bit set, but the constructor ends with invalidateAll, which replaces it
     * with 0x4. Bit 0x1 marks a change on local field 0.
     */
    public long dirtyFlags = -1L;

    public final ClickListener firstClickListener;
    public final ClickListener secondClickListener;
    public final ClickListener thirdClickListener;
    /**
     * Maps layout ids to their slots 5 to 8 in the array that mapBindings returns; slots 0 to 4
     * come from the layout's binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_to_cart_text, 5);
        sViewsWithIds.put(R.id.root_scrollview, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.buttons_layout, 8);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a bit that onFieldChange sets during a pass is
        // never lost: it lands either in this snapshot or in the cleared field for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Example: the first pass after construction sees 0x4, so this block and both blocks below
        // run. A later onFieldChange sets only 0x1, which passes the 0x7 tests but skips the
        // listener block.
        if ((dirtyFlags & 0x7L) != 0) {
            updateRegistration(0, (androidx.databinding.Observable) null);
        }

        // Only invalidateAll sets 0x4, so the listeners are reattached only on a full
        // invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstButton.setOnClickListener(this.firstClickListener);
            this.icon.setOnClickListener(this.secondClickListener);
            this.secondButton.setOnClickListener(this.thirdClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewExtensionsKt.animateVisibility(this.divider, false, null, null);
            ViewExtensionsKt.animateVisibility(this.icon, false, null, null);
        }

    }

    public AddToCartBinding(@NonNull View view, DataBindingComponent dataBindingComponent) {
        // Nine slots cover indices 0 to 8: tagged views 0 to 4 plus the four id-mapped views 5 to
        // 8.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
    }

    private AddToCartBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Slot order decides which view fills which ButtonsBinding field: 3 is firstButton, 1
        // divider, 4 icon and 2 secondButton. A layout with other view types in these slots throws
        // ClassCastException here.
        super(dataBindingComponent, view, (Button) objects[3], (View) objects[1], (ImageView) objects[4], (Button) objects[2]);
        TextView addToCartText = (TextView) objects[5];
        ConstraintLayout buttonsLayout = (ConstraintLayout) objects[8];
        RecyclerView recyclerView = (RecyclerView) objects[7];
        NestedScrollView rootScrollView = (NestedScrollView) objects[6];
        // Clears the binding tags left on the mapped views. Storing this binding under
        // R.id.dataBinding lets it be found again from the root view.
        this.firstButton.setTag(null);
        this.divider.setTag(null);
        this.icon.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.secondButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Each listener gets its own integer: 2 for the one attached to firstButton, 3 for icon
        // and 1 for secondButton.
        this.firstClickListener = new ClickListener(this, 2);
        this.secondClickListener = new ClickListener(this, 3);
        this.thirdClickListener = new ClickListener(this, 1);
        // Called last, so every field, including the listeners, exists before a pass is scheduled.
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
            // Assigns rather than ORs, so a pending 0x1 is dropped; 0x4 still passes every 0x7
            // test, so the views that 0x1 drives are refreshed anyway.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view, int viewId) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // Only local field 0 exists, matching the single field that ButtonsBinding declares. A
        // change with fieldId 0 sets 0x1 and returns true, so the library schedules a rebind;
        // every other case returns false.
        switch (localFieldId) {
        case 0: {
            androidx.databinding.ObservableBoolean observableValue = (androidx.databinding.ObservableBoolean) object;

            if (fieldId != 0) {
                break;
            }

            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        }

        return false;
    }
}
