/*
 * Supplies the channels-blocked entry data object to Dagger by building it from a
 * SavedStateHandle. create wraps a SavedStateHandle provider, and each get() call takes a handle
 * from that provider and passes it to the static provide method. The static method delegates to
 * the module's singleton INSTANCE and rejects a null result.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InTouchChannelsBlockedEntryDataModule_ProvideInTouchChannelsBlockedEntryDataFactory implements Factory<InTouchChannelsBlockedEntryDataObject> {
  /**
   * Resolved again on every get(), so the entry data always comes from whatever handle the binding
   * currently supplies.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private InTouchChannelsBlockedEntryDataModule_ProvideInTouchChannelsBlockedEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InTouchChannelsBlockedEntryDataObject get() {
    return provideInTouchChannelsBlockedEntryData(savedStateHandleProvider.get());
  }

  public static InTouchChannelsBlockedEntryDataModule_ProvideInTouchChannelsBlockedEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new InTouchChannelsBlockedEntryDataModule_ProvideInTouchChannelsBlockedEntryDataFactory(savedStateHandleProvider);
  }

  public static InTouchChannelsBlockedEntryDataObject provideInTouchChannelsBlockedEntryData(
      SavedStateHandle savedStateHandle) {
    // checkNotNullFromProvides throws if the module method returns null, so consumers never
    // receive a null entry data object.
    return Preconditions.checkNotNullFromProvides(InTouchChannelsBlockedEntryDataModule.INSTANCE.provideInTouchChannelsBlockedEntryData(savedStateHandle));
  }
}
