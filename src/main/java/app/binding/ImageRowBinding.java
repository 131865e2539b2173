/*
 * Base for a row binding that holds three image views, a label text view and a nested
 * TripleImageViewBinding exposed as ratingBar. A generated subclass supplies these and performs
 * the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView secondIconView;
    @NonNull
    public final TripleImageViewBinding ratingBar;
    @NonNull
    public final ImageView thirdIconView;
    @NonNull
    public final TextView labelView;
    
    public ImageRowBinding(final Object o, final View view, final ImageView iconView, final ImageView secondIconView, final TripleImageViewBinding ratingBar, final ImageView thirdIconView, final TextView labelView) {
        // Reserves two observable local-field slots in the base, so a subclass can watch up to two
        // observable values and have changes to them reported to onFieldChange.
        super(o, view, 2);
        this.iconView = iconView;
        this.secondIconView = secondIconView;
        this.ratingBar = ratingBar;
        this.thirdIconView = thirdIconView;
        this.labelView = labelView;
    }
}
