/*
 * Joins a toolbar with two nested bindings, a header and a footer section, under one
 * SmsAuthViewModel. The constructor keeps the nested bindings as final fields and reserves four
 * observable slots, and setViewModel is abstract so the concrete class decides what a new model
 * marks dirty.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.onboarding3.SmsAuthViewModel;

public abstract class AbstractToolbarBinding extends ViewDataBinding {

    public static final int defaultId = 0;

    @NonNull
    public final SmsCodeBaseBinding headerSection;

    @NonNull
    public final ToolbarFooterBinding footerSection;

    @NonNull
    public final Toolbar toolbar;

    public SmsAuthViewModel viewModel;

    public AbstractToolbarBinding(
        Object binding,
        View view,
        SmsCodeBaseBinding headerSection,
        ToolbarFooterBinding footerSection,
        Toolbar toolbar
    ) {
        super(binding, view, 4);


        this.headerSection = headerSection;


        this.footerSection = footerSection;


        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SmsAuthViewModel viewModel);


}
