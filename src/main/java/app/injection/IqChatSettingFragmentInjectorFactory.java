/*
 * Creates the injector for an IqChatSettingFragment in the deep link activity scope. create casts
 * the fragment and checks it is not null, then returns an IqChatSettingFragmentMembersInjector
 * holding the app component and the deep link subcomponent.
 */
package app.injection;

import app.uri.AppComponent;

import app.preferences.ui.IqChatSettingFragment;
import dagger.android.AndroidInjector;

public final class IqChatSettingFragmentInjectorFactory implements AndroidInjector.Factory {

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public final AppComponent component;

  public IqChatSettingFragmentInjectorFactory(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {

    this.component = component;
    this.deepLinkComponent = deepLinkComponent;

  }

  @Override
  public AndroidInjector<?> create(Object androidObject) {

    IqChatSettingFragment fragment = (IqChatSettingFragment) androidObject;

    // A null fragment throws NullPointerException here.
    fragment.getClass();


    return new IqChatSettingFragmentMembersInjector(component, deepLinkComponent);

  }
}
