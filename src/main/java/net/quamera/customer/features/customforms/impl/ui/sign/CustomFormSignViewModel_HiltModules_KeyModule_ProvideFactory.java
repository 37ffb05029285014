/*
 * Presents KeyModule.provide as a Dagger Factory of Boolean. The create method returns one shared
 * instance, and both get and the static provide forward to KeyModule.provide, so every call yields
 * true.
 */
package net.quamera.customer.features.customforms.impl.ui.sign;

import dagger.internal.Factory;

public final class CustomFormSignViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomFormSignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomFormSignViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this once, on the first create call, when InstanceHolder is first
     * loaded.
     */
    static final CustomFormSignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomFormSignViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
