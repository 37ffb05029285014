/*
 * Provides the CustomFormPopUpEntryDataObject binding: get() obtains a SavedStateHandle from the
 * held provider and passes it to CustomFormPopUpEntryDataModule.INSTANCE, whose provide method
 * builds the entry data from that handle.
 */
package net.quamera.customer.features.customforms.impl.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.customforms.api.navigation.CustomFormPopUpEntryDataObject;

public final class CustomFormPopUpEntryDataModule_ProvideCustomFormPopUpEntryDataFactory implements Factory<CustomFormPopUpEntryDataObject> {
  /**
   * Resolved on each get(), so each call reads whatever handle the provider supplies at that time.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private CustomFormPopUpEntryDataModule_ProvideCustomFormPopUpEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CustomFormPopUpEntryDataObject get() {
    return provideCustomFormPopUpEntryData(savedStateHandleProvider.get());
  }

  public static CustomFormPopUpEntryDataModule_ProvideCustomFormPopUpEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CustomFormPopUpEntryDataModule_ProvideCustomFormPopUpEntryDataFactory(savedStateHandleProvider);
  }

  public static CustomFormPopUpEntryDataObject provideCustomFormPopUpEntryData(
      SavedStateHandle savedStateHandle) {
    // A null result from the module method throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(CustomFormPopUpEntryDataModule.INSTANCE.provideCustomFormPopUpEntryData(savedStateHandle));
  }
}
