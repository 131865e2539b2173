/*
 * Binds a ScrollView layout holding a title text, a card, a checkbox and an action button to a
 * MembershipViewModel. The checkbox and the model's isChecked observable are kept in step both
 * ways: a user toggle writes into the observable, and the observable, registered as field 0, marks
 * bit 1 when it changes. executeBindings() then sets the card's corner radius and elevation and
 * enables the button only while the box is checked. A title click emits on the model's terms
 * subject, and a button click logs an analytics event and starts the repository's withdrawal.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;

import com.norvovel.R;

import analytics.AnalyticsTracker2;
import io.reactivex.rxjava3.core.Completable;
import callback.CheckedCallback;
import callback.ClickListener;
import app.withdrawal.MembershipViewModel;
import membership.WithdrawalCompletion;
import membership.WithdrawalErrorHandler;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

public final class MembershipBinding2 extends CardBaseBinding implements CheckedCallback.CheckedChangeListener, ClickListener.ClickHandler {
    public static final SparseIntArray sViewsWithIds;
    // Bit mask of the bindings that still have to be evaluated.
    public long mDirtyFlags = -1L;
    public final CheckedCallback mCallback180;
    public final ClickListener mCallback179;
    public final ClickListener mCallback178;

    public MembershipBinding2(@NonNull View root, DataBindingComponent bindingComponent) {
        // mapBindings fills eight slots; slots 1 to 4 are found by binding tags and slots 5 to 7
        // by the ids in sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MembershipBinding2(@NonNull View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The superclass receives slot 1 as the title text, 3 as the card, 2 as the checkbox and 4
        // as the action button.
        super(bindingComponent, root, (TextView) bindings[1], (CardView) bindings[3], (CheckBox) bindings[2], (Button) bindings[4]);
        TextView checkboxView = (TextView) bindings[1];
        ImageView appDeleteView = (ImageView) bindings[5];
        CardView contentLayout = (CardView) bindings[3];
        CheckBox dataLayout = (CheckBox) bindings[2];
        View dividerView = (View) bindings[7];
        TextView messageView = (TextView) bindings[6];
        
        this.titleText.setTag(null);
        this.cardView.setTag(null);
        this.checkBox.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each callback carries the source id that onClick() and onCheckedChanged() get back: 2
        // for the checkbox, 3 for the action button and 1 for the title text.
        this.mCallback180 = new CheckedCallback(this, 2);
        this.mCallback179 = new ClickListener(this, 3);
        this.mCallback178 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is a full rebind; it is also the only bit that attaches the listeners in executeBindings().
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int field, Object object, int fieldId) {
        boolean value = false;
        switch (field) {
            case 0: {
                value = onChangeIsChecked((ObservableBoolean) object, fieldId);
            }
        }
        return value;
    }

    private boolean onChangeIsChecked(ObservableBoolean obs, int fieldId) {
        boolean result = false;
        // Only property id 0 sets dirty bit 1 and returns true; any other id leaves the flags
        // unchanged.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= (long) 1;
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Source 1 takes the else branch and source 3 the inner one; any other id does nothing,
        // and so does a click made while no view model is set.
        if (sourceId != 1) {
            if (sourceId == 3) {
                MembershipViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.getAnalyticsTracker().logUaEvent("membership", "click_button", "withdrawal", null, null);
                    Completable withdrawal = viewModel.getRepository().withdraw();
                    WithdrawalCompletion completion = new WithdrawalCompletion(viewModel);
                    // subscribeBy wires the shared error handler and a completion that holds the
                    // view model; addTo places the resulting subscription in the model's
                    // disposables collection.
                    DisposableKt.addTo(SubscribersKt.subscribeBy(withdrawal, WithdrawalErrorHandler.INSTANCE, completion), viewModel.getDisposables());
                }
            }
        } else {
            MembershipViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.getTermsClick().onNext(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final void setViewModel(MembershipViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes executeBindings() re-read the checked observable from the new model and re-register it
            // as field 0.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        MembershipViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Writing here notifies the observable registered as field 0, which sets bit 1 through
            // onChangeIsChecked() and schedules the card and button update.
            viewModel.isChecked().set(isChecked);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MembershipViewModel viewModel = this.viewModel;
        // Mask 7 combines bit 1 (checked value changed), bit 2 (new view model) and bit 4 (full
        // rebind). For example, after setViewModel() the flags are 2, 2 & 7 is 2, and the checked
        // value is read again.
        long checkedFlags = dirtyFlags & 7L;
        boolean dataObjGetCheckedBoolean = false;
        float cardElevation;
        float cardRadius;
        if (checkedFlags != 0) {
            ObservableBoolean dataObjGetIsChecked;
            if (viewModel != null) {
                dataObjGetIsChecked = viewModel.isChecked();
            } else {
                dataObjGetIsChecked = null;
            }
            // Registering at index 0 replaces whatever observable was held before; with no view
            // model, null is passed and nothing stays observed.
            updateRegistration(0, dataObjGetIsChecked);
            if (dataObjGetIsChecked != null) {
                dataObjGetCheckedBoolean = dataObjGetIsChecked.get();
            }
            if (checkedFlags != 0) {
                if (dataObjGetCheckedBoolean) {
                    dirtyFlags = dirtyFlags | 0x10L | 64L;
                } else {
                    dirtyFlags = dirtyFlags | 8L | 32L;
                }
            }
            // A checked box selects the button elevation and corner-radius dimensions, an
            // unchecked one the no-elevation and no-radius ones.
            cardElevation = this.cardView.getResources().getDimension(dataObjGetCheckedBoolean ? R.dimen.button_elevation : R.dimen.button_no_elevation);
            cardRadius = this.cardView.getResources()
                    .getDimension(dataObjGetCheckedBoolean ? R.dimen.button_corner_radius : R.dimen.button_no_corner_radius);
        } else {
            // These zero values are never applied, because the later block that uses them tests
            // the same mask 7.
            cardElevation = 0.0f;
            cardRadius = 0.0f;
        }
        if ((0x4L & dirtyFlags) != 0) {
            this.titleText.setOnClickListener(this.mCallback178);
            this.checkBox.setOnCheckedChangeListener(this.mCallback180);
            this.actionButton.setOnClickListener(this.mCallback179);
        }
        if ((0x7L & dirtyFlags) != 0) {
            this.cardView.setRadius(cardRadius);
            this.cardView.setCardElevation(cardElevation);
            // The action button, which starts the withdrawal, is enabled only while the checked
            // value is true.
            this.actionButton.setEnabled(dataObjGetCheckedBoolean);
        }
    }

    static {
        // Maps the appdelete, message and divider ids to slots 5, 6 and 7 for mapBindings.
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        sparseArray.put(R.id.appdelete, 5);
        sViewsWithIds.put(com.norvovel.R.id.message, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
}
