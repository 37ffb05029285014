/*
 * Supplies the true value that KeyModule contributes to the key set. create always returns one
 * shared instance, which a nested holder class builds on first use. get boxes the result of
 * provide, which defers to KeyModule.provide.
 */
package net.quamera.customer.features.customforms.impl.ui.forms;

import dagger.internal.Factory;

public final class CustomFormsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomFormsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomFormsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM runs class initialization only once, so this single instance is created lazily and
     * without explicit locking.
     */
    static final CustomFormsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomFormsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
