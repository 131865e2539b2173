/*
 * Abstract binding for a layout with an action button, a title, a divider and a subtitle, plus
 * five layout variables. The variables are kept in public fields, and a concrete subclass
 * implements their setters. It tracks no observable fields of its own, as the zero passed to the
 * base constructor shows.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActionPanelBinding2 extends ViewDataBinding {

    public abstract void setSecondaryItem(app.settings.SettingsMenuItem secondaryItem);

    public abstract void setLabelText(java.lang.String labelText);

    public abstract void setEnabledFlag(java.lang.Boolean enabledFlag);

    public abstract void setVisibleFlag(java.lang.Boolean visibleFlag);

    public abstract void setPrimaryItem(app.settings.SettingsMenuViewModel primaryItem);


    @NonNull
    public final View actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitleText;

    public ActionPanelBinding2(Object _bindingComponent, View _root, View actionButton, TextView titleText, View divider, TextView subtitleText) {
        // Zero observable-field slots are reserved, so this layout registers no observable values
        // for change callbacks.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
    }

    public app.settings.SettingsMenuViewModel primaryItem;

    public app.settings.SettingsMenuItem secondaryItem;

    public java.lang.Boolean enabledFlag;

    public java.lang.Boolean visibleFlag;

    public java.lang.String labelText;
}
