/*
 * Dagger factory for the KeyModule key-set entry. create returns one shared instance, and its get
 * delegates to KeyModule.provide and boxes the result, so every call yields true.
 */
package net.quamera.customer.features.standalonetip.impl.ui;

import dagger.internal.Factory;

public final class StandaloneTipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StandaloneTipViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StandaloneTipViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StandaloneTipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StandaloneTipViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
