/*
 * Holds the six carousel views that subclasses such as CarouselListBinding pass in from their
 * mapped view array: both arrows, the indicator container, the progress bar, the inner layout and
 * the play icon.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CarouselBinding extends ViewDataBinding {

    @NonNull
    public final  ImageView prevArrow;
    @NonNull
    public final  ImageView nextArrow;
    @NonNull
    public final  LinearLayout indicatorContainer;
    @NonNull
    public final  ProgressBar progressBar;
    @NonNull
    public final  ConstraintLayout rootLayout;
    @NonNull
    public final  ImageView playIcon;

    public CarouselBinding(Object obj, View view, ImageView prevArrow, ImageView nextArrow, LinearLayout indicatorContainer, ProgressBar progressBar, ConstraintLayout rootLayout, ImageView playIcon) {
        // Reserves three observable local fields, which match ids 0, 1 and 2 in
        // CarouselListBinding.onFieldChange.
        super(obj, view, 3);
        this.prevArrow = prevArrow;
        this.nextArrow = nextArrow;
        this.indicatorContainer = indicatorContainer;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.playIcon = playIcon;
    }
}
