/*
 * Creates LicencesProcessor instances for Dagger from two providers: a SavedStateHandle and a
 * LicencesRepository. get resolves both on every call and hands them to newInstance, so each call
 * produces a new processor bound to the handle that the provider returns at that moment.
 */
package net.quamera.customer.features.licences.impl.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.licences.impl.domain.LicencesRepository;

public final class LicencesProcessor_Factory implements Factory<LicencesProcessor> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LicencesRepository> repositoryProvider;

  private LicencesProcessor_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LicencesRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LicencesProcessor get() {
    // The saved-state handle is fetched before the repository, matching the order of the
    // LicencesProcessor constructor parameters.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static LicencesProcessor_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LicencesRepository> repositoryProvider) {
    return new LicencesProcessor_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static LicencesProcessor newInstance(SavedStateHandle savedStateHandle,
      LicencesRepository repository) {
    return new LicencesProcessor(savedStateHandle, repository);
  }
}
