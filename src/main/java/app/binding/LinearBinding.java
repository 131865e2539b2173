/*
 * Abstract data binding that only exposes the root LinearLayout of its layout and reserves no
 * observable slots with the base class.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;

    public LinearBinding(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, 0);
        this.linearLayout = linearLayout;
    }
}
