/*
 * Prepares activities that host Flutter screens and the fragments inside them. inject() sets the
 * view model factory and a navigator built from app component providers and the IO and main-thread
 * schedulers. It then takes the app's injector factory map, adds ReviewListFragment and
 * StoreModeFragment entries that lead to injectScreen, and wraps the map in a
 * DispatchingAndroidInjector. Fragments later dispatched through that injector receive new Flutter
 * entry point config data.
 */
package app.injection;

import app.uri.AppComponent;
import app.navigation.AppNavigator;
import com.dorritor.ja.catalogue.view.mobile.BaseActivity;
import com.dorritor.ja.catalogue.view.mobile.bopus.BopusActivity;
import com.dorritor.ja.catalogue.view.mobile.reviewlist.ReviewListActivity;
import com.dorritor.ja.catalogue.view.mobile.storemode.StoreModeFlutterActivity;
import dagger.android.AndroidInjector;
import com.dorritor.ja.catalogue.view.mobile.reviewlist.ReviewListFragment;
import com.dorritor.ja.catalogue.view.mobile.storemode.StoreModeFragment;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import flutter.config.FlutterEntryPointConfigData;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;

/**
 * Injects the activities that host one Flutter screen each (BopusActivity, ReviewListActivity,
 * StoreModeFlutterActivity): BaseActivity's view model factory and navigator, and the app-wide
 * injector their fragments go through.
 */
public final class FlutterHostActivityInjector implements AndroidInjector<Object> {
  public final AppComponent appComponent;

  public FlutterHostActivityInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object instance) {
    // Any instance that is not a BaseActivity fails this cast before anything is set.
    BaseActivity activity = (BaseActivity) instance;
    activity.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    activity.navigator = new AppNavigator(activity, AppComponent.urls(appComponent),
        appComponent.commonPreferencesProvider.get(), appComponent.regionPreferencesProvider.get(),
        appComponent.featureFlagsConfigurationProvider.get(), appComponent.paymentDataManagerProvider.get(),
        appComponent.storeSelectionStorageProvider.get(), appComponent.remoteConfigRemoteProvider.get(),
        appComponent.abTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(),
        MainThreadSchedulerProvider.mainThreadScheduler());
    // The app's injector, and the Flutter screen each of them hosts: its engine's config data.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = appComponent.activityInjectorFactories();
    // The factory ignores the instance it is given and always returns injectScreen as the
    // injector, so the fragment's type is only checked inside injectScreen.
    Provider<AndroidInjector.Factory<?>> screen = () -> (AndroidInjector.Factory<Object>) fragment -> this::injectScreen;
    // Both fragment classes share one provider. A fragment of any other class is not sent to
    // injectScreen by these entries.
    factories.put(ReviewListFragment.class, screen);
    factories.put(StoreModeFragment.class, screen);
    // The second map holds factories keyed by class-name strings. It is empty here, so lookups go
    // by class alone.
    DispatchingAndroidInjector<Object> injector =
        DispatchingAndroidInjector_Factory.newInstance(factories, Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    // Only these three activity types receive the dispatching injector. Any other BaseActivity
    // keeps the factory and navigator but no androidInjector.
    if (instance instanceof BopusActivity) {
      ((BopusActivity) instance).androidInjector = injector;
    } else if (instance instanceof ReviewListActivity) {
      ((ReviewListActivity) instance).androidInjector = injector;
    } else if (instance instanceof StoreModeFlutterActivity) {
      ((StoreModeFlutterActivity) instance).androidInjector = injector;
    }
  }

  /**
   * Precondition: only ReviewListFragment or StoreModeFragment arrive here, because anything that
   * is not a ReviewListFragment is cast to StoreModeFragment. Each call builds new config data for
   * the fragment it receives.
   */
  private void injectScreen(Object fragment) {
    FlutterEntryPointConfigData configData = AppComponent.createPiHelper(appComponent);
    if (fragment instanceof ReviewListFragment) {
      ((ReviewListFragment) fragment).configData = configData;
    } else {
      ((StoreModeFragment) fragment).configData = configData;
    }
  }
}
