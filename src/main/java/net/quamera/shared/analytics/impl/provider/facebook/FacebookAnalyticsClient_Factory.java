/*
 * Creates FacebookAnalyticsClient objects for Dagger around an AppEventsLogger drawn from a stored
 * provider. get resolves the logger, and newInstance wraps it in a new client.
 */
package net.quamera.shared.analytics.impl.provider.facebook;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FacebookAnalyticsClient_Factory implements Factory<FacebookAnalyticsClient> {
  private final Provider<AppEventsLogger> appEventsLoggerProvider;

  private FacebookAnalyticsClient_Factory(Provider<AppEventsLogger> appEventsLoggerProvider) {
    this.appEventsLoggerProvider = appEventsLoggerProvider;
  }

  @Override
  public FacebookAnalyticsClient get() {
    // Resolves the logger provider on every call, so each client receives whatever logger that
    // provider yields at that time.
    return newInstance(appEventsLoggerProvider.get());
  }

  public static FacebookAnalyticsClient_Factory create(
      Provider<AppEventsLogger> appEventsLoggerProvider) {
    return new FacebookAnalyticsClient_Factory(appEventsLoggerProvider);
  }

  public static FacebookAnalyticsClient newInstance(AppEventsLogger appEventsLogger) {
    return new FacebookAnalyticsClient(appEventsLogger);
  }
}
