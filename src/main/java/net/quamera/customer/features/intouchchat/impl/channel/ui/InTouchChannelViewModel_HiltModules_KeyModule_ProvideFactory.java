/*
 * Supplies the constant key-set entry for InTouchChannelViewModel by delegating to
 * KeyModule.provide(). The factory holds no state, so create() returns one shared instance.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui;

import dagger.internal.Factory;

public final class InTouchChannelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static InTouchChannelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InTouchChannelViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InTouchChannelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InTouchChannelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
