/*
 * Abstract base holding three image views passed in by a subclass. FavoriteActionMenuBinding casts
 * its included slot to this type. It passes 0 local field ids to ViewDataBinding, so no observable
 * slots are reserved.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TripleImageViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    public TripleImageViewBinding(
            Object bindingComponent,
            View root,
            ImageView imageOne,
            ImageView imageTwo,
            ImageView imageThree
    ) {
        super(bindingComponent, root, 0);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
    }
}
