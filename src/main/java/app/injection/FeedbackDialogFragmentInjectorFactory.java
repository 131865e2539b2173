/*
 * Creates a FeedbackDialogFragmentInjector for each feedback dialog fragment.
 */
package app.injection;

import app.uri.AppComponent;

import app.web.FeedbackDialogFragment;

import dagger.android.AndroidInjector;

public final class FeedbackDialogFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  /**
   * The home activity component argument is not kept; the injector needs only the app component.
   */
  public FeedbackDialogFragmentInjectorFactory(AppComponent component, HomeActivityComponent homeActivityComponent) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    ((FeedbackDialogFragment) instance).getClass();
    return new FeedbackDialogFragmentInjector(component);
  }
}
