/*
 * Sets two fields on an existing FcmMessagingService: the MarketingCloudPushClient and the
 * InTouchRepository. injectMembers resolves each provider and hands the value to the matching
 * static inject method, which writes the field directly. Because these are plain field
 * assignments, both fields must be reachable from this package, and neither is set by this code
 * until injectMembers runs.
 */
package net.quamera.customer.fcm;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.intouchchat.api.domain.InTouchRepository;
import net.quamera.shared.marketingcloud.api.MarketingCloudPushClient;

public final class FcmMessagingService_MembersInjector implements MembersInjector<FcmMessagingService> {
  private final Provider<MarketingCloudPushClient> marketingCloudPushClientProvider;

  private final Provider<InTouchRepository> inTouchRepositoryProvider;

  private FcmMessagingService_MembersInjector(
      Provider<MarketingCloudPushClient> marketingCloudPushClientProvider,
      Provider<InTouchRepository> inTouchRepositoryProvider) {
    this.marketingCloudPushClientProvider = marketingCloudPushClientProvider;
    this.inTouchRepositoryProvider = inTouchRepositoryProvider;
  }

  @Override
  public void injectMembers(FcmMessagingService instance) {
    // The push client is assigned before the repository; code in the service should not rely on
    // either field before injectMembers returns.
    injectMarketingCloudPushClient(instance, marketingCloudPushClientProvider.get());
    injectInTouchRepository(instance, inTouchRepositoryProvider.get());
  }

  public static MembersInjector<FcmMessagingService> create(
      Provider<MarketingCloudPushClient> marketingCloudPushClientProvider,
      Provider<InTouchRepository> inTouchRepositoryProvider) {
    return new FcmMessagingService_MembersInjector(marketingCloudPushClientProvider, inTouchRepositoryProvider);
  }

  public static void injectMarketingCloudPushClient(FcmMessagingService instance,
      MarketingCloudPushClient marketingCloudPushClient) {
    // No null check is made: whatever value is passed, including null, is stored as-is and
    // replaces any earlier value.
    instance.marketingCloudPushClient = marketingCloudPushClient;
  }

  public static void injectInTouchRepository(FcmMessagingService instance,
      InTouchRepository inTouchRepository) {
    instance.inTouchRepository = inTouchRepository;
  }
}
