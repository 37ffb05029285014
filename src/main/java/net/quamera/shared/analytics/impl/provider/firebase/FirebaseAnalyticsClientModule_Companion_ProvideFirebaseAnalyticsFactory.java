/*
 * Supplies FirebaseAnalytics to the dependency graph by passing the context from the injected
 * provider to FirebaseAnalyticsClientModule.Companion.provideFirebaseAnalytics.
 */
package net.quamera.shared.analytics.impl.provider.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Gets FirebaseAnalytics for the application context on each get(); the component keeps one
 * instance because the binding is a singleton.
 */
public final class FirebaseAnalyticsClientModule_Companion_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> contextProvider;

  private FirebaseAnalyticsClientModule_Companion_ProvideFirebaseAnalyticsFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The context is fetched from its provider on every call rather than stored in the factory.
    return provideFirebaseAnalytics(contextProvider.get());
  }

  /**
   * Instances can only be made through create, because the constructor is private.
   */
  public static FirebaseAnalyticsClientModule_Companion_ProvideFirebaseAnalyticsFactory create(
      Provider<Context> contextProvider) {
    return new FirebaseAnalyticsClientModule_Companion_ProvideFirebaseAnalyticsFactory(contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(FirebaseAnalyticsClientModule.Companion.provideFirebaseAnalytics(context));
  }
}
