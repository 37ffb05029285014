/*
 * Supplies the WhatEntryDataObject by passing the SavedStateHandle from the provider to the
 * WhatEntryDataModule singleton, so the entry data is derived from saved state rather than built
 * here.
 */
package net.quamera.customer.features.searchhub.impl.what.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.api.what.navigation.WhatEntryDataObject;

public final class WhatEntryDataModule_ProvideWhatEntryDataFactory implements Factory<WhatEntryDataObject> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private WhatEntryDataModule_ProvideWhatEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public WhatEntryDataObject get() {
    // Each get() reads the handle again and rebuilds the entry object; nothing is cached in this
    // factory.
    return provideWhatEntryData(savedStateHandleProvider.get());
  }

  public static WhatEntryDataModule_ProvideWhatEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new WhatEntryDataModule_ProvideWhatEntryDataFactory(savedStateHandleProvider);
  }

  public static WhatEntryDataObject provideWhatEntryData(SavedStateHandle savedStateHandle) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing entry object
    // fails here instead of being handed on to WhatProcessor or WhatViewModel.
    return Preconditions.checkNotNullFromProvides(WhatEntryDataModule.INSTANCE.provideWhatEntryData(savedStateHandle));
  }
}
