/*
 * Dagger factory for KeyModule's Boolean marker. get() and provide() both forward to
 * KeyModule.provide(), which returns true.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.ui;

import dagger.internal.Factory;

public final class InTouchChannelsBlockedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InTouchChannelsBlockedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so every caller receives the same holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InTouchChannelsBlockedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InTouchChannelsBlockedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InTouchChannelsBlockedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
