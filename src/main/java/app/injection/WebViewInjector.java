/*
 * Injects a TermsFragment with a payment callback, a view-model factory and a cookie manager, all
 * taken from the application component.
 */
package app.injection;

import app.uri.AppComponent;

import dagger.android.AndroidInjector;
import app.dialog.TermsFragment;

public final class WebViewInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public WebViewInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object instance) {
    // The cast throws ClassCastException for other types; a null instance fails with
    // NullPointerException on the first field write.
    TermsFragment fragment = (TermsFragment) instance;
    fragment.paymentCallback = appComponent.paymentCallbackProvider.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    fragment.cookieManager = appComponent.cookieManagerProvider.get();
  }
}
