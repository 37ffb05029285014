/*
 * Supplies StandaloneTipEntryDataObject from a SavedStateHandle by delegating to the provider
 * method on the StandaloneTipEntryDataModule singleton INSTANCE. get resolves the handle and calls
 * the static provideStandaloneTipEntryData. The entry data is therefore derived anew, on each
 * call, from whichever handle the graph supplies.
 */
package net.quamera.customer.features.standalonetip.impl.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.standalonetip.api.navigation.StandaloneTipEntryDataObject;

public final class StandaloneTipEntryDataModule_ProvideStandaloneTipEntryDataFactory implements Factory<StandaloneTipEntryDataObject> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private StandaloneTipEntryDataModule_ProvideStandaloneTipEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public StandaloneTipEntryDataObject get() {
    return provideStandaloneTipEntryData(savedStateHandleProvider.get());
  }

  public static StandaloneTipEntryDataModule_ProvideStandaloneTipEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new StandaloneTipEntryDataModule_ProvideStandaloneTipEntryDataFactory(savedStateHandleProvider);
  }

  public static StandaloneTipEntryDataObject provideStandaloneTipEntryData(
      SavedStateHandle savedStateHandle) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null on.
    return Preconditions.checkNotNullFromProvides(StandaloneTipEntryDataModule.INSTANCE.provideStandaloneTipEntryData(savedStateHandle));
  }
}
