/*
 * Exposes KeyModule's key-set flag as a Dagger factory. create hands out one shared instance, held
 * lazily in InstanceHolder. get boxes the boolean from provide, which defers to KeyModule.provide
 * and so always yields true.
 */
package net.quamera.customer.features.customforms.impl.ui.signing;

import dagger.internal.Factory;

public final class CustomFormSigningViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomFormSigningViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomFormSigningViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CustomFormSigningViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomFormSigningViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
