/*
 * Creates RealSolveCaptchaUseCase objects from a CaptchaPresenter and a CaptchaAutomationBypass.
 * On every get call both providers are resolved, the presenter before the bypass, and the results
 * go straight to newInstance. newInstance can also be called on its own when both dependencies are
 * already at hand.
 */
package net.quamera.shared.captcha.impl.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.captcha.api.CaptchaAutomationBypass;
import net.quamera.shared.captcha.api.CaptchaPresenter;

public final class RealSolveCaptchaUseCase_Factory implements Factory<RealSolveCaptchaUseCase> {
  private final Provider<CaptchaPresenter> presenterProvider;

  private final Provider<CaptchaAutomationBypass> bypassProvider;

  /**
   * The constructor is private, so instances come only through create.
   */
  private RealSolveCaptchaUseCase_Factory(Provider<CaptchaPresenter> presenterProvider,
      Provider<CaptchaAutomationBypass> bypassProvider) {
    this.presenterProvider = presenterProvider;
    this.bypassProvider = bypassProvider;
  }

  @Override
  public RealSolveCaptchaUseCase get() {
    return newInstance(presenterProvider.get(), bypassProvider.get());
  }

  public static RealSolveCaptchaUseCase_Factory create(Provider<CaptchaPresenter> presenterProvider,
      Provider<CaptchaAutomationBypass> bypassProvider) {
    return new RealSolveCaptchaUseCase_Factory(presenterProvider, bypassProvider);
  }

  public static RealSolveCaptchaUseCase newInstance(CaptchaPresenter presenter,
      CaptchaAutomationBypass bypass) {
    return new RealSolveCaptchaUseCase(presenter, bypass);
  }
}
