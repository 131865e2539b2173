/*
 * Declares the abstract binding for a panel layout: badge and icon images, price, title and
 * subtitle texts, a progress bar, an action button, the root ConstraintLayout and a nested
 * BaseBinding2. A concrete subclass passes every view to the constructor and implements the three
 * setters. The model and the two Integer values sit in public mutable fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.config.UpdateViewModel;

public abstract class ActionPanelBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button actionButton;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BaseBinding2 contentBinding;
    /**
     * Public, mutable and without a default, so these three fields stay null until something
     * assigns them.
     */
    public UpdateViewModel viewModel;
    public Integer maxValue;
    public Integer minValue;

    public ActionPanelBinding(Object local, View root, ImageView badgeViewFlag, TextView priceViewFlag, BaseBinding2 contentBindingFlag, ConstraintLayout rootLayoutFlag, ProgressBar progressBarFlag, TextView titleViewFlag, TextView subtitleViewFlag, Button actionButtonFlag, ImageView iconViewFlag) {
        // Reserves five local observer slots, so a subclass can register observables under indexes
        // 0 to 4 through updateRegistration.
        super(local, root, 5);
        this.badgeView = badgeViewFlag;
        this.priceView = priceViewFlag;
        this.contentBinding = contentBindingFlag;
        this.rootLayout = rootLayoutFlag;
        this.subtitleView = subtitleViewFlag;
        this.iconView = iconViewFlag;
        this.progressBar = progressBarFlag;
        this.titleView = titleViewFlag;
        this.actionButton = actionButtonFlag;
    }

    public abstract void setMinValue(Integer value);

    public abstract void setMaxValue(Integer value);

    public abstract void setViewModel(UpdateViewModel viewModel);
}
