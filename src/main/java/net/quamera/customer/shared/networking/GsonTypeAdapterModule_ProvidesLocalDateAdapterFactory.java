/*
 * Supplies the LocalDate GsonTypeAdapter. get and the static providesLocalDateAdapter both end at
 * GsonTypeAdapterModule.INSTANCE, whose result is rejected if null. No inputs are needed, so the
 * factory itself is a shared singleton.
 */
package net.quamera.customer.shared.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.quamera.shared.networking.di.GsonTypeAdapter;

public final class GsonTypeAdapterModule_ProvidesLocalDateAdapterFactory implements Factory<GsonTypeAdapter> {
  @Override
  public GsonTypeAdapter get() {
    return providesLocalDateAdapter();
  }

  public static GsonTypeAdapterModule_ProvidesLocalDateAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GsonTypeAdapter providesLocalDateAdapter() {
    return Preconditions.checkNotNullFromProvides(GsonTypeAdapterModule.INSTANCE.providesLocalDateAdapter());
  }

  /**
   * Lazy holder: the single factory exists only after create first loads this class.
   */
  private static final class InstanceHolder {
    static final GsonTypeAdapterModule_ProvidesLocalDateAdapterFactory INSTANCE = new GsonTypeAdapterModule_ProvidesLocalDateAdapterFactory();
  }
}
