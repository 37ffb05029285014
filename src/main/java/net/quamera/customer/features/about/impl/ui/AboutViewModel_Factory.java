/*
 * Builds AboutViewModel objects from four providers: build config, about repository, consent
 * repository and FCM token provider. create stores the providers without touching them. Each get
 * resolves all four in constructor order and passes them to newInstance. This factory is the
 * creation path that the map entry in AboutViewModel_HiltModules points at.
 */
package net.quamera.customer.features.about.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.about.api.AboutRepository;
import net.quamera.customer.features.about.impl.data.FcmTokenProvider;
import net.quamera.shared.analytics.api.consent.ConsentRepository;
import net.quamera.shared.resources.config.SharedBuildConfig;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<SharedBuildConfig> sharedBuildConfigProvider;

  private final Provider<AboutRepository> aboutRepositoryProvider;

  private final Provider<ConsentRepository> consentRepositoryProvider;

  /**
   * Despite its name, this field holds a Provider of FcmTokenProvider, not the token provider
   * itself. get resolves it like the other three.
   */
  private final Provider<FcmTokenProvider> fcmTokenProvider;

  private AboutViewModel_Factory(Provider<SharedBuildConfig> sharedBuildConfigProvider,
      Provider<AboutRepository> aboutRepositoryProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<FcmTokenProvider> fcmTokenProvider) {
    this.sharedBuildConfigProvider = sharedBuildConfigProvider;
    this.aboutRepositoryProvider = aboutRepositoryProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.fcmTokenProvider = fcmTokenProvider;
  }

  @Override
  public AboutViewModel get() {
    // Arguments are resolved left to right, so a failure in an earlier provider stops the later
    // ones from being asked.
    return newInstance(sharedBuildConfigProvider.get(), aboutRepositoryProvider.get(), consentRepositoryProvider.get(), fcmTokenProvider.get());
  }

  public static AboutViewModel_Factory create(Provider<SharedBuildConfig> sharedBuildConfigProvider,
      Provider<AboutRepository> aboutRepositoryProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<FcmTokenProvider> fcmTokenProvider) {
    return new AboutViewModel_Factory(sharedBuildConfigProvider, aboutRepositoryProvider, consentRepositoryProvider, fcmTokenProvider);
  }

  public static AboutViewModel newInstance(SharedBuildConfig sharedBuildConfig,
      AboutRepository aboutRepository, ConsentRepository consentRepository,
      FcmTokenProvider fcmTokenProvider) {
    // Parameters are typed against the AboutRepository and FcmTokenProvider interfaces, so any
    // bound implementation is accepted.
    return new AboutViewModel(sharedBuildConfig, aboutRepository, consentRepository, fcmTokenProvider);
  }
}
