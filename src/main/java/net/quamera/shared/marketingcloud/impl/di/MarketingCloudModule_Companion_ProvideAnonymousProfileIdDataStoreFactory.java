/*
 * Supplies the preferences DataStore for the anonymous profile id by passing a Context and a
 * CoroutineDispatcher to MarketingCloudModule.Companion. The two providers are only stored at
 * creation. Each get() resolves them and hands their values to the static provide method, which
 * rejects a null result.
 */
package net.quamera.shared.marketingcloud.impl.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MarketingCloudModule_Companion_ProvideAnonymousProfileIdDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private MarketingCloudModule_Companion_ProvideAnonymousProfileIdDataStoreFactory(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Context is resolved before the dispatcher. This factory caches nothing, so every call
    // returns whatever the companion method returns for that call.
    return provideAnonymousProfileIdDataStore(contextProvider.get(), dispatcherProvider.get());
  }

  public static MarketingCloudModule_Companion_ProvideAnonymousProfileIdDataStoreFactory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MarketingCloudModule_Companion_ProvideAnonymousProfileIdDataStoreFactory(contextProvider, dispatcherProvider);
  }

  public static DataStore<Preferences> provideAnonymousProfileIdDataStore(Context context,
      CoroutineDispatcher dispatcher) {
    // checkNotNullFromProvides throws NullPointerException when the companion method returns null,
    // so null never enters the graph as a DataStore.
    return Preconditions.checkNotNullFromProvides(MarketingCloudModule.Companion.provideAnonymousProfileIdDataStore(context, dispatcher));
  }
}
