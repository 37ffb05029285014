/*
 * Exposes KeyModule's constant true flag as a Dagger Factory of Boolean. create always returns one
 * shared instance from a lazily initialized holder class. get and provide both delegate to
 * KeyModule.provide.
 */
package net.quamera.customer.features.businessdetails.impl.shop.ui;

import dagger.internal.Factory;

public final class BusinessShopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BusinessShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BusinessShopViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BusinessShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BusinessShopViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
