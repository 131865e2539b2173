/*
 * Binds one saved credit card row. It shows the card detail text and a card image, and its radio
 * button is checked when the view model's selected card id matches this card. The selected flag
 * drives the elevation and the divider. Each setter sets one dirty bit and requests a rebind, and
 * executeBindings snapshots the bits and refreshes only the views that depend on them. Bits: 1
 * selected-card-id observable, 2 item, 4 view model, 8 image info, 0x10 selected, 0x20 full
 * refresh.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.cardpayment.CardImageInfo;
import app.payment.model.CreditCardDetail;
import app.payment3.PaymentCardListViewModel;

import com.norvovel.R;

public final class PaymentMethodBinding extends PaymentMethodBaseBinding {

    /**
     * Maps the container and separator view ids to slots 8 and 9 so mapBindings captures them even
     * though no expression binds them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(com.norvovel.R.id.separator, 9);
    }

    public PaymentMethodBinding(@NonNull View rootView, DataBindingComponent bindingComponent) {
        // Ten slots: 0 is the root, 1 to 7 the bound views, 8 and 9 the id-only views.
        this(bindingComponent, rootView,
            ViewDataBinding.mapBindings(bindingComponent, rootView, 10, null, sViewsWithIds));
    }

    private PaymentMethodBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot mapping for the superclass: 1 title, 5 icon, 4 subtitle, 3 description, 2 label, 6
        // radio, 7 divider.
        super(bindingComponent, rootView, (TextView) bindings[1], (ImageView) bindings[5], (TextView) bindings[4],
            (TextView) bindings[3], (TextView) bindings[2], (RadioButton) bindings[6], (View) bindings[7]);
        titleView.setTag(null);
        iconView.setTag(null);
        subtitleView.setTag(null);
        descriptionView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        labelView.setTag(null);
        radioButton.setTag(null);
        divider.setTag(null);
        rootView.setTag(com.norvovel.R.id.dataBinding, this);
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
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the selected-card-id field, is registered; a whole-value change (fieldId 0)
        // marks bit 1 so the radio state is recomputed.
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
    public void setItem(CreditCardDetail item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }

    @Override
    public void setImageInfo(CardImageInfo imageInfo) {
        this.imageInfo = imageInfo;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(72);
        requestRebind();
    }

    @Override
    public void setViewModel(PaymentCardListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CreditCardDetail item = this.item;
        PaymentCardListViewModel viewModel = this.viewModel;
        CardImageInfo imageInfo = this.imageInfo;
        boolean selected = this.selected;

        String brandName = null;
        String expiry = null;
        String cardholderName = null;
        String maskedNumber = null;
        boolean isSelectedCard = false;
        boolean isUnregistered = false;

        // 0x27 covers the observable, item, view model and full refresh, which are the inputs of
        // the checked state; the four texts are read only under 0x22 (item or full refresh).
        if ((dirtyFlags & 0x27L) != 0) {
            if ((dirtyFlags & 0x22L) != 0 && item != null) {
                brandName = item.getVariantDisplayName();
                expiry = item.getExpirationDate();
                cardholderName = item.getHolder();
                maskedNumber = item.getMaskedNumber();
            }

            String cardId = item != null ? item.getCardId() : null;
            ObservableField<String> selectedCardId = viewModel != null ? viewModel.getSelectedCardId() : null;
            // updateRegistration drops the old observable when the instance changes, so after a
            // view model swap this row follows the new model's selected id.
            updateRegistration(0, selectedCardId);

            // Compares by value; a row without a card id is never checked.
            isSelectedCard = cardId != null
                && cardId.equals(selectedCardId != null ? (String) selectedCardId.get() : null);
        }
        // The icon resource stays 0 unless image info changed or a full refresh runs, and image
        // info is set.
        int iconResource = (dirtyFlags & 0x28L) != 0 && imageInfo != null ? imageInfo.getImageRes() : 0;
        float elevation = 0.0F;

        if ((dirtyFlags & 0x30L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= selected ? 0x80L : 0x40L;
            }
            // A selected row lies flat at elevation 0 and an unselected row gets the
            // lib_payment_card_list_elevation dimension; the divider receives the same selected
            // flag.
            elevation = selected ? 0.0F
                : rootLayout.getResources().getDimension(com.norvovel.R.dimen.lib_payment_card_list_elevation);
            isUnregistered = selected;
        }

        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(titleView, brandName);
            TextViewBindingAdapter.setText(subtitleView, expiry);
            TextViewBindingAdapter.setText(descriptionView, cardholderName);
            TextViewBindingAdapter.setText(labelView, maskedNumber);
        }

        if ((dirtyFlags & 0x28L) != 0) {
            iconView.setImageResource(iconResource);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // setElevation exists from API 21, so older builds skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                rootLayout.setElevation(elevation);
            }
            com.dorritor.ja.catalogue.ext.ViewExtensionsKt.animateVisibility(divider, isUnregistered, null, null);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // Example: card id "42" with selectedCardId "42" checks the radio; if the view model
            // then sets another id, slot 0 fires bit 1 and this line unchecks it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(radioButton, isSelectedCard);
        }
    }
}
