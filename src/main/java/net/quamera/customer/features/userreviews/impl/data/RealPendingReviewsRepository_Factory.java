/*
 * Builds RealPendingReviewsRepository from four Providers captured by create: the pending reviews
 * service, a DataStore of PendingReviewsDto, a TokenProvider and a CoroutineScope. Each get
 * resolves all four in that order and passes them to newInstance. Whether the repository shares a
 * store or scope with other objects therefore depends on how those providers are scoped.
 * newInstance can also be called on its own to build a repository from given arguments without any
 * providers.
 */
package net.quamera.customer.features.userreviews.impl.data;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import net.quamera.customer.features.userreviews.impl.data.model.PendingReviewsDto;
import net.quamera.shared.networking.auth.TokenProvider;

public final class RealPendingReviewsRepository_Factory implements Factory<RealPendingReviewsRepository> {
  private final Provider<PendingReviewsService> pendingReviewsServiceProvider;

  private final Provider<DataStore<PendingReviewsDto>> dataStoreProvider;

  private final Provider<TokenProvider> tokenProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private RealPendingReviewsRepository_Factory(
      Provider<PendingReviewsService> pendingReviewsServiceProvider,
      Provider<DataStore<PendingReviewsDto>> dataStoreProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.pendingReviewsServiceProvider = pendingReviewsServiceProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.tokenProvider = tokenProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public RealPendingReviewsRepository get() {
    // A new repository is made on every call, because this factory caches nothing.
    return newInstance(pendingReviewsServiceProvider.get(), dataStoreProvider.get(), tokenProvider.get(), externalScopeProvider.get());
  }

  public static RealPendingReviewsRepository_Factory create(
      Provider<PendingReviewsService> pendingReviewsServiceProvider,
      Provider<DataStore<PendingReviewsDto>> dataStoreProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new RealPendingReviewsRepository_Factory(pendingReviewsServiceProvider, dataStoreProvider, tokenProvider, externalScopeProvider);
  }

  /**
   * The argument order must match the repository constructor: service, data store, token provider,
   * scope.
   */
  public static RealPendingReviewsRepository newInstance(
      PendingReviewsService pendingReviewsService, DataStore<PendingReviewsDto> dataStore,
      TokenProvider tokenProvider, CoroutineScope externalScope) {
    return new RealPendingReviewsRepository(pendingReviewsService, dataStore, tokenProvider, externalScope);
  }
}
