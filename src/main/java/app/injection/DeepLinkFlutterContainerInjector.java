/*
 * Fills a FlutterContainerFragment opened under a DeepLinkActivity with its Flutter config data
 * and view model factory, both built from the app component on each inject() call.
 */
package app.injection;

import app.uri.AppComponent;

import app.flutter.container.FlutterContainerFragment;
import dagger.android.AndroidInjector;

/**
 * Injects a FlutterContainerFragment hosted by a DeepLinkActivity from the app component.
 */
public final class DeepLinkFlutterContainerInjector implements AndroidInjector {
  public final AppComponent component;

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public DeepLinkFlutterContainerInjector(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {
    this.component = component;
    this.deepLinkComponent = deepLinkComponent;
  }

  @Override
  public void inject(Object instance) {
    // A wrong type fails this cast before either field is set.
    FlutterContainerFragment fragment = (FlutterContainerFragment) instance;
    fragment.configData = AppComponent.createPiHelper(component);
    // singleContainerViewModel reads this factory, so the fragment must be injected before that
    // property is read.
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
  }
}
