/*
 * Base binding for a row with an icon and a label. It holds the enabled, label and icon variables
 * that subclass setters fill, and inflates the card-option cell layout into a binding.
 */
package app.payment.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding allows setting an icon, label and 'enabled'-state.
 */
public abstract class IconLabelBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    // views    
    @NonNull
    public final ImageView iconView;    
    @NonNull
    public final TextView labelView;    
    // variables    
    public boolean enabled;    
    /**
     * Public, but assigning it directly skips the dirty bit that setLabel() in
     * IconLabelItemBinding sets, so the label view would not update.
     */
    public String label;    
    public Drawable icon;

    static {
        DEFAULT_VALUE = 0;
    }

    public IconLabelBinding(View Root, ImageView IconView, TextView LabelView, Object _bindingComponent) {
        super(_bindingComponent, Root, 0);
        this.iconView = IconView;        
        this.labelView = LabelView;
    }

    public abstract void 
    setIcon(Drawable Icon);
    public abstract void 
    setLabel(String Label);
    public abstract void 
    setEnabled(boolean Enabled);

    /** Inflates lib_payment_cell_card_option into its mapped binding. */
    public static IconLabelBinding inflate(
            android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Root supplies layout params either way; the view is added to it only when attachToRoot
        // is true.
        return androidx.databinding.DataBindingUtil.inflate(
                inflater, com.norvovel.R.layout.lib_payment_cell_card_option, root, attachToRoot);
    }

    /**
     * Returns the stored variable, not the label view's enabled state, which catches up only on
     * the next executeBindings().
     */
    public boolean isEnabled() {
        return enabled;
    }
}
