/*
 * Builds the sort entry data object from a SavedStateHandle for injection. Each get() call fetches
 * the handle from its provider and runs it through the module's provide method, with no caching
 * here.
 */
package net.quamera.customer.features.explore.impl.sort.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SortEntryDataModule_ProvideSortEntryDataFactory implements Factory<SortEntryDataObject> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private SortEntryDataModule_ProvideSortEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SortEntryDataObject get() {
    return provideSortEntryData(savedStateHandleProvider.get());
  }

  public static SortEntryDataModule_ProvideSortEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SortEntryDataModule_ProvideSortEntryDataFactory(savedStateHandleProvider);
  }

  public static SortEntryDataObject provideSortEntryData(SavedStateHandle savedStateHandle) {
    // Throws NullPointerException if the module returns null, so absent entry data fails at
    // injection time.
    return Preconditions.checkNotNullFromProvides(SortEntryDataModule.INSTANCE.provideSortEntryData(savedStateHandle));
  }
}
