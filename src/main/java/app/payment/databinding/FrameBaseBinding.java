/*
 * Base binding holding a single FrameLayout, frameView, supplied by the subclass constructor; the
 * zero passed up means no observable fields are tracked.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {

    // views    
    @NonNull
    public final android.widget.FrameLayout frameView;    

    public FrameBaseBinding(Object _bindingComponent, View Root, android.widget.FrameLayout FrameView) {
        super(_bindingComponent, Root, 0);
        this.frameView = FrameView;
    }
}
