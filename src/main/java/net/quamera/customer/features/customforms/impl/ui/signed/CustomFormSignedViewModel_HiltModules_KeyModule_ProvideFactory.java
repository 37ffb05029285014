/*
 * Presents KeyModule.provide as a Dagger Factory of Boolean. The create method returns one shared
 * instance, and both get and the static provide forward to KeyModule.provide, so every call yields
 * true.
 */
package net.quamera.customer.features.customforms.impl.ui.signed;

import dagger.internal.Factory;

public final class CustomFormSignedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomFormSignedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomFormSignedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this once, when InstanceHolder is first loaded by the first create call.
     */
    static final CustomFormSignedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomFormSignedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
