/*
 * Base binding for a form layout with a checkbox, submit and cancel buttons, a scroll view, a
 * container and a footer, plus a CouponAnalyticsViewModel slot. Subclasses implement setViewModel,
 * so they decide how the model reaches these views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.consent2.CouponAnalyticsViewModel;

public abstract class ProductDetailBinding2 extends ViewDataBinding {

    public static final int ROOT_INDEX = 0;
    @androidx.annotation.NonNull
    public final CheckBox checkBox;
    @androidx.annotation.NonNull
    public final ConstraintLayout container;
    @androidx.annotation.NonNull
    public final Button submitButton;
    @androidx.annotation.NonNull
    public final NestedScrollView scrollView;
    @androidx.annotation.NonNull
    public final Button cancelButton;
    @androidx.annotation.NonNull
    public final ConstraintLayout footer;
    /**
     * Not observed: with zero local fields, assigning it schedules no rebind by itself.
     */
    public CouponAnalyticsViewModel viewModel;

    public ProductDetailBinding2(Object obj, View view, CheckBox checkBox, ConstraintLayout container, Button submitButton, NestedScrollView scrollView, Button cancelButton, ConstraintLayout footer) {
        super(obj, view, 0);
        this.checkBox = checkBox;
        this.container = container;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        this.cancelButton = cancelButton;
        this.footer = footer;
    }
    public abstract void setViewModel(final CouponAnalyticsViewModel viewModel);

}
