/*
 * Wires a CaptchaInterceptor from four dependencies: a CaptchaChallengeProvider, the
 * SolveCaptchaUseCase, an ExceptionLogger and a coroutine dispatcher. create stores the providers,
 * get resolves all four in constructor order and hands them to newInstance, and newInstance calls
 * the constructor directly. No instance is cached here, so whether one interceptor is reused
 * depends on how the providers and this binding are scoped.
 */
package net.quamera.shared.captcha.impl.interceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.quamera.shared.captcha.api.SolveCaptchaUseCase;
import net.quamera.shared.captcha.impl.domain.CaptchaChallengeProvider;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class CaptchaInterceptor_Factory implements Factory<CaptchaInterceptor> {
  private final Provider<CaptchaChallengeProvider> challengeProvider;

  private final Provider<SolveCaptchaUseCase> solveCaptchaProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * The dispatcher arrives as a bare CoroutineDispatcher. Which dispatcher it is depends on the
   * binding that fills this provider, not on this class.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private CaptchaInterceptor_Factory(Provider<CaptchaChallengeProvider> challengeProvider,
      Provider<SolveCaptchaUseCase> solveCaptchaProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.challengeProvider = challengeProvider;
    this.solveCaptchaProvider = solveCaptchaProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public CaptchaInterceptor get() {
    // The providers are queried in field order. All four parameter types differ, so the compiler
    // would reject any mix-up of the arguments.
    return newInstance(challengeProvider.get(), solveCaptchaProvider.get(), exceptionLoggerProvider.get(), mainDispatcherProvider.get());
  }

  public static CaptchaInterceptor_Factory create(
      Provider<CaptchaChallengeProvider> challengeProvider,
      Provider<SolveCaptchaUseCase> solveCaptchaProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new CaptchaInterceptor_Factory(challengeProvider, solveCaptchaProvider, exceptionLoggerProvider, mainDispatcherProvider);
  }

  public static CaptchaInterceptor newInstance(CaptchaChallengeProvider challengeProvider,
      SolveCaptchaUseCase solveCaptcha, ExceptionLogger exceptionLogger,
      CoroutineDispatcher mainDispatcher) {
    return new CaptchaInterceptor(challengeProvider, solveCaptcha, exceptionLogger, mainDispatcher);
  }
}
