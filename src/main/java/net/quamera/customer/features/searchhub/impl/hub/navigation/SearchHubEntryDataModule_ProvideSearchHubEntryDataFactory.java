/*
 * Supplies the SearchHubEntryDataObject by delegating to the single INSTANCE of
 * SearchHubEntryDataModule. The get method takes a SavedStateHandle from the stored provider and
 * calls provideSearchHubEntryData, which forwards the handle to the module and checks the result.
 */
package net.quamera.customer.features.searchhub.impl.hub.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubEntryDataObject;

public final class SearchHubEntryDataModule_ProvideSearchHubEntryDataFactory implements Factory<SearchHubEntryDataObject> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private SearchHubEntryDataModule_ProvideSearchHubEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SearchHubEntryDataObject get() {
    return provideSearchHubEntryData(savedStateHandleProvider.get());
  }

  public static SearchHubEntryDataModule_ProvideSearchHubEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SearchHubEntryDataModule_ProvideSearchHubEntryDataFactory(savedStateHandleProvider);
  }

  public static SearchHubEntryDataObject provideSearchHubEntryData(SavedStateHandle savedStateHandle) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so consumers of this binding never receive a null entry data object.
    return Preconditions.checkNotNullFromProvides(SearchHubEntryDataModule.INSTANCE.provideSearchHubEntryData(savedStateHandle));
  }
}
