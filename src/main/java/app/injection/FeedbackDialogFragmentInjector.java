/*
 * Sets a FeedbackDialogFragment's view model factory from the app component, and that is the only
 * field this injector fills. The cast rejects any other type.
 */
package app.injection;

import app.uri.AppComponent;

import app.web.FeedbackDialogFragment;

import dagger.android.AndroidInjector;

public final class FeedbackDialogFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public FeedbackDialogFragmentInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object module) {
    FeedbackDialogFragment instance = (FeedbackDialogFragment) module;
    instance.viewModelFactory = AppComponent.createViewModelFactory(component);
  }
}
