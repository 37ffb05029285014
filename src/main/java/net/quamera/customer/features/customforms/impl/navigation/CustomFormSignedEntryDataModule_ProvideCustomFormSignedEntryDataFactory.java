/*
 * Supplies CustomFormSignedEntryDataObject by reading a SavedStateHandle from the held provider on
 * each get() and delegating to
 * CustomFormSignedEntryDataModule.INSTANCE.provideCustomFormSignedEntryData; each call repeats
 * that lookup rather than caching the result.
 */
package net.quamera.customer.features.customforms.impl.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CustomFormSignedEntryDataModule_ProvideCustomFormSignedEntryDataFactory implements Factory<CustomFormSignedEntryDataObject> {
  /**
   * Held unresolved; get() is the only place it is read.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private CustomFormSignedEntryDataModule_ProvideCustomFormSignedEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CustomFormSignedEntryDataObject get() {
    return provideCustomFormSignedEntryData(savedStateHandleProvider.get());
  }

  public static CustomFormSignedEntryDataModule_ProvideCustomFormSignedEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CustomFormSignedEntryDataModule_ProvideCustomFormSignedEntryDataFactory(savedStateHandleProvider);
  }

  /**
   * This static form works without a provider; checkNotNullFromProvides turns a null from the
   * module method into a NullPointerException right here.
   */
  public static CustomFormSignedEntryDataObject provideCustomFormSignedEntryData(
      SavedStateHandle savedStateHandle) {
    return Preconditions.checkNotNullFromProvides(CustomFormSignedEntryDataModule.INSTANCE.provideCustomFormSignedEntryData(savedStateHandle));
  }
}
