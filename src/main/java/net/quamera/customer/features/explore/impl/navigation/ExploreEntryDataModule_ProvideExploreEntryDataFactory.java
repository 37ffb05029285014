/*
 * Builds the explore entry data object from a SavedStateHandle for injection. Each get() call
 * fetches the handle from its provider and passes it through the module's provide method, with no
 * caching at this level.
 */
package net.quamera.customer.features.explore.impl.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.explore.api.navigation.ExploreEntryDataObject;

public final class ExploreEntryDataModule_ProvideExploreEntryDataFactory implements Factory<ExploreEntryDataObject> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private ExploreEntryDataModule_ProvideExploreEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ExploreEntryDataObject get() {
    return provideExploreEntryData(savedStateHandleProvider.get());
  }

  public static ExploreEntryDataModule_ProvideExploreEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ExploreEntryDataModule_ProvideExploreEntryDataFactory(savedStateHandleProvider);
  }

  public static ExploreEntryDataObject provideExploreEntryData(SavedStateHandle savedStateHandle) {
    // Throws NullPointerException when the module returns null, so a missing value fails at
    // injection rather than at first use.
    return Preconditions.checkNotNullFromProvides(ExploreEntryDataModule.INSTANCE.provideExploreEntryData(savedStateHandle));
  }
}
