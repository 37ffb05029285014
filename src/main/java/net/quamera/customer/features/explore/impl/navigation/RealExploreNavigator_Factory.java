/*
 * Assembles RealExploreNavigator from five dependencies: the hosting BaseActivity, the shared
 * Navigator, and the external tools, cache and utils resolvers. The factory keeps one provider per
 * dependency. get() resolves all five at call time, in constructor order, before delegating to
 * newInstance. newInstance is the only call to the constructor here. A change to the navigator's
 * constructor parameters must therefore be matched in newInstance, in get(), in create() and in
 * the private constructor.
 */
package net.quamera.customer.features.explore.impl.navigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver;
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver;
import net.quamera.shared.navigation.Navigator;

public final class RealExploreNavigator_Factory implements Factory<RealExploreNavigator> {
  private final Provider<BaseActivity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ExternalToolsResolver> externalToolsResolverProvider;

  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private final Provider<UtilsResolver> utilsResolverProvider;

  /**
   * Private, so instances come only from create(), which takes the providers in the same order
   * this constructor stores them.
   */
  private RealExploreNavigator_Factory(Provider<BaseActivity> activityProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ExternalToolsResolver> externalToolsResolverProvider,
      Provider<BasicCacheResolver> cacheResolverProvider,
      Provider<UtilsResolver> utilsResolverProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.externalToolsResolverProvider = externalToolsResolverProvider;
    this.cacheResolverProvider = cacheResolverProvider;
    this.utilsResolverProvider = utilsResolverProvider;
  }

  @Override
  public RealExploreNavigator get() {
    // Argument order follows the constructor: activity, navigator, external tools resolver, cache
    // resolver, utils resolver.
    return newInstance(activityProvider.get(), navigatorProvider.get(), externalToolsResolverProvider.get(), cacheResolverProvider.get(), utilsResolverProvider.get());
  }

  public static RealExploreNavigator_Factory create(Provider<BaseActivity> activityProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ExternalToolsResolver> externalToolsResolverProvider,
      Provider<BasicCacheResolver> cacheResolverProvider,
      Provider<UtilsResolver> utilsResolverProvider) {
    return new RealExploreNavigator_Factory(activityProvider, navigatorProvider, externalToolsResolverProvider, cacheResolverProvider, utilsResolverProvider);
  }

  public static RealExploreNavigator newInstance(BaseActivity activity, Navigator navigator,
      ExternalToolsResolver externalToolsResolver, BasicCacheResolver cacheResolver,
      UtilsResolver utilsResolver) {
    return new RealExploreNavigator(activity, navigator, externalToolsResolver, cacheResolver, utilsResolver);
  }
}
