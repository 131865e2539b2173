/*
 * Base for a toolbar binding that holds the toolbar with its title, icon, subtitle and caption
 * views, plus three bindable values: favorite, action and state. A generated subclass implements
 * the setters that store these values and also executeDisplay. The base only keeps the views and
 * fields and tracks no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.network.LocationDialogType;
import app.network.NetworkUseCaseViewModel;

public abstract class ToolbarBinding extends ViewDataBinding
{
    public static final int LAYOUT_FLAG;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView captionView;
    /**
     * Boxed, so it may be null as well as true or false.
     */
    public Boolean favorite;
    public NetworkUseCaseViewModel action;
    public LocationDialogType state;
    
    static {
        LAYOUT_FLAG = 0;
    }
    
    public ToolbarBinding(final Object o, final View view, final Toolbar toolbar, final TextView titleView, final ImageView iconView, final TextView subtitleView, final TextView captionView) {
        super(o, view, 0);
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
    }
    
    public abstract void executeDisplay();
    
    public abstract void setFavorite(final Boolean p0);
    
    public abstract void setState(final LocationDialogType p0);
    
    public abstract void setAction(final NetworkUseCaseViewModel p0);
}
