/*
 * Supplies the LocalTime GsonTypeAdapter. The static providesLocalTimeAdapter forwards to
 * GsonTypeAdapterModule.INSTANCE and rejects a null result, while get simply delegates to it.
 * create shares a single factory because nothing needs injecting.
 */
package net.quamera.customer.shared.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.quamera.shared.networking.di.GsonTypeAdapter;

public final class GsonTypeAdapterModule_ProvidesLocalTimeAdapterFactory implements Factory<GsonTypeAdapter> {
  @Override
  public GsonTypeAdapter get() {
    return providesLocalTimeAdapter();
  }

  public static GsonTypeAdapterModule_ProvidesLocalTimeAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GsonTypeAdapter providesLocalTimeAdapter() {
    return Preconditions.checkNotNullFromProvides(GsonTypeAdapterModule.INSTANCE.providesLocalTimeAdapter());
  }

  /**
   * Construction of the singleton waits until create first triggers this class's initialization.
   */
  private static final class InstanceHolder {
    static final GsonTypeAdapterModule_ProvidesLocalTimeAdapterFactory INSTANCE = new GsonTypeAdapterModule_ProvidesLocalTimeAdapterFactory();
  }
}
