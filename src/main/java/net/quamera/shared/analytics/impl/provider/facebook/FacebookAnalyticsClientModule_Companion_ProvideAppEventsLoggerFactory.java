/*
 * Turns the module companion's provideAppEventsLogger into a Dagger factory. get pulls a Context
 * from the stored provider and passes it to that method. The result is checked for null before it
 * is returned.
 */
package net.quamera.shared.analytics.impl.provider.facebook;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FacebookAnalyticsClientModule_Companion_ProvideAppEventsLoggerFactory implements Factory<AppEventsLogger> {
  private final Provider<Context> contextProvider;

  private FacebookAnalyticsClientModule_Companion_ProvideAppEventsLoggerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppEventsLogger get() {
    // Asks the companion for a logger with the current Context on each call. Whether that logger
    // is new or reused is decided by the companion method.
    return provideAppEventsLogger(contextProvider.get());
  }

  public static FacebookAnalyticsClientModule_Companion_ProvideAppEventsLoggerFactory create(
      Provider<Context> contextProvider) {
    return new FacebookAnalyticsClientModule_Companion_ProvideAppEventsLoggerFactory(contextProvider);
  }

  public static AppEventsLogger provideAppEventsLogger(Context context) {
    // A null from the companion raises NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(FacebookAnalyticsClientModule.Companion.provideAppEventsLogger(context));
  }
}
