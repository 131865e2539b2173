package app.injection;

public final class NetworkClientProvider implements np.a_2<Object> {

  public final NewWebLoginSubcomponent generator;

  public NetworkClientProvider(NewWebLoginSubcomponent generator) {

    this.generator = generator;

  }

  @Override
  public Object get() {

    // A new client is built on every get() call, so nothing is cached here and each caller gets
    // its own instance.
    return new NetworkClient(generator.appComponent, generator.self);

  }
}
