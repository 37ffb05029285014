/*
 * Produces WhenEntryDataObject by passing a SavedStateHandle to
 * WhenEntryDataModule.INSTANCE.provideWhenEntryData. The handle is read from its provider on each
 * get, so the entry data is rebuilt from whatever handle the binding supplies at that time.
 */
package net.quamera.customer.features.searchhub.impl.datetime.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenEntryDataObject;

public final class WhenEntryDataModule_ProvideWhenEntryDataFactory implements Factory<WhenEntryDataObject> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private WhenEntryDataModule_ProvideWhenEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public WhenEntryDataObject get() {
    return provideWhenEntryData(savedStateHandleProvider.get());
  }

  public static WhenEntryDataModule_ProvideWhenEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new WhenEntryDataModule_ProvideWhenEntryDataFactory(savedStateHandleProvider);
  }

  public static WhenEntryDataObject provideWhenEntryData(SavedStateHandle savedStateHandle) {
    // A null result fails here with NullPointerException, before it can reach consumers such as
    // WhenViewModel or WhenAnalytics.
    return Preconditions.checkNotNullFromProvides(WhenEntryDataModule.INSTANCE.provideWhenEntryData(savedStateHandle));
  }
}
