/*
 * Supplies SortViewModel's key-set flag as a Boolean by delegating to KeyModule.provide(), through
 * one shared instance.
 */
package net.quamera.customer.features.explore.impl.sort.ui;

import dagger.internal.Factory;

public final class SortViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SortViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SortViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder delays creating the shared instance until create() first needs it.
   */
  private static final class InstanceHolder {
    static final SortViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SortViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
