/*
 * Dagger factory that supplies the onboarding entry data by handing the screen's SavedStateHandle
 * to the module's provideInTouchOnboardingEntryData(). get() resolves the handle from its provider
 * on each call. The static method lets the graph pass in a handle it already has.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InTouchOnboardingEntryDataModule_ProvideInTouchOnboardingEntryDataFactory implements Factory<InTouchOnboardingEntryDataObject> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private InTouchOnboardingEntryDataModule_ProvideInTouchOnboardingEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InTouchOnboardingEntryDataObject get() {
    return provideInTouchOnboardingEntryData(savedStateHandleProvider.get());
  }

  public static InTouchOnboardingEntryDataModule_ProvideInTouchOnboardingEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new InTouchOnboardingEntryDataModule_ProvideInTouchOnboardingEntryDataFactory(savedStateHandleProvider);
  }

  public static InTouchOnboardingEntryDataObject provideInTouchOnboardingEntryData(
      SavedStateHandle savedStateHandle) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null entry object.
    return Preconditions.checkNotNullFromProvides(InTouchOnboardingEntryDataModule.INSTANCE.provideInTouchOnboardingEntryData(savedStateHandle));
  }
}
