/*
 * Base binding for a web page screen with a title text, a toolbar and a WebView, whose view model
 * variable is set through an abstract setter; it also inflates the pay-web layout.
 */
package app.payment.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.dialog.WebViewModel;

public abstract class WebToolbarBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    // views    
    @NonNull
    public final TextView titleView;    
    @NonNull
    public final Toolbar toolbar;    
    @NonNull
    public final WebView webView;    
    // variables    
    public WebViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public WebToolbarBinding(Object _bindingComponent, View Root, TextView TitleView, Toolbar Toolbar, WebView WebView) {
        // Three observable-field slots are reserved for a subclass to watch.
        super(_bindingComponent, Root, 3);
        this.titleView = TitleView;        
        this.toolbar = Toolbar;        
        this.webView = WebView;
    }

    public abstract void 
    setViewModel(WebViewModel ViewModel);

    /** Inflates lib_payment_fragment_pay_web into its mapped binding. */
    public static WebToolbarBinding inflate(
            android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The container gives the root layout params; whether the view is also added to it depends
        // on attachToRoot.
        return androidx.databinding.DataBindingUtil.inflate(
                inflater, com.norvovel.R.layout.lib_payment_fragment_pay_web, root, attachToRoot);
    }
}
