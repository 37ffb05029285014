/*
 * Supplies the List of TrackScreenInterceptor by passing an InjectTraitsTrackScreenInterceptor to
 * AnalyticsInterceptorModule.INSTANCE.provideTrackScreenInterceptors. The interceptor is resolved
 * on each get(), and the module's list is null-checked before it is returned.
 */
package net.quamera.customer.shared.analytics.impl.interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import net.quamera.customer.shared.analytics.impl.interceptor.segment.InjectTraitsTrackScreenInterceptor;
import net.quamera.shared.analytics.api.TrackScreenInterceptor;

public final class AnalyticsInterceptorModule_ProvideTrackScreenInterceptorsFactory implements Factory<List<TrackScreenInterceptor>> {
  private final Provider<InjectTraitsTrackScreenInterceptor> injectTraitsInterceptorProvider;

  private AnalyticsInterceptorModule_ProvideTrackScreenInterceptorsFactory(
      Provider<InjectTraitsTrackScreenInterceptor> injectTraitsInterceptorProvider) {
    this.injectTraitsInterceptorProvider = injectTraitsInterceptorProvider;
  }

  @Override
  public List<TrackScreenInterceptor> get() {
    return provideTrackScreenInterceptors(injectTraitsInterceptorProvider.get());
  }

  public static AnalyticsInterceptorModule_ProvideTrackScreenInterceptorsFactory create(
      Provider<InjectTraitsTrackScreenInterceptor> injectTraitsInterceptorProvider) {
    return new AnalyticsInterceptorModule_ProvideTrackScreenInterceptorsFactory(injectTraitsInterceptorProvider);
  }

  public static List<TrackScreenInterceptor> provideTrackScreenInterceptors(
      InjectTraitsTrackScreenInterceptor injectTraitsInterceptor) {
    // The module is reached through its static INSTANCE field, so this factory needs no module
    // instance injected. A null list makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AnalyticsInterceptorModule.INSTANCE.provideTrackScreenInterceptors(injectTraitsInterceptor));
  }
}
