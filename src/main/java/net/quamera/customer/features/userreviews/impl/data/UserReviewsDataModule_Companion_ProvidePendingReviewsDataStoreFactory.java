/*
 * Provides the DataStore of PendingReviewsDto by delegating to
 * UserReviewsDataModule.Companion.providePendingReviewsDataStore. Each get first resolves a
 * Context and a DataStoreSerializerFactory from their providers. The factory keeps nothing between
 * calls, so get calls the module method again every time. Any rule that only one store may exist
 * has to come from the scope of this binding.
 */
package net.quamera.customer.features.userreviews.impl.data;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.userreviews.impl.data.model.PendingReviewsDto;
import net.quamera.shared.datastore.DataStoreSerializerFactory;

public final class UserReviewsDataModule_Companion_ProvidePendingReviewsDataStoreFactory implements Factory<DataStore<PendingReviewsDto>> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStoreSerializerFactory> serializerFactoryProvider;

  private UserReviewsDataModule_Companion_ProvidePendingReviewsDataStoreFactory(
      Provider<Context> contextProvider,
      Provider<DataStoreSerializerFactory> serializerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.serializerFactoryProvider = serializerFactoryProvider;
  }

  @Override
  public DataStore<PendingReviewsDto> get() {
    return providePendingReviewsDataStore(contextProvider.get(), serializerFactoryProvider.get());
  }

  public static UserReviewsDataModule_Companion_ProvidePendingReviewsDataStoreFactory create(
      Provider<Context> contextProvider,
      Provider<DataStoreSerializerFactory> serializerFactoryProvider) {
    return new UserReviewsDataModule_Companion_ProvidePendingReviewsDataStoreFactory(contextProvider, serializerFactoryProvider);
  }

  public static DataStore<PendingReviewsDto> providePendingReviewsDataStore(Context context,
      DataStoreSerializerFactory serializerFactory) {
    // checkNotNullFromProvides turns a null from the module method into an immediate
    // NullPointerException, so a null store never reaches the repository.
    return Preconditions.checkNotNullFromProvides(UserReviewsDataModule.Companion.providePendingReviewsDataStore(context, serializerFactory));
  }
}
