/*
 * Provides the CustomFormsEntryDataObject binding: get() takes a SavedStateHandle from the held
 * provider and lets CustomFormsEntryDataModule.INSTANCE.provideCustomFormsEntryData build the
 * entry data from it, with no caching between calls.
 */
package net.quamera.customer.features.customforms.impl.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.customforms.api.navigation.CustomFormsEntryDataObject;

public final class CustomFormsEntryDataModule_ProvideCustomFormsEntryDataFactory implements Factory<CustomFormsEntryDataObject> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private CustomFormsEntryDataModule_ProvideCustomFormsEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CustomFormsEntryDataObject get() {
    return provideCustomFormsEntryData(savedStateHandleProvider.get());
  }

  /**
   * Wraps the given provider in a new factory without calling the provider.
   */
  public static CustomFormsEntryDataModule_ProvideCustomFormsEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CustomFormsEntryDataModule_ProvideCustomFormsEntryDataFactory(savedStateHandleProvider);
  }

  public static CustomFormsEntryDataObject provideCustomFormsEntryData(
      SavedStateHandle savedStateHandle) {
    // checkNotNullFromProvides throws NullPointerException on a null module result, so a null
    // stops injection here rather than reaching the consumer.
    return Preconditions.checkNotNullFromProvides(CustomFormsEntryDataModule.INSTANCE.provideCustomFormsEntryData(savedStateHandle));
  }
}
