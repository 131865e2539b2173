/*
 * Creates a DeepLinkActivitySubcomponentImpl for each DeepLinkActivity, passing both the app
 * component and the activity.
 */
package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.view.mobile.deeplink.DeepLinkActivity;

import dagger.android.AndroidInjector;

public final class DeepLinkActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public DeepLinkActivityInjectorFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    DeepLinkActivity activity = (DeepLinkActivity) instance;
    // Throws NullPointerException on a null activity, so the constructor below is not reached with
    // null.
    activity.getClass();
    return new DeepLinkActivitySubcomponentImpl(this.component, activity);
  }
}
