package provider;

import javax.inject.Provider;

/**
 * The injector-factory providers of the injection package (CheckoutFactory, FragmentFactory, ...):
 * a javax.inject Provider, so the injector maps take them as one.
 */
public interface InstanceProvider<T> extends Provider<T> {
}
