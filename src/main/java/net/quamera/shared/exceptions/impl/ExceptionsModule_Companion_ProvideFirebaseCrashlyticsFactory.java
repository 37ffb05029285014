/*
 * Hands Dagger the FirebaseCrashlytics built by ExceptionsModule.Companion, through one shared
 * stateless factory whose get calls the static provider method each time.
 */
package net.quamera.shared.exceptions.impl;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExceptionsModule_Companion_ProvideFirebaseCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  @Override
  public FirebaseCrashlytics get() {
    return provideFirebaseCrashlytics();
  }

  public static ExceptionsModule_Companion_ProvideFirebaseCrashlyticsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseCrashlytics provideFirebaseCrashlytics() {
    // Throws if the module method returns null, so get never yields a null instance.
    return Preconditions.checkNotNullFromProvides(ExceptionsModule.Companion.provideFirebaseCrashlytics());
  }

  private static final class InstanceHolder {
    /**
     * Created lazily, when create first touches this holder class.
     */
    static final ExceptionsModule_Companion_ProvideFirebaseCrashlyticsFactory INSTANCE = new ExceptionsModule_Companion_ProvideFirebaseCrashlyticsFactory();
  }
}
