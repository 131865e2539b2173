package app.injection;

import app.uri.AppComponent;
import app.navigation.AppNavigator;
import com.dorritor.ja.catalogue.view.mobile.BaseActivity;
import com.dorritor.ja.catalogue.view.mobile.bopus.BopusActivity;
import com.dorritor.ja.catalogue.view.mobile.reviewlist.ReviewListActivity;
import com.dorritor.ja.catalogue.view.mobile.storemode.StoreModeFlutterActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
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
    BaseActivity activity = (BaseActivity) instance;
    activity.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    activity.navigator = new AppNavigator(activity, AppComponent.urls(appComponent),
        appComponent.commonPreferencesProvider.get(), appComponent.regionPreferencesProvider.get(),
        appComponent.featureFlagsConfigurationProvider.get(), appComponent.paymentDataManagerProvider.get(),
        appComponent.storeSelectionStorageProvider.get(), appComponent.remoteConfigRemoteProvider.get(),
        appComponent.abTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(),
        MainThreadSchedulerProvider.mainThreadScheduler());
    DispatchingAndroidInjector<Object> injector = appComponent.dispatchingAndroidInjector();
    if (instance instanceof BopusActivity) {
      ((BopusActivity) instance).androidInjector = injector;
    } else if (instance instanceof ReviewListActivity) {
      ((ReviewListActivity) instance).androidInjector = injector;
    } else if (instance instanceof StoreModeFlutterActivity) {
      ((StoreModeFlutterActivity) instance).androidInjector = injector;
    }
  }
}
