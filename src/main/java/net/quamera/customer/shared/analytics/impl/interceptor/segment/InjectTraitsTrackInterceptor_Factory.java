/*
 * Supplies InjectTraitsTrackInterceptor instances wired to a SegmentTraitsProvider. Each get call
 * fetches a traits provider from the injected Provider and constructs a new interceptor through
 * newInstance.
 */
package net.quamera.customer.shared.analytics.impl.interceptor.segment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InjectTraitsTrackInterceptor_Factory implements Factory<InjectTraitsTrackInterceptor> {
  /**
   * Dependency-injection Provider wrapping the SegmentTraitsProvider; despite the field name it is
   * not itself the traits object.
   */
  private final Provider<SegmentTraitsProvider> traitsProvider;

  private InjectTraitsTrackInterceptor_Factory(Provider<SegmentTraitsProvider> traitsProvider) {
    this.traitsProvider = traitsProvider;
  }

  @Override
  public InjectTraitsTrackInterceptor get() {
    return newInstance(traitsProvider.get());
  }

  public static InjectTraitsTrackInterceptor_Factory create(
      Provider<SegmentTraitsProvider> traitsProvider) {
    return new InjectTraitsTrackInterceptor_Factory(traitsProvider);
  }

  public static InjectTraitsTrackInterceptor newInstance(SegmentTraitsProvider traitsProvider) {
    return new InjectTraitsTrackInterceptor(traitsProvider);
  }
}
