/*
 * Builds SessionLocalDataSource around the AccessTokenDto DataStore, resolving the store from its
 * provider on each get().
 */
package net.quamera.customer.session.impl.data;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.session.impl.data.model.AccessTokenDto;

public final class SessionLocalDataSource_Factory implements Factory<SessionLocalDataSource> {
  private final Provider<DataStore<AccessTokenDto>> dataStoreProvider;

  private SessionLocalDataSource_Factory(Provider<DataStore<AccessTokenDto>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SessionLocalDataSource get() {
    // The data source receives the store resolved here, not the provider, so it keeps that one
    // instance for its lifetime.
    return newInstance(dataStoreProvider.get());
  }

  public static SessionLocalDataSource_Factory create(
      Provider<DataStore<AccessTokenDto>> dataStoreProvider) {
    return new SessionLocalDataSource_Factory(dataStoreProvider);
  }

  public static SessionLocalDataSource newInstance(DataStore<AccessTokenDto> dataStore) {
    return new SessionLocalDataSource(dataStore);
  }
}
