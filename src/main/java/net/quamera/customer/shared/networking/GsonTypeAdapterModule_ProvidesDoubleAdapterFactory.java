/*
 * Supplies the double GsonTypeAdapter by calling providesDoubleAdapter on the
 * GsonTypeAdapterModule object. create always returns the same factory, and a null adapter from
 * the module raises a NullPointerException.
 */
package net.quamera.customer.shared.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.quamera.shared.networking.di.GsonTypeAdapter;

public final class GsonTypeAdapterModule_ProvidesDoubleAdapterFactory implements Factory<GsonTypeAdapter> {
  @Override
  public GsonTypeAdapter get() {
    return providesDoubleAdapter();
  }

  public static GsonTypeAdapterModule_ProvidesDoubleAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GsonTypeAdapter providesDoubleAdapter() {
    return Preconditions.checkNotNullFromProvides(GsonTypeAdapterModule.INSTANCE.providesDoubleAdapter());
  }

  /**
   * The shared factory is created by this holder's class initializer the first time create runs.
   */
  private static final class InstanceHolder {
    static final GsonTypeAdapterModule_ProvidesDoubleAdapterFactory INSTANCE = new GsonTypeAdapterModule_ProvidesDoubleAdapterFactory();
  }
}
