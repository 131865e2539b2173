/*
 * Abstract base for the consent dialog binding: it holds the non-null button and a
 * ConsentViewModel that click handlers read, and leaves setViewModel to subclasses so they can
 * mark their own dirty bits.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.entitymap.ConsentViewModel;

public abstract class DialogButtonBinding extends ViewDataBinding {
    
    public static final int INVALID_ID = 0;
    
    public ConsentViewModel viewModel;
    
    @NonNull
    public final Button button;
    
    public DialogButtonBinding(Object _bindingComponent, View _root, Button button) {
        super(_bindingComponent, _root, 0);
        this.button = button;
    }
    
    public abstract void setViewModel(ConsentViewModel viewModel);
}
