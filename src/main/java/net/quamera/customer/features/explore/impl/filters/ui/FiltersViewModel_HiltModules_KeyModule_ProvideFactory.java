/*
 * Supplies the Boolean for KeyModule's key-set entry. create returns one shared factory, and both
 * get and the static provide forward to KeyModule.provide, which always returns true.
 */
package net.quamera.customer.features.explore.impl.filters.ui;

import dagger.internal.Factory;

public final class FiltersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FiltersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FiltersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FiltersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FiltersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
