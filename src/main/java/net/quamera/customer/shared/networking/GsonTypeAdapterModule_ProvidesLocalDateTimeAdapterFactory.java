/*
 * Supplies the LocalDateTime GsonTypeAdapter from GsonTypeAdapterModule.INSTANCE. Each get call
 * asks the module again instead of caching, and checkNotNullFromProvides turns a null result into
 * a NullPointerException. create returns one shared, dependency-free factory.
 */
package net.quamera.customer.shared.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.quamera.shared.networking.di.GsonTypeAdapter;

public final class GsonTypeAdapterModule_ProvidesLocalDateTimeAdapterFactory implements Factory<GsonTypeAdapter> {
  @Override
  public GsonTypeAdapter get() {
    return providesLocalDateTimeAdapter();
  }

  public static GsonTypeAdapterModule_ProvidesLocalDateTimeAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GsonTypeAdapter providesLocalDateTimeAdapter() {
    return Preconditions.checkNotNullFromProvides(GsonTypeAdapterModule.INSTANCE.providesLocalDateTimeAdapter());
  }

  /**
   * The shared instance is built once through class initialization when create is first invoked.
   */
  private static final class InstanceHolder {
    static final GsonTypeAdapterModule_ProvidesLocalDateTimeAdapterFactory INSTANCE = new GsonTypeAdapterModule_ProvidesLocalDateTimeAdapterFactory();
  }
}
