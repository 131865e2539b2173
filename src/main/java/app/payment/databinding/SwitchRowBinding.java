/*
 * Base binding for a row with a switch, a divider and a subtitle. It carries checked, loading,
 * expanded, click listener, title and thumb-icon variables. Subclasses implement the setters plus
 * onSwitchToggled() and refreshState(), and no observable fields are tracked.
 */
package app.payment.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

public abstract class SwitchRowBinding extends ViewDataBinding {

    // views    
    @NonNull
    public final SwitchCompat toggleSwitch;    
    @NonNull
    public final View divider;    
    @NonNull
    public final TextView subtitleView;    
    // variables    
    public boolean checked;    
    /**
     * These are plain public fields; of the variables, only checked, title and thumbIcon have
     * abstract setters here through which a subclass can mark views for rebinding.
     */
    public boolean loading;    
    public boolean expanded;    
    public View.OnClickListener clickListener;    
    public String title;    
    public Drawable thumbIcon;

    public SwitchRowBinding(Object _bindingComponent, View Root, SwitchCompat SwitchView, View Divider, TextView SubtitleView) {
        super(_bindingComponent, Root, 0);
        this.toggleSwitch = SwitchView;        
        this.divider = Divider;        
        this.subtitleView = SubtitleView;
    }

    public abstract void 
    setTitle(String Title);
    public abstract void 
    setThumbIcon(Drawable ThumbIcon);
    public abstract void 
    setClickHandler(ClickListener clickHandler);
    public abstract void 
    onSwitchToggled();
    public abstract void 
    setChecked(boolean Checked);
    public abstract void 
    refreshState();
}
