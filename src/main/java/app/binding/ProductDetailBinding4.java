/*
 * Abstract binding base for a web screen layout with a collapsing toolbar, a toolbar, a WebView
 * and two nested binding fields, reserving five observable registration slots. getViewModel()
 * returns the mDetail field, which stays null until something assigns it, while setViewModel() is
 * left to subclasses. The static inflate() hands inflation to DataBindingUtil, which returns the
 * binding registered for that layout.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.webview.WebViewModel;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ProductDetailBinding4 extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    public WebViewModel mDetail;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final BaseFabBinding iqChatLayout;
    @NonNull
    public final ProgressBinding footer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    static {
        INITIAL_VALUE = 0;
    }

    public ProductDetailBinding4(Object bindingComponent, View rootView, CollapsingToolbarLayout collapsingToolbar, BaseFabBinding iqChatLayout, ProgressBinding footer, Toolbar toolbar, WebView webView) {
        super(bindingComponent, rootView, 5);
        this.collapsingToolbar = collapsingToolbar;
        this.iqChatLayout = iqChatLayout;
        this.footer = footer;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setViewModel(WebViewModel detail);

    public WebViewModel getViewModel() {
        return mDetail;
    }

    /** Inflates fragment_web into its mapped binding. */
    public static ProductDetailBinding4 inflate(
            android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic return type is inferred from this method's declared type, so the layout must
        // map to a ProductDetailBinding4 subclass or the return fails with a ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(
                inflater, com.norvovel.R.layout.fragment_web, root, attachToRoot);
    }
}
