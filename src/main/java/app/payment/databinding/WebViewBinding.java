/*
 * Abstract binding base for the registration web screen: an app bar, a toolbar, a web view, an
 * included binding typed FlagBinding and the view model variable. The constructor reserves five
 * observable listener slots, which the concrete class fills with the view model's observables.
 * setViewModel() is abstract, and inflate() builds the binding for the registration web layout.
 */
package app.payment.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.payment.dpay.DpayRegistrationViewModel;

public abstract class WebViewBinding extends ViewDataBinding {

  /**
   * Assigned by setViewModel() in the concrete class before it flags the change.
   */
  public DpayRegistrationViewModel viewModel;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FlagBinding contentView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  public WebViewBinding(Object _bindingComponent, View _root,
      AppBarLayout appBar, FlagBinding contentView, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, 5);
    this.appBar = appBar;
    this.contentView = contentView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setViewModel(DpayRegistrationViewModel viewModel);

  /** Inflates lib_payment_fragment_dpay_registration_web into its mapped binding. */
  public static WebViewBinding inflate(
      android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(
        inflater, com.norvovel.R.layout.lib_payment_fragment_dpay_registration_web, root, attachToRoot);
  }
}
