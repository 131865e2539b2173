/*
 * Keeps the views of one catalogue cell as final fields for a generated binding subclass. That
 * subclass finds them in its layout and hands them to this constructor once; nothing here reads or
 * changes them afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a catalogue item cell: icon, title, subtitle and badge texts, two buttons and the two
 * containers whose spacing follows the compact flag. No observable fields are declared.
 */
public abstract class CatalogueItemBinding extends ViewDataBinding {
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout topContainer;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final LinearLayout paddedContainer;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView badgeText;

    /**
     * Arguments are positional and several share a type. Swapping primaryButton and
     * secondaryButton, or any two of the TextViews, still compiles but stores each view under the
     * other's field.
     */
    public CatalogueItemBinding(Object bindingComponent, View root, Button primaryButton, TextView titleText,
            ImageView iconImage, LinearLayout topContainer, Button secondaryButton, LinearLayout paddedContainer,
            TextView subtitleText, TextView badgeText) {
        super(bindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.topContainer = topContainer;
        this.secondaryButton = secondaryButton;
        this.paddedContainer = paddedContainer;
        this.subtitleText = subtitleText;
        this.badgeText = badgeText;
    }
}
