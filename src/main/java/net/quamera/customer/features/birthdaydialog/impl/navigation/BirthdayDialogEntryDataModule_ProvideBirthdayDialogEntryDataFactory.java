/*
 * Dagger factory that produces the BirthdayDialogEntryDataObject from a SavedStateHandle by
 * delegating to BirthdayDialogEntryDataModule.INSTANCE. get asks the provider for the handle on
 * every call and routes it through the static provideBirthdayDialogEntryData, so the module method
 * runs once per get and nothing is cached here.
 */
package net.quamera.customer.features.birthdaydialog.impl.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.birthdaydialog.api.navigation.BirthdayDialogEntryDataObject;

public final class BirthdayDialogEntryDataModule_ProvideBirthdayDialogEntryDataFactory implements Factory<BirthdayDialogEntryDataObject> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private BirthdayDialogEntryDataModule_ProvideBirthdayDialogEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BirthdayDialogEntryDataObject get() {
    return provideBirthdayDialogEntryData(savedStateHandleProvider.get());
  }

  public static BirthdayDialogEntryDataModule_ProvideBirthdayDialogEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BirthdayDialogEntryDataModule_ProvideBirthdayDialogEntryDataFactory(savedStateHandleProvider);
  }

  public static BirthdayDialogEntryDataObject provideBirthdayDialogEntryData(
      SavedStateHandle savedStateHandle) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // processor that consumes the entry data.
    return Preconditions.checkNotNullFromProvides(BirthdayDialogEntryDataModule.INSTANCE.provideBirthdayDialogEntryData(savedStateHandle));
  }
}
