/*
 * Supplies the Boolean from KeyModule.provide through one shared factory instance. get boxes the
 * primitive true that provide returns.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui;

import dagger.internal.Factory;

public final class PackagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PackagesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates straight to KeyModule.provide, so the value, always true, is defined in one place.
   */
  public static boolean provide() {
    return PackagesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PackagesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PackagesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
