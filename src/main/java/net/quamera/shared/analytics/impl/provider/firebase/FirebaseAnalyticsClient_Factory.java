/*
 * Creates FirebaseAnalyticsClient objects for Dagger from a FirebaseAnalytics provider. create
 * stores the provider, and get resolves it and builds a client through newInstance.
 */
package net.quamera.shared.analytics.impl.provider.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebaseAnalyticsClient_Factory implements Factory<FirebaseAnalyticsClient> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private FirebaseAnalyticsClient_Factory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseAnalyticsClient get() {
    return newInstance(firebaseAnalyticsProvider.get());
  }

  public static FirebaseAnalyticsClient_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new FirebaseAnalyticsClient_Factory(firebaseAnalyticsProvider);
  }

  /**
   * Static entry point for callers that already have a FirebaseAnalytics object and need no
   * provider. It builds a new client every time.
   */
  public static FirebaseAnalyticsClient newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new FirebaseAnalyticsClient(firebaseAnalytics);
  }
}
