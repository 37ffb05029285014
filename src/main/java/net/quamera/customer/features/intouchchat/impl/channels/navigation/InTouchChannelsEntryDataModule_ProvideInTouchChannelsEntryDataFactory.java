/*
 * Supplies an InTouchChannelsEntryDataObject built from a SavedStateHandle. get takes a
 * SavedStateHandle from its provider on each call and passes it to the static
 * provideInTouchChannelsEntryData. That method delegates to the singleton
 * InTouchChannelsEntryDataModule.INSTANCE and rejects a null result, so callers never receive
 * null.
 */
package net.quamera.customer.features.intouchchat.impl.channels.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.intouchchat.api.channels.navigation.InTouchChannelsEntryDataObject;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InTouchChannelsEntryDataModule_ProvideInTouchChannelsEntryDataFactory implements Factory<InTouchChannelsEntryDataObject> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private InTouchChannelsEntryDataModule_ProvideInTouchChannelsEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InTouchChannelsEntryDataObject get() {
    // Nothing is cached here, so each get call builds the entry data again from the current
    // SavedStateHandle.
    return provideInTouchChannelsEntryData(savedStateHandleProvider.get());
  }

  public static InTouchChannelsEntryDataModule_ProvideInTouchChannelsEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new InTouchChannelsEntryDataModule_ProvideInTouchChannelsEntryDataFactory(savedStateHandleProvider);
  }

  public static InTouchChannelsEntryDataObject provideInTouchChannelsEntryData(
      SavedStateHandle savedStateHandle) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, and
    // otherwise returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(InTouchChannelsEntryDataModule.INSTANCE.provideInTouchChannelsEntryData(savedStateHandle));
  }
}
