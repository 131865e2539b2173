/*
 * Binds one payment-method card row. The card state, a PaymentMethod2, supplies the title,
 * description and icon, while the list view model supplies the click target and an observable
 * default-card switch. Setters and the observable callback only set bits in mDirtyFlags and
 * request a rebind, and executeBindings later snapshots and clears those bits and updates just the
 * views whose bits are set. Bit 1 is the switch, 2 the card state, 4 the view model and 8 a full
 * refresh.
 */
package app.payment.databinding;

import android.graphics.drawable.Drawable;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.payment3.PaymentCardListViewModel;
import app.payment3.PaymentMethod2;
import callback.ClickListener;

import com.norvovel.R;

public final class PaymentCardItemBinding extends AbstractCardBinding implements ClickListener.ClickHandler {

    public long mDirtyFlags = -1L;

    public final ClickListener clickListener;

    public PaymentCardItemBinding(@NonNull View rootView, DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, null));
    }

    private PaymentCardItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot mapping: 0 card, 1 icon, 2 subtitle, 3 title, 4 logo; the superclass receives them
        // in its own parameter order.
        super(bindingComponent, rootView, (CardView) bindings[0], (ImageView) bindings[4], (ImageView) bindings[1],
            (TextView) bindings[3], (TextView) bindings[2]);
        cardView.setTag(null);
        logoImage.setTag(null);
        iconImage.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Only slot 0, the default-card switch registered in executeBindings, is watched; fieldId 0 is
     * the whole-value change an ObservableField reports on set, and it marks bit 1.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view, int id) {
        // A null view model drops the click, but a null card state is still forwarded to
        // onPaymentMethodSelected.
        PaymentCardListViewModel state = this.state;
        PaymentMethod2 cardState = this.cardState;
        if (state != null) {
            state.onPaymentMethodSelected(cardState);
        }
    }

    @Override
    public void setCardState(PaymentMethod2 cardState) {
        this.cardState = cardState;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public void setState(PaymentCardListViewModel state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so a setter firing during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PaymentMethod2 cardState = this.cardState;
        PaymentCardListViewModel state = this.state;
        boolean listValue = false;
        boolean imageValue = false;
        Drawable iconSource = null;
        int imageResource = 0;
        int titleResource = 0;
        int subtitleResource = 0;

        // 0xA is card state or full refresh. Example: setCardState alone leaves flags 2, so 2 &
        // 0xA selects this branch and 2 & 0xF the enabled branch, while the click listener (bit 8)
        // is not set again.
        if ((dirtyFlags & 0xAL) != 0) {
            boolean isRegistered = cardState != PaymentMethod2.UNREGISTER_CREDITCARD;
            if (cardState != null) {
                titleResource = cardState.getTitle();
                imageResource = cardState.getImage();
                subtitleResource = cardState.getDescription();
            }
            iconSource = getRoot().getContext().getDrawable(imageResource);
            imageValue = isRegistered;
        }

        // 0xF covers any change, because enabled depends on both the switch and the card state;
        // re-registering slot 0 follows a swapped view model or field.
        if ((dirtyFlags & 0xFL) != 0) {
            ObservableField<Boolean> observableEnabled = state != null ? state.getDefaultCardSwitch() : null;
            updateRegistration(0, observableEnabled);
            listValue = ViewDataBinding.safeUnbox(observableEnabled != null ? (Boolean) observableEnabled.get() : null);
            if ((dirtyFlags & 0xFL) != 0) {
                if (listValue) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        // Bit 0x20 means the switch is on; registration is recomputed here because when only the
        // switch changed, the 0xA branch did not run and imageValue would still be false.
        if ((dirtyFlags & 0x20L) != 0) {
            imageValue = cardState != PaymentMethod2.UNREGISTER_CREDITCARD;
        }

        // The card is clickable only with the switch on and a card other than
        // UNREGISTER_CREDITCARD; switch true with UNREGISTER_CREDITCARD gives false.
        boolean enabled = (dirtyFlags & 0xFL) != 0 && listValue && imageValue;

        if ((dirtyFlags & 0x8L) != 0) {
            cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xFL) != 0) {
            cardView.setEnabled(enabled);
        }
        if ((dirtyFlags & 0xAL) != 0) {
            com.dorritor.ja.catalogue.ext.ViewExtensionsKt.animateVisibility(logoImage, imageValue, null, null);
            iconImage.setImageDrawable(iconSource);
            // The title view gets the title and the subtitle view gets the description.
            titleText.setText(titleResource);
            subtitleText.setText(subtitleResource);
        }
    }
}
