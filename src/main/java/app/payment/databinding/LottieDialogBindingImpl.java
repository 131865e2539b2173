/*
 * Setters store the page and view model, OR in their dirty bit and request a rebind.
 * executeBindings then clears the flags and re-registers the view model's two ObservableBooleans,
 * whose changes return through onFieldChange. It refreshes only the groups whose bits are set.
 * Taps on the two buttons are pushed into the view model's click subjects.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norvovel.R;

import app.dormetor.DefaultHolder;
import app.onboarding3.OnboardingPage;
import app.onboarding3.OnboardingViewModel;

/**
 * An onboarding page: its animation and text from the page, its buttons (shown on the last page
 * only) from the page's button texts and colours. The content shows once the view model's
 * contentVisible is set; the primary button is enabled by its buttonEnabled. Flag bits:
 * 1 contentVisible, 2 buttonEnabled, 4 page, 8 view model, 16 invalidate.
 */
public final class LottieDialogBindingImpl extends LottieDialogBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 16.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.animationView, 1);
        viewIds.put(R.id.contentContainer, 2);
        viewIds.put(R.id.primaryButton, 3);
        viewIds.put(R.id.titleView, 4);
        viewIds.put(R.id.messageView, 5);
    }

    public LottieDialogBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
        // The 6 is the array size: the root plus the five mapped views.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private LottieDialogBindingImpl(@NonNull View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LottieAnimationView) bindings[1], (FrameLayout) bindings[2],
                (AppCompatButton) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // The tag lets DataBindingUtil find this binding again from its root view.
        root.setTag(R.id.dataBinding, this);
        // The last page's buttons: the top one opens the terms, the bottom one goes on.
        this.primaryButton.setOnClickListener(v -> {
            // Reads the field at tap time so a later setUiState is used; before one is set the tap
            // is dropped.
            OnboardingViewModel uiState = this.uiState;
            if (uiState != null) uiState.getTermsButtonClicks().onNext(DefaultHolder.INSTANCE);
        });
        this.messageView.setOnClickListener(v -> {
            OnboardingViewModel uiState = this.uiState;
            if (uiState != null) uiState.getContinueClicks().onNext(DefaultHolder.INSTANCE);
        });
        // Called after the listeners are set so the first executeBindings runs every group.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: pending bits become 16 alone, which masks 29, 30 and 20
            // all contain.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void setAnimationConfig(OnboardingPage animationConfig) {
        this.animationConfig = animationConfig;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public final void setUiState(OnboardingViewModel uiState) {
        this.uiState = uiState;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (fieldId 0) on slots 0 or 1 counts; false tells the framework
        // no rebind is needed.
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) return false;
        synchronized (this) {
            // Slot 0 becomes bit 1 (contentVisible), slot 1 becomes bit 2 (buttonEnabled).
            this.dirtyFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change during binding sets fresh bits and
            // triggers another pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OnboardingPage page = this.animationConfig;
        OnboardingViewModel uiState = this.uiState;
        ObservableBoolean contentVisible = uiState != null ? uiState.getContentVisible() : null;
        ObservableBoolean buttonEnabled = uiState != null ? uiState.getButtonEnabled() : null;
        // 29 is 16+8+4+1. A lone setUiState leaves dirty at 8, and 8&29 is 8, so this group runs.
        // 8&20 is 0, so the page group is skipped.
        if ((dirty & 29L) != 0L) {
            // Moves slot 0's listener to the new ObservableBoolean, or drops it when the view
            // model is null.
            updateRegistration(0, contentVisible);
            // INVISIBLE keeps the container's layout space while hidden; a null view model hides
            // it.
            this.contentContainer.setVisibility(contentVisible != null && contentVisible.get() ? View.VISIBLE : View.INVISIBLE);
        }
        // 30 is 16+8+4+2, so a buttonEnabled change alone refreshes only this group.
        if ((dirty & 30L) != 0L) {
            updateRegistration(1, buttonEnabled);
            this.primaryButton.setEnabled(buttonEnabled != null && buttonEnabled.get());
        }
        // 20 is 16+4. When the page is null, the views keep the values of the last page bound.
        if ((dirty & 20L) != 0L && page != null) {
            this.animationView.setAnimation(page.getAnimation());
            this.titleView.setText(page.getDesc());
            // Computed once so both buttons share it; GONE removes them from layout on pages
            // before the last.
            int buttons = page.isLastPage() ? View.VISIBLE : View.GONE;
            this.primaryButton.setVisibility(buttons);
            this.primaryButton.setText(page.getButtonTopText());
            // Resolves the page's colour resource id against the button's context.
            this.primaryButton.setTextColor(getColorFromResource(this.primaryButton, page.getButtonTopTextColor()));
            this.primaryButton.setBackgroundColor(getColorFromResource(this.primaryButton, page.getButtonTopBackgroundColor()));
            this.messageView.setVisibility(buttons);
            this.messageView.setText(page.getButtonBottomText());
            this.messageView.setTextColor(getColorFromResource(this.messageView, page.getButtonBottomTextColor()));
            this.messageView.setBackgroundColor(getColorFromResource(this.messageView, page.getButtonBottomBackgroundColor()));
        }
    }
}
