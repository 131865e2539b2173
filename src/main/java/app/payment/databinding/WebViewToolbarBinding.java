/*
 * Abstract binding for a layout with a Toolbar and a WebView, where subclasses show the URL passed
 * to setUrl. inflate returns the generated subclass for fragment_credit_card_migration.
 */
package app.payment.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewToolbarBinding extends ViewDataBinding {
  public static final int ZERO_VALUE = 0;

  public String url;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  public WebViewToolbarBinding(Object bindingComponent, View root, Toolbar toolbar, WebView webView) {
    // No observable-field slots; the URL is bound from the plain url field.
    super(bindingComponent, root, 0);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setUrl(String p1);

  @NonNull
  public static WebViewToolbarBinding inflate(
      android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(
        inflater, com.norvovel.R.layout.fragment_credit_card_migration, root, attachToRoot);
  }

  public abstract void clearContent();
}
