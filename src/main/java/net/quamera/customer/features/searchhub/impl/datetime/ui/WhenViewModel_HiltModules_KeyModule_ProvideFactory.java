/*
 * Stateless factory that returns KeyModule's true key-set entry; create hands back one shared
 * instance kept in a lazily loaded holder class.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui;

import dagger.internal.Factory;

public final class WhenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static WhenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WhenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WhenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WhenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
