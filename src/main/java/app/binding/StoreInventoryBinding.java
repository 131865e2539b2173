/*
 * Binds a store-inventory confirmation view: a message TextView and two buttons driven by an
 * AnalyticsViewModel. The public constructor maps six slots once and passes them to a private
 * constructor, which fills the superclass fields and creates two ClickListeners. setSettingModel
 * and the observed title and subtitle fields set dirty bits. executeBindings rebuilds the message
 * from both fields and re-registers them, and attaches the button listeners only on a full rebind.
 * Clicks log an analytics event and emit signals on the view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import analytics.AnalyticsTracker2;
import app.entitymap.AnalyticsViewModel;
import callback.ClickListener;

import com.norvovel.R;

public final class StoreInventoryBinding extends ConfirmBinding implements ClickListener.ClickHandler {

    /**
     * Assigned in the static block, which runs when the class is initialized and so before any
     * constructor passes it to mapBindings.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    public final ClickListener pickupClickListener;
    public final ClickListener cartClickListener;

    public StoreInventoryBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private StoreInventoryBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots are 0 root ConstraintLayout, 1 message text, 3 and 2 passed as button and button2,
        // and 4 and 5 the views with ids title and annotation, which get no fields.
        super(
            bindingComponent,
            view,
            (TextView) bindings[1],
            (Button) bindings[3],
            (Button) bindings[2]
        );

        // This field has no initializer, so it holds 0 until here; -1 marks every bit, and
        // invalidateAll replaces it with 8 right after.
        this.dirtyFlags = -1L;

        this.textView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button.setTag(null);
        this.button2.setTag(null);

        view.setTag(com.norvovel.R.id.dataBinding, this);
        // Id 1 ends up on button2 and id 2 on button in executeBindings, the same numbers onClick
        // branches on.
        this.pickupClickListener = new ClickListener(this, 1);
        this.cartClickListener = new ClickListener(this, 2);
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
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    // Flag bits: 1 title, 2 subtitle, 4 view model, 8 full rebind.
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Field id 0 is the whole-object change notice. Local id 0 is the title field and local id
        // 1 the subtitle field, as registered in executeBindings.
        switch (localFieldId) {
            case 0:
                ObservableField titleField = (ObservableField) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                ObservableField subtitleField = (ObservableField) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void onClick(View view, int sourceId) {
        AnalyticsViewModel analyticsViewModel;
        if (sourceId != 1) {
            // button, wired to id 2, logs the check_cart action and emits on the retry signal.
            if (sourceId == 2 && (analyticsViewModel = this.settingModel) != null) {
                analyticsViewModel.getFirebaseAnalyticsManager().logUaEvent("store_inventory", "click_pickup_store_confirmation", "check_cart", null, null);
                analyticsViewModel.getRetrySignal().onNext(core.Signal.INSTANCE);
            }
        } else {
            // button2, wired to id 1, logs change_store and then emits on the load signal first
            // and the refresh signal second.
            analyticsViewModel = this.settingModel;
            if ((analyticsViewModel != null)) {
                analyticsViewModel.getFirebaseAnalyticsManager().logUaEvent("store_inventory", "click_pickup_store_confirmation", "change_store", null, null);
                analyticsViewModel.getLoadSignal().onNext(core.Signal.INSTANCE);
                analyticsViewModel.getRefreshSignal().onNext(core.Signal.INSTANCE);
            }
        }
    }

    @Override
    public final void setSettingModel(AnalyticsViewModel analyticsViewModel) {
        this.settingModel = analyticsViewModel;
        synchronized (this) {
            // Bit 4 makes the next rebind read title and subtitle from the new model and move the
            // registrations to them.
            this.dirtyFlags |= 4L;
        }
        // Notifies property-change callbacks, passing 74 as the property id.
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String format;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = null;
        AnalyticsViewModel analyticsViewModel = this.settingModel;
        // Mask 15 covers every bit, so any change rebuilds the whole message. For example, a
        // subtitle change sets bit 2, and 2 & 15 = 2, so both fields are re-read and
        // re-registered.
        if ((dirtyFlags & 15L) != 0) {
            ObservableField titleField;
            ObservableField subtitleField;
            if (analyticsViewModel != null) {
                titleField = analyticsViewModel.getTitle();
                subtitleField = analyticsViewModel.getSubtitle();
            } else {
                subtitleField = null;
                titleField = null;
            }
            // Registering null when the model is absent drops any previous subscription.
            updateRegistration(0, titleField);
            updateRegistration(1, subtitleField);
            String title = titleField != null ? (String) titleField.get() : null;
            if (subtitleField != null) {
                str = (String) subtitleField.get();
            }
            // The message joins both formatted texts.
            format = textView.getResources().getString(com.norvovel.R.string.text_store_inventory_purchase_switch_cart_message_02, title);
            str = kotlin.jvm.internal.Intrinsics.stringPlus(textView.getResources().getString(com.norvovel.R.string.text_store_inventory_purchase_switch_cart_message_01, str), format);
        }
        if ((dirtyFlags & 15L) != 0) {
            TextViewBindingAdapter.setText(textView, str);
        }
        // Only bit 8 reattaches the listeners, so a data change leaves them in place.
        if ((dirtyFlags & 8L) != 0) {
            button.setOnClickListener(cartClickListener);
            button2.setOnClickListener(pickupClickListener);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Ids title and annotation fill slots 4 and 5 of the six-slot array.
        sparseIntArray.put(R.id.title, 4);
        sparseIntArray.put(com.norvovel.R.id.annotation, 5);
    }
}
