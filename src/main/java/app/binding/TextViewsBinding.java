/*
 * Abstract base binding that holds three text views and observes no fields, with a static inflate
 * that builds a binding for the dialog_feedback layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewsBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    public TextViewsBinding(Object bindingComponent, View root_, TextView firstText,
                           TextView secondText, TextView thirdText) {
        // Zero observed-field slots, since no subclass value is tracked for changes.
        super(bindingComponent, root_, NO_ID);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * The null parent and false attach flag leave the root detached, so the caller must add
     * getRoot() to a dialog or container itself.
     */
    public static TextViewsBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(
                inflater, com.norvovel.R.layout.dialog_feedback, null, false);
    }
}
