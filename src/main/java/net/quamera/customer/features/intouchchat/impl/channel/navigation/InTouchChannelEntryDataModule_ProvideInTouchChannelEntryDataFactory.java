/*
 * Supplies the channel's entry data object by reading it from a SavedStateHandle through the
 * singleton InTouchChannelEntryDataModule. get() pulls the handle from its provider and passes it
 * to the static method, which forwards to the module and rejects a null result.
 */
package net.quamera.customer.features.intouchchat.impl.channel.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.intouchchat.api.channel.navigation.InTouchChannelEntryDataObject;

public final class InTouchChannelEntryDataModule_ProvideInTouchChannelEntryDataFactory implements Factory<InTouchChannelEntryDataObject> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private InTouchChannelEntryDataModule_ProvideInTouchChannelEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InTouchChannelEntryDataObject get() {
    return provideInTouchChannelEntryData(savedStateHandleProvider.get());
  }

  public static InTouchChannelEntryDataModule_ProvideInTouchChannelEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new InTouchChannelEntryDataModule_ProvideInTouchChannelEntryDataFactory(savedStateHandleProvider);
  }

  public static InTouchChannelEntryDataObject provideInTouchChannelEntryData(
      SavedStateHandle savedStateHandle) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get() never hands a null entry data object to its consumers.
    return Preconditions.checkNotNullFromProvides(InTouchChannelEntryDataModule.INSTANCE.provideInTouchChannelEntryData(savedStateHandle));
  }
}
