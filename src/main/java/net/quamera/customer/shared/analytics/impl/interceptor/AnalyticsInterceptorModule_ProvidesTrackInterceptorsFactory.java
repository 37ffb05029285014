/*
 * Supplies the List of TrackInterceptor by collecting seven interceptor instances and handing them
 * to AnalyticsInterceptorModule.INSTANCE.providesTrackInterceptors. create() stores one provider
 * per interceptor. get() resolves all seven in a fixed order and forwards them to the static
 * providesTrackInterceptors, which null-checks the module's list. Which interceptors end up in the
 * list, and in what order, is decided by the module method, not here.
 */
package net.quamera.customer.shared.analytics.impl.interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import net.quamera.customer.shared.analytics.impl.interceptor.firebase.FingerprintTrackInterceptor;
import net.quamera.customer.shared.analytics.impl.interceptor.firebase.TooManyParamsTrackInterceptor;
import net.quamera.customer.shared.analytics.impl.interceptor.firebase.UserEmailTrackInterceptor;
import net.quamera.customer.shared.analytics.impl.interceptor.segment.InjectTraitsTrackInterceptor;
import net.quamera.shared.analytics.api.TrackInterceptor;

public final class AnalyticsInterceptorModule_ProvidesTrackInterceptorsFactory implements Factory<List<TrackInterceptor>> {
  /**
   * One provider per interceptor type, stored in the same order as the constructor, get() and the
   * module method's parameters.
   */
  private final Provider<UserEmailTrackInterceptor> userEmailInterceptorProvider;

  private final Provider<FingerprintTrackInterceptor> fingerprintInterceptorProvider;

  private final Provider<TooManyParamsTrackInterceptor> tooManyParamsInterceptorProvider;

  private final Provider<AnalyticsNameTooLongInterceptor> nameTooLongInterceptorProvider;

  private final Provider<DebugToastTrackInterceptor> debugToastInterceptorProvider;

  private final Provider<InjectTraitsTrackInterceptor> injectTraitsInterceptorProvider;

  private final Provider<BasicPropertiesTrackInterceptor> basicPropertiesInterceptorProvider;

  private AnalyticsInterceptorModule_ProvidesTrackInterceptorsFactory(
      Provider<UserEmailTrackInterceptor> userEmailInterceptorProvider,
      Provider<FingerprintTrackInterceptor> fingerprintInterceptorProvider,
      Provider<TooManyParamsTrackInterceptor> tooManyParamsInterceptorProvider,
      Provider<AnalyticsNameTooLongInterceptor> nameTooLongInterceptorProvider,
      Provider<DebugToastTrackInterceptor> debugToastInterceptorProvider,
      Provider<InjectTraitsTrackInterceptor> injectTraitsInterceptorProvider,
      Provider<BasicPropertiesTrackInterceptor> basicPropertiesInterceptorProvider) {
    this.userEmailInterceptorProvider = userEmailInterceptorProvider;
    this.fingerprintInterceptorProvider = fingerprintInterceptorProvider;
    this.tooManyParamsInterceptorProvider = tooManyParamsInterceptorProvider;
    this.nameTooLongInterceptorProvider = nameTooLongInterceptorProvider;
    this.debugToastInterceptorProvider = debugToastInterceptorProvider;
    this.injectTraitsInterceptorProvider = injectTraitsInterceptorProvider;
    this.basicPropertiesInterceptorProvider = basicPropertiesInterceptorProvider;
  }

  @Override
  public List<TrackInterceptor> get() {
    // All seven providers are resolved before the module method runs, so each interceptor is
    // built, or fetched if scoped, on every call, and a failure in any one aborts the whole list.
    // With unscoped bindings, two get() calls produce two lists and fourteen interceptor
    // instances. BasicCacheResolver is also requested three times per call, once each by the
    // AnalyticsNameTooLongInterceptor, DebugToastTrackInterceptor and
    // BasicPropertiesTrackInterceptor factories.
    return providesTrackInterceptors(userEmailInterceptorProvider.get(), fingerprintInterceptorProvider.get(), tooManyParamsInterceptorProvider.get(), nameTooLongInterceptorProvider.get(), debugToastInterceptorProvider.get(), injectTraitsInterceptorProvider.get(), basicPropertiesInterceptorProvider.get());
  }

  public static AnalyticsInterceptorModule_ProvidesTrackInterceptorsFactory create(
      Provider<UserEmailTrackInterceptor> userEmailInterceptorProvider,
      Provider<FingerprintTrackInterceptor> fingerprintInterceptorProvider,
      Provider<TooManyParamsTrackInterceptor> tooManyParamsInterceptorProvider,
      Provider<AnalyticsNameTooLongInterceptor> nameTooLongInterceptorProvider,
      Provider<DebugToastTrackInterceptor> debugToastInterceptorProvider,
      Provider<InjectTraitsTrackInterceptor> injectTraitsInterceptorProvider,
      Provider<BasicPropertiesTrackInterceptor> basicPropertiesInterceptorProvider) {
    return new AnalyticsInterceptorModule_ProvidesTrackInterceptorsFactory(userEmailInterceptorProvider, fingerprintInterceptorProvider, tooManyParamsInterceptorProvider, nameTooLongInterceptorProvider, debugToastInterceptorProvider, injectTraitsInterceptorProvider, basicPropertiesInterceptorProvider);
  }

  /**
   * Static path for callers that already hold the seven interceptors. All parameter types differ,
   * so passing them to the module method in the wrong order would not compile.
   */
  public static List<TrackInterceptor> providesTrackInterceptors(
      UserEmailTrackInterceptor userEmailInterceptor,
      FingerprintTrackInterceptor fingerprintInterceptor,
      TooManyParamsTrackInterceptor tooManyParamsInterceptor,
      AnalyticsNameTooLongInterceptor nameTooLongInterceptor,
      DebugToastTrackInterceptor debugToastInterceptor,
      InjectTraitsTrackInterceptor injectTraitsInterceptor,
      BasicPropertiesTrackInterceptor basicPropertiesInterceptor) {
    // A null list from the module raises a NullPointerException through checkNotNullFromProvides
    // instead of injecting null into consumers of the list.
    return Preconditions.checkNotNullFromProvides(AnalyticsInterceptorModule.INSTANCE.providesTrackInterceptors(userEmailInterceptor, fingerprintInterceptor, tooManyParamsInterceptor, nameTooLongInterceptor, debugToastInterceptor, injectTraitsInterceptor, basicPropertiesInterceptor));
  }
}
