/*
 * Abstract binding with no observable-field slots that holds a nullable Boolean flag, set through
 * the abstract setFlag.
 */
package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FlagBinding extends ViewDataBinding {

    public Boolean mFlag;

    public FlagBinding(Object component, View rootView) {
        super(component, rootView, 0);
    }

    public abstract void setFlag(Boolean bool);
}
