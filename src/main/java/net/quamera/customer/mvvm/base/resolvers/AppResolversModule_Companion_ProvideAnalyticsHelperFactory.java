/*
 * Dagger factory that supplies an AnalyticsHelper. On each get() it takes the Application and the
 * BasicCacheResolver from their providers and passes them to
 * AppResolversModule.Companion.provideAnalyticsHelper. create() wraps the two providers, and the
 * static provideAnalyticsHelper lets callers that already hold both objects skip the providers.
 * Preconditions.checkNotNullFromProvides turns a null result into a NullPointerException, so a
 * successful call returns a non-null helper.
 */
package net.quamera.customer.mvvm.base.resolvers;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.basic.android.utils.analytics.AnalyticsHelper;
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;

public final class AppResolversModule_Companion_ProvideAnalyticsHelperFactory implements Factory<AnalyticsHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private AppResolversModule_Companion_ProvideAnalyticsHelperFactory(
      Provider<Application> applicationProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.applicationProvider = applicationProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public AnalyticsHelper get() {
    return provideAnalyticsHelper(applicationProvider.get(), cacheResolverProvider.get());
  }

  public static AppResolversModule_Companion_ProvideAnalyticsHelperFactory create(
      Provider<Application> applicationProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new AppResolversModule_Companion_ProvideAnalyticsHelperFactory(applicationProvider, cacheResolverProvider);
  }

  public static AnalyticsHelper provideAnalyticsHelper(Application application,
      BasicCacheResolver cacheResolver) {
    return Preconditions.checkNotNullFromProvides(AppResolversModule.Companion.provideAnalyticsHelper(application, cacheResolver));
  }
}
