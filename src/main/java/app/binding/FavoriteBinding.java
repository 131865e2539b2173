/*
 * Abstract data binding that gives typed access to a text view, a ConstraintLayout and a
 * FavoriteButton from its layout; it has no model fields and reserves no observable slots with the
 * base class.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorritor.ja.catalogue.view.widget.FavoriteButton;

public abstract class FavoriteBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final FavoriteButton favoriteButton;

    public FavoriteBinding(Object obj, View view, TextView textView, ConstraintLayout constraintLayout, FavoriteButton favoriteButton) {
        super(obj, view, 0);
        this.textView = textView;
        this.constraintLayout = constraintLayout;
        this.favoriteButton = favoriteButton;
    }
}
