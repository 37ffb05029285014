/*
 * Exposes the KeyModule marker through the Factory interface. It has no state, so create() returns
 * one shared instance built on first use.
 */
package net.quamera.customer.features.booksyclub.impl.ui;

import dagger.internal.Factory;

public final class NewProviderPromotionSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result of provide() is autoboxed to Boolean.
    return provide();
  }

  public static NewProviderPromotionSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewProviderPromotionSheetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on first access to create(), and JVM class initialization makes that
   * access thread-safe.
   */
  private static final class InstanceHolder {
    static final NewProviderPromotionSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewProviderPromotionSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
