/*
 * Exposes the constant true from KeyModule.provide as a Dagger Factory. One stateless instance is
 * shared, created by the nested holder class on the first call to create.
 */
package net.quamera.customer.features.explore.impl.ui;

import dagger.internal.Factory;

public final class ExploreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExploreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExploreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * JVM class initialization makes this creation lazy and thread safe without explicit locking.
     */
    static final ExploreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExploreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
