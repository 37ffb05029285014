/*
 * Builds LicencesViewModel objects from a SavedStateHandle and a LicencesRepository. Each get
 * resolves the saved-state handle first and the repository second. It then passes both to
 * newInstance, which calls the view model constructor, so every call yields a separate view model.
 */
package net.quamera.customer.features.licences.impl.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.licences.impl.domain.LicencesRepository;

public final class LicencesViewModel_Factory implements Factory<LicencesViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Typed to the LicencesRepository interface, so the view model receives whichever implementation
   * the provider yields.
   */
  private final Provider<LicencesRepository> repositoryProvider;

  private LicencesViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LicencesRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LicencesViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static LicencesViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LicencesRepository> repositoryProvider) {
    return new LicencesViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static LicencesViewModel newInstance(SavedStateHandle savedStateHandle,
      LicencesRepository repository) {
    return new LicencesViewModel(savedStateHandle, repository);
  }
}
