/*
 * Binds an order-and-pick card that switches between a logged-in and a logged-out layout and shows
 * a pickup due date, a store name and an order number read from observable fields on the product
 * view model. Each observable has its own dirty bit (1 login, 2 pickup date, 4 store name, 8 order
 * number), 16 marks a new product and 32 a full rebind. onFieldChange() and setProduct() set bits,
 * and executeBindings() rereads and re-registers only the observables whose mask matches. Three
 * ClickListener instances route image and button taps through onClick() to the product's signals.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.orderpick.OrderAndPickViewModel;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import kotlin.Unit;
import callback.ClickListener;
import app.binding.BindingAdapters;

public final class LogoutProductCardBinding extends ProductCardBinding2 implements ClickListener.ClickHandler {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;
    public final ClickListener rightClickListener;
    public final ClickListener itemClickListener;
    public final ClickListener leftClickListener;
    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button rightButton;

    static {
        // Slots 9 to 14 come from view ids; slots 1 to 8 are found through layout tags, and slot 0
        // is the root.
        viewIndexes.put(R.id.header, 9);
        viewIndexes.put(com.norvovel.R.id.title, 10);
        viewIndexes.put(R.id.descriptionContainer, 11);
        viewIndexes.put(R.id.productImage, 12);
        viewIndexes.put(R.id.titleLogout, 13);
        viewIndexes.put(R.id.productImageLogout, 14);
    }

    public LogoutProductCardBinding(@NonNull View rootView, DataBindingComponent bindingComponent) {
        // Looks up the layout's views once and hands them to the private constructor.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 15, null, viewIndexes));
    }

    private LogoutProductCardBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot order differs from parameter order: image 2, logged-in container 3, logged-out
        // container 7, titleView 5, subtitleView 1, priceView 4.
        super(bindingComponent, rootView, (ImageView) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[7], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[4]);
        ConstraintLayout descriptionContainer = (ConstraintLayout) bindings[11];
        ConstraintLayout header = (ConstraintLayout) bindings[9];
        ImageView productImage = (ImageView) bindings[12];
        ImageView productImageLogout = (ImageView) bindings[14];
        TextView title = (TextView) bindings[10];
        TextView titleLogout = (TextView) bindings[13];
        super.imageView.setTag(null);
        super.containerLayout.setTag(null);
        super.logoutLayout.setTag(null);
        super.titleView.setTag(null);
        super.subtitleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The two buttons are held in this class rather than in the parent; their lookup tags are
        // cleared like those of the parent's views.
        this.leftButton = (Button) bindings[6];
        this.leftButton.setTag(null);
        this.rightButton = (Button) bindings[8];
        this.rightButton.setTag(null);
        super.priceView.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // The source id given to each listener selects the branch in onClick(): 1 for the image, 2
        // for the left button, 3 for the right button.
        this.rightClickListener = new ClickListener(this, 3);
        this.itemClickListener = new ClickListener(this, 1);
        this.leftClickListener = new ClickListener(this, 2);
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
            // Sets only bit 32; since each mask in executeBindings() includes 32, the first pass rebinds every
            // view.
            this.dirtyFlags = 32;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Returns true only when an observable in a known slot reports field id 0. The bit it sets
        // limits the next pass to that observable's view, and unknown slots return false without
        // touching the flags.
        boolean changed = false;
        ObservableField textField;
        switch (localFieldId) {
            case 0:
                // Each slot matches the updateRegistration() call in executeBindings(): 0 login, 1 pickup date, 2 store name, 3
                // order number.
                ObservableBoolean isLoggedIn = (ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        changed = true;
                    }
                }

                return changed;
            case 1:
                textField = (ObservableField) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        changed = true;
                    }
                }

                return changed;
            case 2:
                textField = (ObservableField) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        changed = true;
                    }
                }

                return changed;
            case 3:
                textField = (ObservableField) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                        changed = true;
                    }
                }

                return changed;
            default:
                return false;
        }
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Reads the product at tap time, so taps follow the latest setProduct() without rebinding
        // listeners; with no product the tap does nothing.
        OrderAndPickViewModel product = this.product;
        switch (sourceId) {
            case 1:
                if (product != null) {
                    product.imageTapSignal.onNext(Unit.INSTANCE);
                }
                break;
            // Both buttons emit on confirmSignal; the source id only separates them from the image
            // tap.
            case 2:
            case 3:
                if (product != null) {
                    product.confirmSignal.onNext(Unit.INSTANCE);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public final void setProduct(OrderAndPickViewModel product) {
        this.product = product;
        synchronized (this) {
            // Bit 16 is in every observable mask, so a new product rereads and re-registers all
            // four fields, replacing the listeners on the old product's fields.
            this.dirtyFlags |= 16;
        }

        this.notifyPropertyChanged(74);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        String pickupDueDateText = null;
        String storeNameText = null;
        String orderNoText = null;
        boolean loggedOut = false;
        boolean loggedIn = false;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; changes arriving during the pass set new bits and
            // cause another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        OrderAndPickViewModel product = this.product;
        // 63 is the union of all six bits, so this check skips the observable work only when
        // nothing is dirty.
        if ((dirtyFlags & 63) != 0) {
            // 49 is 32, 16 and 1: a full rebind, a new product or a login change. With no product
            // the registration is cleared and loggedIn stays false, which shows the logged-out
            // layout.
            if ((dirtyFlags & 49) != 0) {
                ObservableBoolean isLoggedIn = product != null ? product.isLoggedIn : null;
                this.updateRegistration(0, isLoggedIn);
                loggedIn = isLoggedIn != null && isLoggedIn.get();
                loggedOut = !loggedIn;
            }

            // 50 is 32, 16 and 2; for example, a pickup date change alone sets bit 2, so of the
            // text blocks only this one runs and only titleView is updated.
            if ((dirtyFlags & 50) != 0) {
                ObservableField pickupDueDate = product != null ? product.pickupDueDate : null;
                this.updateRegistration(1, pickupDueDate);
                if (pickupDueDate != null) {
                    pickupDueDateText = (String) pickupDueDate.get();
                }
            }

            // 52 is 32, 16 and 4 for the store name; 56 below is 32, 16 and 8 for the order
            // number.
            if ((dirtyFlags & 52) != 0) {
                ObservableField storeName = product != null ? product.storeName : null;
                this.updateRegistration(2, storeName);
                if (storeName != null) {
                    storeNameText = (String) storeName.get();
                }
            }

            if ((dirtyFlags & 56) != 0) {
                ObservableField orderNo = product != null ? product.orderNo : null;
                this.updateRegistration(3, orderNo);
                if (orderNo != null) {
                    orderNoText = (String) orderNo.get();
                }
            }
        }

        // Listeners are attached only on a full rebind, because onClick() reads the product itself
        // when a tap arrives.
        if ((dirtyFlags & 32) != 0) {
            super.imageView.setOnClickListener(this.itemClickListener);
            BindingAdapters.setOnClick(this.leftButton, this.leftClickListener);
            BindingAdapters.setOnClick(this.rightButton, this.rightClickListener);
        }

        if ((49 & dirtyFlags) != 0) {
            // Exactly one of the two layouts is shown, since loggedOut is always the negation of
            // the loggedIn value computed above.
            ViewExtensionsKt.animateVisibility(super.containerLayout, loggedIn, null, null);
            ViewExtensionsKt.animateVisibility(super.logoutLayout, loggedOut, null, null);
        }

        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(super.titleView, pickupDueDateText);
        }

        if ((52 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(super.subtitleView, storeNameText);
        }

        if ((56 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(super.priceView, orderNoText);
        }
    }
}
