/*
 * Supplies CardRegistrationSubcomponent with a new TermsFragmentInjectorFactory on each get call,
 * built from that subcomponent's application component.
 */
package app.injection;

import provider.InstanceProvider;

public final class SessionFactory implements InstanceProvider<Object> {
  public final CardRegistrationSubcomponent subcomponent;

  public SessionFactory(CardRegistrationSubcomponent subcomponent) {
    this.subcomponent = subcomponent;
  }

  @Override
  public final Object get() {
    return new TermsFragmentInjectorFactory(subcomponent.appComponent, null);
  }
}
