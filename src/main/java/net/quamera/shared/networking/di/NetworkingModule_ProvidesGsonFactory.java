/*
 * Produces the Gson instance from the set of GsonTypeAdapter bindings. get() resolves the whole
 * set and hands it to NetworkingModule.INSTANCE.providesGson. Each call goes through the module
 * again, so a single shared Gson depends on how this binding is scoped.
 */
package net.quamera.shared.networking.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

public final class NetworkingModule_ProvidesGsonFactory implements Factory<Gson> {
  private final Provider<Set<GsonTypeAdapter>> typeAdaptersProvider;

  private NetworkingModule_ProvidesGsonFactory(
      Provider<Set<GsonTypeAdapter>> typeAdaptersProvider) {
    this.typeAdaptersProvider = typeAdaptersProvider;
  }

  @Override
  public Gson get() {
    return providesGson(typeAdaptersProvider.get());
  }

  public static NetworkingModule_ProvidesGsonFactory create(
      Provider<Set<GsonTypeAdapter>> typeAdaptersProvider) {
    return new NetworkingModule_ProvidesGsonFactory(typeAdaptersProvider);
  }

  public static Gson providesGson(Set<GsonTypeAdapter> typeAdapters) {
    // Whatever set the graph supplies, even an empty one, is passed on unchanged. A null Gson from
    // the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.providesGson(typeAdapters));
  }
}
