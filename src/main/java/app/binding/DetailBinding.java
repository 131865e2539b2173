/*
 * Base for a layout binding that exposes four text views and two image views. A generated subclass
 * supplies these from the inflated layout and does the actual binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBinding extends ViewDataBinding
{
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final TextView fourthTextView;
    
    /**
     * Passes zero to the base as the count of observable local fields, so the base tracks no
     * observable fields for this layout and only stores the six views handed in.
     */
    public DetailBinding(final Object o, final View view, final TextView firstTextView, final TextView secondTextView, final TextView thirdTextView, final ImageView firstImageView, final ImageView secondImageView, final TextView fourthTextView) {
        super(o, view, 0);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.fourthTextView = fourthTextView;
    }
}
