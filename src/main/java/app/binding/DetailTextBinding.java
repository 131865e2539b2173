/*
 * Abstract data binding over a single body text view, with two model fields, headerModel and
 * itemModel, that subclasses fill in through the two abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.onboarding2.OnboardingViewModel2;
import app.onboarding2.businessmodels.GenderSelection;

public abstract class DetailTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView bodyText;
    public OnboardingViewModel2 headerModel;
    public GenderSelection itemModel;

    public abstract void setItemModel(GenderSelection genderSelection);

    public abstract void setHeaderModel(OnboardingViewModel2 onboardingViewModel2);

    public DetailTextBinding(Object obj, View view, TextView bodyText) {
        // Passes zero local-field slots to the base class, so no observable is tracked here.
        super(obj, view, 0);
        this.bodyText = bodyText;
    }
}
