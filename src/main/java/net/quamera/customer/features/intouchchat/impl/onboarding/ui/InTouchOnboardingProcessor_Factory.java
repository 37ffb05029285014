/*
 * Dagger factory that builds InTouchOnboardingProcessor from the onboarding entry data, the
 * internal InTouch repository and the onboarding analytics. create() stores the three providers.
 * get() resolves each one and passes the results to newInstance(), which calls the constructor in
 * the same order. In this package the entry data is supplied from the screen's SavedStateHandle,
 * so each processor is tied to that screen's saved state.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.intouchchat.impl.analytics.InTouchOnboardingAnalytics;
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository;
import net.quamera.customer.features.intouchchat.impl.onboarding.navigation.InTouchOnboardingEntryDataObject;

public final class InTouchOnboardingProcessor_Factory implements Factory<InTouchOnboardingProcessor> {
  private final Provider<InTouchOnboardingEntryDataObject> entryDataProvider;

  private final Provider<InTouchInternalRepository> repositoryProvider;

  private final Provider<InTouchOnboardingAnalytics> analyticsProvider;

  private InTouchOnboardingProcessor_Factory(
      Provider<InTouchOnboardingEntryDataObject> entryDataProvider,
      Provider<InTouchInternalRepository> repositoryProvider,
      Provider<InTouchOnboardingAnalytics> analyticsProvider) {
    this.entryDataProvider = entryDataProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public InTouchOnboardingProcessor get() {
    // Resolves all three providers on each call, so each get() returns a new processor built from
    // whatever the providers return at that moment.
    return newInstance(entryDataProvider.get(), repositoryProvider.get(), analyticsProvider.get());
  }

  public static InTouchOnboardingProcessor_Factory create(
      Provider<InTouchOnboardingEntryDataObject> entryDataProvider,
      Provider<InTouchInternalRepository> repositoryProvider,
      Provider<InTouchOnboardingAnalytics> analyticsProvider) {
    return new InTouchOnboardingProcessor_Factory(entryDataProvider, repositoryProvider, analyticsProvider);
  }

  /**
   * Skips the providers for callers that already hold the instances; the argument order follows
   * the processor constructor.
   */
  public static InTouchOnboardingProcessor newInstance(
      InTouchOnboardingEntryDataObject entryData, InTouchInternalRepository repository,
      InTouchOnboardingAnalytics analytics) {
    return new InTouchOnboardingProcessor(entryData, repository, analytics);
  }
}
