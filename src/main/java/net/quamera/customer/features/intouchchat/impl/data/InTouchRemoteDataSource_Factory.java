/*
 * Builds InTouchRemoteDataSource from InTouchService and InTouchDirectMessagingService, which come
 * from Retrofit, plus FeatureFlags. create stores one provider for each dependency. Every get()
 * resolves them in that order and constructs a new data source through newInstance.
 */
package net.quamera.customer.features.intouchchat.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;

public final class InTouchRemoteDataSource_Factory implements Factory<InTouchRemoteDataSource> {
  private final Provider<InTouchService> inTouchServiceProvider;

  private final Provider<InTouchDirectMessagingService> inTouchDirectMessagingServiceProvider;

  /**
   * FeatureFlags is passed to the data source alongside the two services.
   */
  private final Provider<FeatureFlags> featureFlagsProvider;

  private InTouchRemoteDataSource_Factory(Provider<InTouchService> inTouchServiceProvider,
      Provider<InTouchDirectMessagingService> inTouchDirectMessagingServiceProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.inTouchServiceProvider = inTouchServiceProvider;
    this.inTouchDirectMessagingServiceProvider = inTouchDirectMessagingServiceProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public InTouchRemoteDataSource get() {
    // Each call builds a separate data source; sharing one across callers depends on the binding's
    // scope.
    return newInstance(inTouchServiceProvider.get(), inTouchDirectMessagingServiceProvider.get(), featureFlagsProvider.get());
  }

  public static InTouchRemoteDataSource_Factory create(
      Provider<InTouchService> inTouchServiceProvider,
      Provider<InTouchDirectMessagingService> inTouchDirectMessagingServiceProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new InTouchRemoteDataSource_Factory(inTouchServiceProvider, inTouchDirectMessagingServiceProvider, featureFlagsProvider);
  }

  public static InTouchRemoteDataSource newInstance(InTouchService inTouchService,
      InTouchDirectMessagingService inTouchDirectMessagingService, FeatureFlags featureFlags) {
    return new InTouchRemoteDataSource(inTouchService, inTouchDirectMessagingService, featureFlags);
  }
}
