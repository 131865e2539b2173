/*
 * Abstract binding for the view_flag layout, whose only view is a text view, with a static helper
 * that inflates it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {


    @NonNull
    public final TextView flagTextLayout;

    public TextOnlyBinding(Object _bindingComponent, View
            _root, TextView flagTextLayout) {
        super(_bindingComponent, _root, 0);
        this.flagTextLayout = flagTextLayout;
    }

    public static TextOnlyBinding inflate(
            android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates view_flag and returns its generated binding; when attachToRoot
        // is true, the inflated view is added to root.
        return androidx.databinding.DataBindingUtil.inflate(
                inflater, com.norvovel.R.layout.view_flag, root, attachToRoot);
    }

    public static final int noFlags = 0;


}
