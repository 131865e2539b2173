/*
 * Base binding for an onboarding content layout: an animation view, a content container, a primary
 * button, and title and message texts. An onboarding page and a view model serve as variables, set
 * through abstract setters. It also inflates its layout through the data binding library.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.onboarding3.OnboardingPage;
import app.onboarding3.OnboardingViewModel;

public abstract class LottieDialogBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    // views    
    @NonNull
    public final LottieAnimationView animationView;    
    @NonNull
    public final FrameLayout contentContainer;    
    @NonNull
    public final AppCompatButton primaryButton;    
    @NonNull
    public final AppCompatTextView titleView;    
    @NonNull
    public final AppCompatTextView messageView;    
    // variables    
    public OnboardingPage animationConfig;    
    public OnboardingViewModel uiState;

    static {
        DEFAULT_VALUE = 0;
    }

    public LottieDialogBinding(Object _bindingComponent, View Root, LottieAnimationView AnimationView, FrameLayout ContentContainer, AppCompatButton PrimaryButton, AppCompatTextView TitleView, AppCompatTextView MessageView) {
        // Three observable-field slots are reserved, so a subclass can watch observables of its
        // variables and rebind when they change.
        super(_bindingComponent, Root, 3);
        this.animationView = AnimationView;        
        this.contentContainer = ContentContainer;        
        this.primaryButton = PrimaryButton;        
        this.titleView = TitleView;        
        this.messageView = MessageView;
    }

    public abstract void 
    setAnimationConfig(OnboardingPage AnimationConfig);
    public abstract void 
    setUiState(OnboardingViewModel UiState);

    /** Inflates lib_payment_fragment_onboarding_content into its mapped binding. */
    public static LottieDialogBinding inflate(
            android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false gives the root view layout params from the
        // container without adding it, for callers that add the view themselves.
        return androidx.databinding.DataBindingUtil.inflate(
                inflater, com.norvovel.R.layout.lib_payment_fragment_onboarding_content, root, attachToRoot);
    }
}
