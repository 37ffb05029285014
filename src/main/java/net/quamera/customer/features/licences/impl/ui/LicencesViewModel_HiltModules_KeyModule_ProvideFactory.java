/*
 * Supplies the key-set entry for LicencesViewModel by delegating to KeyModule.provide, which
 * always returns true.
 */
package net.quamera.customer.features.licences.impl.ui;

import dagger.internal.Factory;

public final class LicencesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The factory has no fields, so create returns one shared instance, built on first use.
   */
  public static LicencesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LicencesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LicencesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LicencesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
