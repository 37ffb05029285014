/*
 * Supplies the day GsonTypeAdapter from GsonTypeAdapterModule.INSTANCE. The factory has no
 * dependencies, so create returns one shared factory, and each get asks the module afresh and
 * null-checks its result.
 */
package net.quamera.customer.shared.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.quamera.shared.networking.di.GsonTypeAdapter;

public final class GsonTypeAdapterModule_ProvidesDayAdapterFactory implements Factory<GsonTypeAdapter> {
  @Override
  public GsonTypeAdapter get() {
    return providesDayAdapter();
  }

  public static GsonTypeAdapterModule_ProvidesDayAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GsonTypeAdapter providesDayAdapter() {
    return Preconditions.checkNotNullFromProvides(GsonTypeAdapterModule.INSTANCE.providesDayAdapter());
  }

  /**
   * Class initialization builds the shared factory once, on first use of create.
   */
  private static final class InstanceHolder {
    static final GsonTypeAdapterModule_ProvidesDayAdapterFactory INSTANCE = new GsonTypeAdapterModule_ProvidesDayAdapterFactory();
  }
}
