/*
 * Declares the abstract binding for a toolbar layout with an icon, a close image, body and footer
 * layouts, the Toolbar itself and a nested IconOverlayBinding header. A concrete subclass supplies
 * the views and implements setModel(); the navigation model sits in a public field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.consent2.GlobalNavViewModel;

public abstract class ToolbarBinding3 extends ViewDataBinding {
    @NonNull
    public final IconOverlayBinding headerBinding;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final Toolbar toolbar;
    /**
     * Public, mutable and null until assigned; a subclass's setModel() implementation decides how
     * it is filled.
     */
    public GlobalNavViewModel model;

    public ToolbarBinding3(Object local, View root, ImageView iconViewFlag, IconOverlayBinding headerBindingFlag, ImageView closeViewFlag, LinearLayout bodyLayoutFlag, LinearLayout footerLayoutFlag, Toolbar toolbarFlag) {
        // One local observer slot is reserved, so a subclass can register a single observable at
        // index 0.
        super(local, root, 1);
        this.headerBinding = headerBindingFlag;
        this.iconView = iconViewFlag;
        this.bodyLayout = bodyLayoutFlag;
        this.closeView = closeViewFlag;
        this.footerLayout = footerLayoutFlag;
        this.toolbar = toolbarFlag;
    }

    public abstract void setModel(GlobalNavViewModel value);
}
