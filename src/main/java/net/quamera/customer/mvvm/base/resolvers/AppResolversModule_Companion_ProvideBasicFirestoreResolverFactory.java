/*
 * Dagger factory with no dependencies. get() and the static provideBasicFirestoreResolver both
 * call AppResolversModule.Companion.provideBasicFirestoreResolver and reject a null result with a
 * NullPointerException.
 */
package net.quamera.customer.mvvm.base.resolvers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver;

public final class AppResolversModule_Companion_ProvideBasicFirestoreResolverFactory implements Factory<BasicFirestoreResolver> {
  @Override
  public BasicFirestoreResolver get() {
    return provideBasicFirestoreResolver();
  }

  public static AppResolversModule_Companion_ProvideBasicFirestoreResolverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BasicFirestoreResolver provideBasicFirestoreResolver() {
    return Preconditions.checkNotNullFromProvides(AppResolversModule.Companion.provideBasicFirestoreResolver());
  }

  /**
   * The JVM initializes this holder class on first access to INSTANCE, so every create() returns
   * this single factory object.
   */
  private static final class InstanceHolder {
    static final AppResolversModule_Companion_ProvideBasicFirestoreResolverFactory INSTANCE = new AppResolversModule_Companion_ProvideBasicFirestoreResolverFactory();
  }
}
