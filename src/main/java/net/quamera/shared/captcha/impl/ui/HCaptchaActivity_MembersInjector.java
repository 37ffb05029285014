/*
 * Fills the presenter and sharedBuildConfig fields of an HCaptchaActivity after the activity
 * object already exists. injectMembers pulls one value from each provider and writes it through
 * the static inject methods. Those methods assign the fields directly, so both fields must stay
 * non-private and visible from this package.
 */
package net.quamera.shared.captcha.impl.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.shared.resources.config.SharedBuildConfig;

public final class HCaptchaActivity_MembersInjector implements MembersInjector<HCaptchaActivity> {
  private final Provider<HCaptchaPresenter> presenterProvider;

  private final Provider<SharedBuildConfig> sharedBuildConfigProvider;

  private HCaptchaActivity_MembersInjector(Provider<HCaptchaPresenter> presenterProvider,
      Provider<SharedBuildConfig> sharedBuildConfigProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedBuildConfigProvider = sharedBuildConfigProvider;
  }

  @Override
  public void injectMembers(HCaptchaActivity instance) {
    // The presenter is set before the build config. Any activity code that reads either field must
    // run after injectMembers returns, or it will see null.
    injectPresenter(instance, presenterProvider.get());
    injectSharedBuildConfig(instance, sharedBuildConfigProvider.get());
  }

  public static MembersInjector<HCaptchaActivity> create(
      Provider<HCaptchaPresenter> presenterProvider,
      Provider<SharedBuildConfig> sharedBuildConfigProvider) {
    return new HCaptchaActivity_MembersInjector(presenterProvider, sharedBuildConfigProvider);
  }

  /**
   * This method is static, so a component can set this one field without building an injector.
   */
  public static void injectPresenter(HCaptchaActivity instance, HCaptchaPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedBuildConfig(HCaptchaActivity instance,
      SharedBuildConfig sharedBuildConfig) {
    instance.sharedBuildConfig = sharedBuildConfig;
  }
}
