/*
 * Binds one saved payment-method row in a card list. The item supplies the brand image and whether
 * the right icon shows. The selected flag drives the root's elevation and the divider. The list
 * view model's isSaving and isDefaultCardEnabled observables choose the right icon's drawables and
 * whether the row is clickable. Each setter and each observable change ORs one bit into dirtyFlags
 * and requests a rebind. executeBindings then reruns only the groups whose mask intersects that
 * word, and bit 0x20 from invalidateAll matches every group. A click on the root goes through the
 * ClickListener callback to onClick, which passes the current item to viewModel.selectCard.
 */
package app.payment.databinding;

import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.payment2.BasePaymentMethod;
import app.payment2.DPayMethod;
import app.payment3.PaymentCardListViewModel;
import app.cardpayment.CardBrand;
import androidx.appcompat.content.res.AppCompatResources;
import callback.ClickListener;
import com.norvovel.R;

public final class PaymentCardBinding2 extends BaseImageBinding implements callback.ClickListener.ClickHandler {

    /**
     * Bits: 0x1 isSaving changed, 0x2 isDefaultCardEnabled changed, 0x4 view model set, 0x8 item
     * set, 0x10 selected set, 0x20 full invalidation.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public final ClickListener callback;

    /**
     * Only container and brand are looked up by id. Slot 0 is the root and slots 1 to 3 go to the
     * superclass, giving six slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.norvovel.R.id.container, 4);
        sViewsWithIds.put(R.id.brand, 5);
    }

    public PaymentCardBinding2(@NonNull View rootView, DataBindingComponent component) {
        this(rootView, component, ViewDataBinding.mapBindings(component, rootView, 6,
                null, sViewsWithIds));
    }

    private PaymentCardBinding2(@NonNull View rootView, DataBindingComponent component, Object[] bindings) {
        super(component, rootView, (ImageView) bindings[1],
                (ImageView) bindings[3],
                (View) bindings[2]);

        // brand and container are cast to check their type and are kept in no field.
        final TextView brand = (TextView) bindings[5];
        final LinearLayout container = (LinearLayout) bindings[4];
        this.leftIcon.setTag(null);
        // Kept as a field because executeBindings sets its elevation, focusability and click
        // handling.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.rightIcon.setTag(null);
        this.divider.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Assigned before invalidateAll, so it exists when executeBindings attaches it to the
        // root.
        callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 falls inside every group mask (0x25, 0x26, 0x28, 0x30), so a full invalidation
            // reapplies the whole row.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object localFieldObject, int childId) {
        // Slot 0 is registered with isSaving and slot 1 with isDefaultCardEnabled in
        // executeBindings, and this dispatch must match those ids. A third observable would need a
        // new case here and a larger count than the 2 in BaseImageBinding.
        switch (fieldId) {
        case 0 :
            return onChangeViewModelIsSaving((androidx.databinding.ObservableBoolean) localFieldObject, childId);
        case 1 :
            return onChangeViewModelIsDefaultCardEnabled((androidx.databinding.ObservableBoolean) localFieldObject, childId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSaving(androidx.databinding.ObservableBoolean ViewModelIsSavingObj, int fieldId) {
        // Only childId 0 marks bit 0x1, which the 0x25 mask turns into a refresh of the right
        // icon's drawables.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDefaultCardEnabled(androidx.databinding.ObservableBoolean ViewModelIsDefaultCardEnabledObj, int fieldId) {
        // Bit 0x2 falls in the 0x26 mask, which refreshes the root's focusability and click
        // enablement.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View callbackArg_0, int callbackArg_1) {
        // Reads both fields once into locals, so the null check and the call see the same view
        // model. item may still be null and is passed unchanged.
        final PaymentCardListViewModel viewModel = this.viewModel;
        final DPayMethod item = this.item;
        boolean viewModelnotNull = (viewModel != null);
        if (viewModelnotNull) {



            viewModel.selectCard(item);

        }
    }
    @Override
    public void setItem(DPayMethod callbackArg_0) {
        this.item = callbackArg_0;
        synchronized(this) {
            // Bit 0x8 selects the 0x28 group: the brand image and the right icon's visibility.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }
    @Override
    public void setSelected(boolean callbackArg_0) {
        this.selected = callbackArg_0;
        synchronized(this) {
            // Bit 0x10 selects the 0x30 group: the root's elevation and the divider's visibility.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }
    @Override
    public void setViewModel(PaymentCardListViewModel callbackArg_0) {
        this.viewModel = callbackArg_0;
        synchronized(this) {
            // Bit 0x4 lies in both 0x25 and 0x26, so a new view model re-reads and re-registers
            // both of its observables.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentCardListViewModel viewModel = this.viewModel;
        BasePaymentMethod item = this.item;
        boolean viewModelIsSaving = false;
        androidx.databinding.ObservableBoolean viewModelIsDefaultCard = null;
        boolean selected = this.selected;
        boolean viewModelIsDefaultCardEnabled = false;
        androidx.databinding.ObservableBoolean viewModelIsSavingObj = null;
        boolean itemIsDefault = false;
        CardBrand itemCardBrand = null;
        float viewModelIsSavingRootAndroidDimenLibPaymentCardListElevationViewModel0F = 0;
        android.graphics.drawable.Drawable viewModelIsSavingRightIconAndroidAppDrawableLibPaymentIcCommonCheckTealRightIconAndroidAppDrawableLibPaymentIcPrivacyRightIcon = null;
        android.graphics.drawable.Drawable viewModelIsSavingRightIconAndroidAppDrawableLibPaymentBackgroundWhiteOvalRightIconAndroidAppDrawableLibPaymentBackgroundTealOval = null;
        int itemCardBrandImageRes = 0;

        // Mask 0x25 matches invalidateAll, a new view model or an isSaving change.
        if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSaving
                    viewModelIsSavingObj = viewModel.isSaving();
                }
                // Registers even when the observable is null, so slot 0 follows the current view
                // model and drops its listener on a previous one.
                updateRegistration(0, viewModelIsSavingObj);


            // With no view model or no observable, isSaving stays false. That selects the teal
            // oval with the privacy icon.
            if (viewModelIsSavingObj != null) {

                // read viewModel.isSaving.get()
                viewModelIsSaving = viewModelIsSavingObj.get();
            }


            if (viewModelIsSaving) {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
            }


            // While saving, the icon shows a white oval with the teal check. Otherwise it shows
            // a teal oval with the privacy icon.
            viewModelIsSavingRightIconAndroidAppDrawableLibPaymentBackgroundWhiteOvalRightIconAndroidAppDrawableLibPaymentBackgroundTealOval = AppCompatResources.getDrawable(
                this.rightIcon.getContext(), 
                viewModelIsSaving ? R.drawable.lib_payment_background_white_oval : 
                R.drawable.lib_payment_background_teal_oval
            );
            viewModelIsSavingRightIconAndroidAppDrawableLibPaymentIcCommonCheckTealRightIconAndroidAppDrawableLibPaymentIcPrivacyRightIcon = AppCompatResources.getDrawable(
                this.rightIcon.getContext(), 
                viewModelIsSaving ? R.drawable.lib_payment_ic_common_check_teal : 
                R.drawable.lib_payment_ic_privacy
            );
            }
        // Mask 0x26: with no view model, enabled stays false, so the row becomes unfocusable and
        // unclickable.
        if ((dirtyFlags & 0x26L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isDefaultCardEnabled
                    viewModelIsDefaultCard = viewModel.isDefaultCardEnabled();
                }
                updateRegistration(1, viewModelIsDefaultCard);


            if (viewModelIsDefaultCard != null) {

                // read viewModel.isDefaultCardEnabled.get()
                viewModelIsDefaultCardEnabled = viewModelIsDefaultCard.get();
            }
        }
        // Mask 0x28: a null item or null brand leaves the image resource at 0 and isDefault false,
        // so the right icon animates to hidden.
        if ((dirtyFlags & 0x28L) != 0) {

                if (item != null) {
                    // read item.isDefault
                    itemIsDefault = item.isDefault();
                    // read item.cardBrand
                    itemCardBrand = item.getCardBrand();
                }


                if (itemCardBrand != null) {

                    // read item.cardBrand.getImageRes()
                    itemCardBrandImageRes = itemCardBrand.getImageRes();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

                if((dirtyFlags & 0x30L) != 0) {
                    if(selected) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

            // Example: selected true gives elevation 0. Selected false reads
            // lib_payment_card_list_elevation, so only an unselected row takes that dimension.
            viewModelIsSavingRootAndroidDimenLibPaymentCardListElevationViewModel0F = selected ? 0 : this.root.getResources().getDimension(R.dimen.lib_payment_card_list_elevation);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.leftIcon.setImageResource(itemCardBrandImageRes);
            // The right icon shows only for the default method. Its drawables come from the
            // isSaving group, so the icon's visibility and its content update independently.
            ViewExtensionsKt.animateVisibility(this.rightIcon, itemIsDefault, null, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // setElevation exists from API 21. Older builds skip the elevation but still update
            // the divider.
            if(getBuildSdkInt() >= 21) {

                this.root.setElevation(viewModelIsSavingRootAndroidDimenLibPaymentCardListElevationViewModel0F);
            }
            // The divider is shown only when the row is selected, the same case in which elevation
            // drops to 0.
            ViewExtensionsKt.animateVisibility(this.divider, selected, null, null);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            this.root.setFocusable(viewModelIsDefaultCardEnabled);

            // Sets the callback on the root, and the third argument sets its clickability, so a
            // disabled default-card setting leaves the row unclickable.
            ViewBindingAdapter.setOnClick(this.root, this.callback, viewModelIsDefaultCardEnabled);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Background and glyph are set together from the same isSaving value, so a white oval
            // always pairs with the check and a teal oval with the privacy icon.
            this.rightIcon.setBackground(viewModelIsSavingRightIconAndroidAppDrawableLibPaymentBackgroundWhiteOvalRightIconAndroidAppDrawableLibPaymentBackgroundTealOval);
            this.rightIcon.setImageDrawable(viewModelIsSavingRightIconAndroidAppDrawableLibPaymentIcCommonCheckTealRightIconAndroidAppDrawableLibPaymentIcPrivacyRightIcon);
        }
    }
}
