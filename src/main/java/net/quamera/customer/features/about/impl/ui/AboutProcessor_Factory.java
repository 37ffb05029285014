/*
 * Builds AboutProcessor for Dagger from four dependencies: SharedBuildConfig, AboutRepository,
 * ConsentRepository and FcmTokenProvider. get resolves the four providers in that order and passes
 * them to newInstance, whose parameter order must match the AboutProcessor constructor. The
 * factory keeps no instance, so every get call produces a new AboutProcessor.
 */
package net.quamera.customer.features.about.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.about.api.AboutRepository;
import net.quamera.customer.features.about.impl.data.FcmTokenProvider;
import net.quamera.shared.resources.config.SharedBuildConfig;
import net.quamera.shared.trackingconsent.api.ConsentRepository;

public final class AboutProcessor_Factory implements Factory<AboutProcessor> {
  private final Provider<SharedBuildConfig> sharedBuildConfigProvider;

  private final Provider<AboutRepository> aboutRepositoryProvider;

  private final Provider<ConsentRepository> consentRepositoryProvider;

  /**
   * Holds a Provider of FcmTokenProvider, not an FcmTokenProvider itself; get calls get on it to
   * reach the instance passed to AboutProcessor.
   */
  private final Provider<FcmTokenProvider> fcmTokenProvider;

  private AboutProcessor_Factory(Provider<SharedBuildConfig> sharedBuildConfigProvider,
      Provider<AboutRepository> aboutRepositoryProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<FcmTokenProvider> fcmTokenProvider) {
    this.sharedBuildConfigProvider = sharedBuildConfigProvider;
    this.aboutRepositoryProvider = aboutRepositoryProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.fcmTokenProvider = fcmTokenProvider;
  }

  @Override
  public AboutProcessor get() {
    // Java evaluates the arguments left to right, so if one provider throws, the providers after
    // it are never asked.
    return newInstance(sharedBuildConfigProvider.get(), aboutRepositoryProvider.get(), consentRepositoryProvider.get(), fcmTokenProvider.get());
  }

  public static AboutProcessor_Factory create(
      Provider<SharedBuildConfig> sharedBuildConfigProvider,
      Provider<AboutRepository> aboutRepositoryProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<FcmTokenProvider> fcmTokenProvider) {
    return new AboutProcessor_Factory(sharedBuildConfigProvider, aboutRepositoryProvider, consentRepositoryProvider, fcmTokenProvider);
  }

  public static AboutProcessor newInstance(SharedBuildConfig sharedBuildConfig,
      AboutRepository aboutRepository, ConsentRepository consentRepository,
      FcmTokenProvider fcmTokenProvider) {
    return new AboutProcessor(sharedBuildConfig, aboutRepository, consentRepository, fcmTokenProvider);
  }
}
