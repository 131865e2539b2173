/*
 * Binds a payment card screen to a PaymentCardViewModel: a card, a container with a brightness
 * mask, and three included layouts for loading, QR and lock states. The static block declares the
 * includes and the id-mapped mask so mapBindings fills a seven-slot array, which the constructor
 * passes on before adopting the children as contained bindings. Field callbacks, setViewModel and
 * invalidateAll set bits in dirtyFlags. executeBindings takes them, reads three flags from the
 * model, sets elevation, visibility and click handling, hands the model to the children and runs
 * their bindings. invalidateAll and hasPendingBindings also reach the three children.
 */
package app.payment.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickListener;
import app.dormetor.DefaultHolder;
import app.paycard.PaymentCardViewModel;

public final class PaymentQrBinding
        extends CardBinding2
        implements ClickListener.ClickHandler {

    // listeners
    public final ClickListener secondClickListener;
    public final ClickListener firstClickListener;
    // dirtyFlags
    public long dirtyFlags = -1L;

    /**
     * Sized 7 to match the views array; setIncludes below places the three includes as children of
     * slot 1, the card.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray viewIdMap;
    static {
        String[] includeLayoutNames = {"lib_payment_loading", "lib_payment_qr_view", "lib_payment_lock"};
        // the three included layouts sit at binding indexes 3, 4 and 5
        includedLayouts.setIncludes(1, includeLayoutNames, new int[]{3, 4, 5}, new int[]{R.layout.lib_payment_loading, R.layout.lib_payment_qr_view, R.layout.lib_payment_lock});
        viewIdMap = new SparseIntArray();
        // Only the brightness mask is found by plain view id, at slot 6.
        viewIdMap.put(R.id.brightness_mask, 6);
    }

    /**
     * 7 sizes the views array as slots 0 to 6, and includedLayouts lets mapBindings create the
     * child bindings for slots 3 to 5.
     */
    public PaymentQrBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(
            root,
            bindingComponent,
            mapBindings(
                bindingComponent,
                root,
                7,
                includedLayouts,
                viewIdMap
            )
        );
    }

    private PaymentQrBinding(@NonNull View root, DataBindingComponent bindingComponent, Object[] views) {
        // Argument order must match the slot layout: 2 container, 6 brightness mask, 1 card, 0
        // root, then loading at 3, QR at 4, lock at 5.
        super(
            bindingComponent,
            root,
            (FrameLayout) views[2],
            (ImageView) views[6],
            (CardView) views[1],
            (ConstraintLayout) views[0],
            (PaymentLoadingViewBinding) views[3],
            (ProgressCardBinding) views[4],
            (LockedItemBinding) views[5]
        );

        this.container.setTag(null);
        this.card.setTag(null);
        this.layoutRoot.setTag(null);
        // setContainedBinding makes each child send its rebind requests through this binding, so
        // the children update inside this binding's passes.
        if (this.headerBinding != null) {
	        setContainedBinding(this.headerBinding);
        }
        if (this.footerBinding != null) {
	        setContainedBinding(this.footerBinding);
        }
        if (this.bodyBinding != null) {
	        setContainedBinding(this.bodyBinding);
        }

        root.setTag(R.id.dataBinding, this);

        // The ids return in onClick: executeBindings attaches 1 to the card and 2 to the
        // container.
        secondClickListener = new ClickListener(this, 2);
        firstClickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x200 is the full-rebind bit: every mask in executeBindings (0x2b8, 0x288, 0x290,
            // 0x2a0, 0x280, 0x200) includes it, so all steps run.
            dirtyFlags = 0x200L;
        }
        // The children are invalidated as well, so the next pass also re-applies everything inside
        // the included layouts.
        headerBinding.invalidateAll();
        bodyBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with unapplied changes makes this return true even when this binding's own bits
        // are clear.
        if (headerBinding.hasPendingBindings()) {
	        return true;
        }
        if (bodyBinding.hasPendingBindings()) {
	        return true;
        }
        if (footerBinding.hasPendingBindings()) {
	        return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        // fieldIds 0 to 2 are the child bindings and 3 to 5 the model's loading, QR and cards
        // flags registered in executeBindings; the handlers set bits 0x1, 0x2, 0x4, 0x8, 0x10 and
        // 0x20 in that order.
        switch (fieldId) {
            case 0 :
                return onChangeLoadingIncludeBinding((PaymentLoadingViewBinding) object, localFieldId);
            case 1 :
                return onChangeLockIncludeBinding((LockedItemBinding) object, localFieldId);
            case 2 :
                return onChangeQrIncludeBinding((ProgressCardBinding) object, localFieldId);
            case 3 :
                return onChangeModelIsLoadingVisible((ObservableBoolean) object, localFieldId);
            case 4 :
                return onChangeModelIsQrVisible((ObservableBoolean) object, localFieldId);
            case 5 :
                return onChangeModelIsCardsVisible((ObservableBoolean) object, localFieldId);
        }
        return false;
    }

    /**
     * Child bits 0x1 to 0x4 match none of the masks in executeBindings, so such a change only
     * leads to the children's own bindings running at the end of the pass.
     */
    private boolean onChangeLoadingIncludeBinding(PaymentLoadingViewBinding loadingBinding, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLockIncludeBinding(LockedItemBinding lockBinding, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQrIncludeBinding(ProgressCardBinding qrBinding, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 falls in the 0x288 mask, which recomputes both elevations.
     */
    private boolean onChangeModelIsLoadingVisible(ObservableBoolean modelIsLoadingVisible, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 falls in the 0x290 mask, which re-reads the QR flag and re-applies the card's click
     * handling.
     */
    private boolean onChangeModelIsQrVisible(ObservableBoolean modelIsQrVisible, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 falls in the 0x2a0 mask, which recomputes the container's visibility.
     */
    private boolean onChangeModelIsCardsVisible(ObservableBoolean modelIsCardsVisible, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(View view, int id) {
        {
            // Id 1 is the card's listener, and the checks run in this order: while the card list
            // is loading it emits a reload signal; otherwise, if the pay status is blocked, an
            // error signal; otherwise a show-loading signal. A null model makes it a no-op.
            if (id == 1) {
                final PaymentCardViewModel viewModel = this.viewModel;
                boolean viewModelNotNull6 = (viewModel != null);
                if (viewModelNotNull6) {
                    if(viewModel.isCardListLoading().get()) {
                        viewModel.getReloadSignal().onNext(core.Signal.INSTANCE);
                    } else if(viewModel.getPaymentDataManager().getPayStatus().isBlocked()) {
                        viewModel.getErrorSignal().onNext(core.Signal.INSTANCE);
                    } else {
                        viewModel.getShowLoadingSignal().onNext(core.Signal.INSTANCE);
                    }

                }
            }
            else if (id == 2) {
                // Id 2 is the container's listener; it forwards the current isRemoveLoading value
                // to getAccountChangedSuscribe.
                final PaymentCardViewModel viewModel = this.viewModel;
                boolean viewModelNotNull5 = (viewModel != null);
                if (viewModelNotNull5) {
                    Boolean isRemoveLoading = viewModel.isRemoveLoading().get();
                    viewModel.getAccountChangedSuscribe().onNext(isRemoveLoading);

                }
            }
        }
    }

    @Override
    public final void refreshLayout() {

    }

    @Override
    public final void refreshContent() {

    }

    @Override
    public final void setViewModel(PaymentCardViewModel viewModel) {
        // Bit 0x80 lies in 0x288, 0x290, 0x2a0 and 0x280, so a new model has all three flags
        // re-read and re-registered against it and is handed to the children.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Bits set while this pass runs survive for a later pass because the copy and reset happen
        // together under the lock.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentCardViewModel viewModel = this.viewModel;

        // These defaults only stand in when a value is not recomputed, and each setter below uses
        // the same mask as the computation that feeds it, so a default is never written to a view.
        float brightnessElevation = 0f;
        float cardElevation;
        boolean viewIsVisible4BooleanFalse;
        int cardsVisibility;

        if ((dirtyFlags & 0x2b8L) != 0) {
            // 0x288 combines the loading-visible bit with the model bit and the full-rebind bit.
            long loadingFlags = dirtyFlags & 0x288L;
            if (loadingFlags != 0) {
                ObservableBoolean modelIsLoadingVisible;
                if (viewModel != null) {
                    modelIsLoadingVisible = viewModel.isLoadingVisible();
                } else {
                    modelIsLoadingVisible = null;
                }
                // Registering slot 3 with the current field replaces the earlier listener; with no
                // model the slot is cleared and the flag reads false.
                updateRegistration(3, modelIsLoadingVisible);

                boolean isLoadingVisible;
                if (modelIsLoadingVisible != null) {
                    isLoadingVisible = modelIsLoadingVisible.get();
                } else {
                    isLoadingVisible = false;
                }

                // Records the elevation variant chosen: 0x800 and 0x2000 while loading, 0x400 and
                // 0x1000 otherwise; these bits are not tested later in this method.
                if (loadingFlags != 0) {
                    if (isLoadingVisible) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                // Example: while loading, the card gets lib_payment_card_elevation_high and the
                // container lib_payment_brightness_elevation_high; otherwise both get the low
                // dimensions.
                cardElevation = this.card.getResources()
                        .getDimension(isLoadingVisible ? R.dimen.lib_payment_card_elevation_high
                        : R.dimen.lib_payment_card_elevation_low);
                Resources resources;
                int dimenId;
                if (isLoadingVisible) {
                    resources = this.container.getResources();
                    dimenId = R.dimen.lib_payment_brightness_elevation_high;
                } else {
                    resources = this.container.getResources();
                    dimenId = R.dimen.lib_payment_brightness_elevation_low;
                }
                brightnessElevation = resources.getDimension(dimenId);
            } else {
                cardElevation = 0f;
            }
            if ((dirtyFlags & 0x290L) != 0) {
                ObservableBoolean modelIsQrVisible;
                if (viewModel != null) {
                    modelIsQrVisible = viewModel.isQrVisible();
                } else {
                    modelIsQrVisible = null;
                }
                // Slot 4 follows the model's QR flag; without a model the flag is false, which
                // leaves the card unclickable below.
                updateRegistration(4, modelIsQrVisible);

                if (modelIsQrVisible != null) {
                    viewIsVisible4BooleanFalse = modelIsQrVisible.get();
                } else {
                    viewIsVisible4BooleanFalse = false;
                }
            } else {
                viewIsVisible4BooleanFalse = false;
            }
            long cardsFlags = dirtyFlags & 0x2a0L;
            if (cardsFlags != 0) {
                ObservableBoolean modelIsCardsVisible;
                if (viewModel != null) {
                    modelIsCardsVisible = viewModel.isCardsVisible();
                } else {
                    modelIsCardsVisible = null;
                }
                updateRegistration(5, modelIsCardsVisible);

                boolean isCardsVisible;
                if (modelIsCardsVisible != null) {
                    isCardsVisible = modelIsCardsVisible.get();
                } else {
                    isCardsVisible = false;
                }

                if (cardsFlags != 0) {
                    // Sets 0x8000 or 0x4000 for the variant chosen; neither bit is read later in
                    // this method.
                    dirtyFlags |= isCardsVisible ? 0x8000L : 0x4000L;
                }
                // The container is hidden while cards are visible and shown otherwise; without a
                // model the flag reads false, so the container stays visible.
                if (isCardsVisible) {
                    cardsVisibility = View.GONE;
                } else {
                    cardsVisibility = View.VISIBLE;
                }
            } else {
                cardsVisibility = View.VISIBLE;
            }
        } else {
            cardElevation = 0f;
            viewIsVisible4BooleanFalse = false;
            cardsVisibility = View.VISIBLE;
        }

        // View.setElevation exists from API 21, so on older builds the computed elevations are
        // dropped.
        if ((dirtyFlags & 0x288L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.container.setElevation(brightnessElevation);
            this.card.setElevation(cardElevation);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Only invalidateAll sets 0x200, so the container's listener is attached on a full
            // rebind alone.
            this.container.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            this.container.setVisibility(cardsVisibility);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            // ViewBindingAdapter.setOnClick sets the listener and makes the card clickable only
            // while the QR flag is true.
            ViewBindingAdapter.setOnClick(this.card, this.firstClickListener, viewIsVisible4BooleanFalse);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // All three children receive the same model whenever the model bit or the full-rebind
            // bit is set.
            this.headerBinding.setViewModel(viewModel);
            this.footerBinding.setViewModel(viewModel);
            this.bodyBinding.setViewModel(viewModel);
        }
        // The children's bindings run last on every pass, after they have received the model
        // above.
        executeBindingsOn(headerBinding);
        executeBindingsOn(bodyBinding);
        executeBindingsOn(footerBinding);
    }

}
