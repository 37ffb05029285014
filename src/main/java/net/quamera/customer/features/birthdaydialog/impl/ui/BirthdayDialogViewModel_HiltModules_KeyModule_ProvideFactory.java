/*
 * Dagger factory for the KeyModule boolean entry. create returns one lazily created shared
 * instance, and get boxes the value from KeyModule.provide, which is always true.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui;

import dagger.internal.Factory;

public final class BirthdayDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BirthdayDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BirthdayDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BirthdayDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BirthdayDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
