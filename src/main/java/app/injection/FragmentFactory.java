/*
 * Returns a new IqChatSettingFragmentInjectorFactory on every get call. It is wired to the
 * deep-link activity subcomponent and its application component, so the factory shares that
 * subcomponent's scope.
 */
package app.injection;

import provider.InstanceProvider;

public final class FragmentFactory implements InstanceProvider<Object> {
  public final DeepLinkActivitySubcomponentImpl fragmentComponent;

  public FragmentFactory(DeepLinkActivitySubcomponentImpl deepLinkActivitySubcomponent) {
    this.fragmentComponent = deepLinkActivitySubcomponent;
  }

  @Override
  public final Object get() {
    return new IqChatSettingFragmentInjectorFactory(fragmentComponent.appComponent, fragmentComponent.self);
  }
}
