package net.quamera.customer.features.logout.impl.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.logout.api.domain.LogoutUseCase;
import net.quamera.customer.features.logout.api.domain.SessionExpiryCoordinator;

/**
 * Assembles a LogoutProcessor from a SavedStateHandle, the logout use case and the session expiry
 * coordinator. newInstance passes them in that same order, which must match the constructor.
 */
public final class LogoutProcessor_Factory implements Factory<LogoutProcessor> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<SessionExpiryCoordinator> sessionExpiryCoordinatorProvider;

  private LogoutProcessor_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<SessionExpiryCoordinator> sessionExpiryCoordinatorProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.sessionExpiryCoordinatorProvider = sessionExpiryCoordinatorProvider;
  }

  @Override
  public LogoutProcessor get() {
    // All three providers are read per call, so each processor gets the SavedStateHandle current
    // for that request rather than one captured when the factory was made.
    return newInstance(savedStateHandleProvider.get(), logoutUseCaseProvider.get(), sessionExpiryCoordinatorProvider.get());
  }

  public static LogoutProcessor_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<SessionExpiryCoordinator> sessionExpiryCoordinatorProvider) {
    return new LogoutProcessor_Factory(savedStateHandleProvider, logoutUseCaseProvider, sessionExpiryCoordinatorProvider);
  }

  public static LogoutProcessor newInstance(SavedStateHandle savedStateHandle,
      LogoutUseCase logoutUseCase, SessionExpiryCoordinator sessionExpiryCoordinator) {
    return new LogoutProcessor(savedStateHandle, logoutUseCase, sessionExpiryCoordinator);
  }
}
