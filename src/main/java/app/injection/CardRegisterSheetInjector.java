/*
 * Sets only a CardRegisterSheet's view model factory, from the app component, each time inject
 * runs.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment3.CardRegisterSheet;
import dagger.android.AndroidInjector;

public final class CardRegisterSheetInjector implements AndroidInjector {
  public final AppComponent component;

  public CardRegisterSheetInjector(AppComponent component) {
    this.component = component;
  }

  /**
   * Any instance that is not a CardRegisterSheet throws on the cast.
   */
  @Override
  public final void inject(Object injectedInstance) {
    ((CardRegisterSheet) injectedInstance).viewModelFactory =
        AppComponent.createViewModelFactory(component);
  }
}
