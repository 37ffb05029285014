/*
 * Builds a RealExternalToolsResolver from a ConsentRepository, a BaseActivity and a
 * BasicExternalToolsAppResolver. The create method stores the three providers. Each get reads them
 * in declaration order and calls newInstance, so every resolver receives the activity that the
 * provider returns at the time get runs.
 */
package net.quamera.customer.utils.mvvm;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver;
import net.quamera.shared.analytics.api.consent.ConsentRepository;

public final class RealExternalToolsResolver_Factory implements Factory<RealExternalToolsResolver> {
  private final Provider<ConsentRepository> consentRepositoryProvider;

  /**
   * This provider is read anew on each get, so a resolver made later may receive a different
   * activity from one made earlier, depending on what the provider returns.
   */
  private final Provider<BaseActivity> activityProvider;

  private final Provider<BasicExternalToolsAppResolver> externalToolsAppResolverProvider;

  private RealExternalToolsResolver_Factory(
      Provider<ConsentRepository> consentRepositoryProvider, Provider<BaseActivity> activityProvider,
      Provider<BasicExternalToolsAppResolver> externalToolsAppResolverProvider) {
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.activityProvider = activityProvider;
    this.externalToolsAppResolverProvider = externalToolsAppResolverProvider;
  }

  @Override
  public RealExternalToolsResolver get() {
    // Each call makes three provider reads, left to right: consent repository, activity, then app
    // resolver.
    return newInstance(consentRepositoryProvider.get(), activityProvider.get(), externalToolsAppResolverProvider.get());
  }

  public static RealExternalToolsResolver_Factory create(
      Provider<ConsentRepository> consentRepositoryProvider, Provider<BaseActivity> activityProvider,
      Provider<BasicExternalToolsAppResolver> externalToolsAppResolverProvider) {
    return new RealExternalToolsResolver_Factory(consentRepositoryProvider, activityProvider, externalToolsAppResolverProvider);
  }

  public static RealExternalToolsResolver newInstance(ConsentRepository consentRepository,
      BaseActivity activity, BasicExternalToolsAppResolver externalToolsAppResolver) {
    return new RealExternalToolsResolver(consentRepository, activity, externalToolsAppResolver);
  }
}
