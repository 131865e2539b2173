/*
 * Creates a new WebViewActivitySubcomponent for each activity instance, passing it both the app
 * component and that activity.
 */
package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity;

import dagger.android.AndroidInjector;

/**
 * Builds a WebViewActivitySubcomponent bound to the given activity.
 */
public final class WebViewActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public WebViewActivityInjectorFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    WebViewActivity activity = (WebViewActivity) instance;
    // getClass() throws NullPointerException on a null instance, so a null activity never reaches
    // the subcomponent.
    activity.getClass();
    return new WebViewActivitySubcomponent(this.component, activity);
  }
}
