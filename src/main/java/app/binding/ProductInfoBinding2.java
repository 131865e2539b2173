/*
 * Gives a data-binding subclass the layout's image and label views, plus public fields for a
 * title, a taste selection and an onboarding model that the subclass's setters can write.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.onboarding2.OnboardingViewModel2;
import app.onboarding2.businessmodels.FashionTasteSelection;

/**
 * Base holding the image and label plus three variables set through the abstract setters.
 */
public abstract class ProductInfoBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;
    public String title;
    public FashionTasteSelection category;
    public OnboardingViewModel2 product;

    public ProductInfoBinding2(Object bindingComponent, View rootView, ImageView image, TextView label) {
        // The count is the number of observable fields the binding can register. With 0 there are
        // none, so changes reach the views only through the setters.
        super(bindingComponent, rootView, 0);
        this.image = image;
        this.label = label;
    }

    public abstract void setTitle(String title);

    public abstract void setCategory(FashionTasteSelection category);

    public abstract void setProduct(OnboardingViewModel2 product);
}
