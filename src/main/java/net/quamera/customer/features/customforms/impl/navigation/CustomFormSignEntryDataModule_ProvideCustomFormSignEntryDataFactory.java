/*
 * Supplies CustomFormSignEntryDataObject for Dagger: each get() pulls the current SavedStateHandle
 * from the held provider and hands it to
 * CustomFormSignEntryDataModule.INSTANCE.provideCustomFormSignEntryData, returning what that
 * method builds.
 */
package net.quamera.customer.features.customforms.impl.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CustomFormSignEntryDataModule_ProvideCustomFormSignEntryDataFactory implements Factory<CustomFormSignEntryDataObject> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private CustomFormSignEntryDataModule_ProvideCustomFormSignEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CustomFormSignEntryDataObject get() {
    return provideCustomFormSignEntryData(savedStateHandleProvider.get());
  }

  /**
   * The graph obtains this factory through this static method; the private constructor means no
   * other code creates it.
   */
  public static CustomFormSignEntryDataModule_ProvideCustomFormSignEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CustomFormSignEntryDataModule_ProvideCustomFormSignEntryDataFactory(savedStateHandleProvider);
  }

  public static CustomFormSignEntryDataObject provideCustomFormSignEntryData(
      SavedStateHandle savedStateHandle) {
    // Rejects a null result with NullPointerException, so consumers never receive a null entry
    // object.
    return Preconditions.checkNotNullFromProvides(CustomFormSignEntryDataModule.INSTANCE.provideCustomFormSignEntryData(savedStateHandle));
  }
}
