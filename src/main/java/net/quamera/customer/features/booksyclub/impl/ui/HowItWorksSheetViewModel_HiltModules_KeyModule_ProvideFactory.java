/*
 * Exposes the KeyModule marker as a provider. get() returns the boxed result of
 * KeyModule.provide(), and create() always hands out one shared, stateless instance.
 */
package net.quamera.customer.features.booksyclub.impl.ui;

import dagger.internal.Factory;

public final class HowItWorksSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing turns the primitive true into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static HowItWorksSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no fields, so a single instance is enough for every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HowItWorksSheetViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HowItWorksSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HowItWorksSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
