/*
 * Produces the filters entry data from a SavedStateHandle by delegating to
 * FiltersEntryDataModule's single instance. Each get resolves the handle from its provider and
 * passes it to provideFiltersEntryData. That method throws if the module returns null, so callers
 * never receive a null entry object.
 */
package net.quamera.customer.features.explore.impl.filters.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FiltersEntryDataModule_ProvideFiltersEntryDataFactory implements Factory<FiltersEntryDataObject> {
  /**
   * Resolved only when get runs, not when the factory is created, so a handle is needed only at
   * the moment entry data is requested.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private FiltersEntryDataModule_ProvideFiltersEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FiltersEntryDataObject get() {
    return provideFiltersEntryData(savedStateHandleProvider.get());
  }

  public static FiltersEntryDataModule_ProvideFiltersEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FiltersEntryDataModule_ProvideFiltersEntryDataFactory(savedStateHandleProvider);
  }

  public static FiltersEntryDataObject provideFiltersEntryData(SavedStateHandle savedStateHandle) {
    return Preconditions.checkNotNullFromProvides(FiltersEntryDataModule.INSTANCE.provideFiltersEntryData(savedStateHandle));
  }
}
