/*
 * Holds the views shared by button-row layouts, namely two buttons, a divider and an icon, which
 * subclasses such as AddToCartBinding fill from their mapped view array.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends ViewDataBinding {

    @NonNull
    public final  Button firstButton;
    @NonNull
    public final  View divider;
    @NonNull
    public final  ImageView icon;
    @NonNull
    public final  Button secondButton;

    public ButtonsBinding(Object obj, View view, Button firstButton, View divider, ImageView icon, Button secondButton) {
        // Declares one observable local field, which AddToCartBinding addresses as local field 0.
        super(obj, view, 1);
        this.firstButton = firstButton;
        this.divider = divider;
        this.icon = icon;
        this.secondButton = secondButton;
    }
}
