/*
 * Abstract binding for a radio-option row with a container, a radio button, a label and a divider.
 * It takes four variables through setters that a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.settings.IqChatSettingItem;
import app.settings.IqChatSettingViewModel;

public abstract class RadioOptionBinding extends ViewDataBinding {

    public abstract void setSecondaryItem(IqChatSettingItem secondaryItem);

    public abstract void setFirstFlag(Boolean firstFlag);

    public abstract void setSecondFlag(Boolean secondFlag);

    public abstract void setPrimaryItem(IqChatSettingViewModel primaryItem);


    @NonNull
    public final View container;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final View divider;

    /**
     * The parameter order differs from the field order: divider comes before radioButton and the
     * binding component comes last. Callers must pass arguments in this order.
     */
    public RadioOptionBinding(View _root, View container, View divider, RadioButton radioButton, TextView labelText, Object _bindingComponent) {
        // No observable slots are reserved.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.radioButton = radioButton;
        this.labelText = labelText;
        this.divider = divider;
    }

    public IqChatSettingViewModel primaryItem;

    public IqChatSettingItem secondaryItem;

    public Boolean firstFlag;

    public Boolean secondFlag;
}
