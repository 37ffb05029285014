/*
 * Supplies InjectTraitsTrackScreenInterceptor instances along the same path as the track
 * interceptor factory in this package: create stores a Provider of SegmentTraitsProvider, and
 * every get call resolves it and builds a new interceptor.
 */
package net.quamera.customer.shared.analytics.impl.interceptor.segment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InjectTraitsTrackScreenInterceptor_Factory implements Factory<InjectTraitsTrackScreenInterceptor> {
  private final Provider<SegmentTraitsProvider> traitsProvider;

  private InjectTraitsTrackScreenInterceptor_Factory(
      Provider<SegmentTraitsProvider> traitsProvider) {
    this.traitsProvider = traitsProvider;
  }

  @Override
  public InjectTraitsTrackScreenInterceptor get() {
    return newInstance(traitsProvider.get());
  }

  public static InjectTraitsTrackScreenInterceptor_Factory create(
      Provider<SegmentTraitsProvider> traitsProvider) {
    return new InjectTraitsTrackScreenInterceptor_Factory(traitsProvider);
  }

  /**
   * Direct construction path for callers that already hold a SegmentTraitsProvider.
   */
  public static InjectTraitsTrackScreenInterceptor newInstance(
      SegmentTraitsProvider traitsProvider) {
    return new InjectTraitsTrackScreenInterceptor(traitsProvider);
  }
}
