/*
 * Injects a CvvErrorDialogFragment, whose only dependency is a view-model factory from the
 * application component. Another type throws ClassCastException and null throws
 * NullPointerException.
 */
package app.injection;

import app.uri.AppComponent;

import app.cardpayment.CvvErrorDialogFragment;
import dagger.android.AndroidInjector;

public final class DialogInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public DialogInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object instance) {
    ((CvvErrorDialogFragment) instance).viewModelFactory = AppComponent.createViewModelFactory(appComponent);
  }
}
