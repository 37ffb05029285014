/*
 * Supplies the boolean marker for WhereViewModel's key-set entry by delegating to
 * KeyModule.provide, which returns true.
 */
package net.quamera.customer.features.searchhub.impl.where.ui;

import dagger.internal.Factory;

public final class WhereViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WhereViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WhereViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create call, so the one shared factory is built
   * lazily, with thread safety from JVM class initialization.
   */
  private static final class InstanceHolder {
    static final WhereViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WhereViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
