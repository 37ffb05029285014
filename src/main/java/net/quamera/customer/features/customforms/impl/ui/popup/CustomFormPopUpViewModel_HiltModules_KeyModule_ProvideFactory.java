/*
 * Supplies the true value that KeyModule contributes to the key set. create always returns one
 * shared instance, which a nested holder class builds when first used. get boxes the result of
 * provide, which delegates to KeyModule.provide.
 */
package net.quamera.customer.features.customforms.impl.ui.popup;

import dagger.internal.Factory;

public final class CustomFormPopUpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomFormPopUpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomFormPopUpViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes a class only once, so this instance is built lazily, without explicit
     * synchronization.
     */
    static final CustomFormPopUpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomFormPopUpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
