package net.quamera.customer.features.logout.impl.interceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.logout.api.domain.SessionExpiryCoordinator;
import net.quamera.shared.activity.ResumedActivityHolder;

/**
 * Builds a new UnauthorizedInterceptor on every get(). Nothing is cached here, so whether
 * instances are shared depends only on the scope the component applies.
 */
public final class UnauthorizedInterceptor_Factory implements Factory<UnauthorizedInterceptor> {
  private final Provider<SessionExpiryCoordinator> coordinatorProvider;

  private final Provider<ResumedActivityHolder> activityHolderProvider;

  private UnauthorizedInterceptor_Factory(
      Provider<SessionExpiryCoordinator> coordinatorProvider,
      Provider<ResumedActivityHolder> activityHolderProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.activityHolderProvider = activityHolderProvider;
  }

  @Override
  public UnauthorizedInterceptor get() {
    // Both providers are read at call time, so the interceptor gets whatever coordinator and
    // activity holder they return at that moment.
    return newInstance(coordinatorProvider.get(), activityHolderProvider.get());
  }

  public static UnauthorizedInterceptor_Factory create(
      Provider<SessionExpiryCoordinator> coordinatorProvider,
      Provider<ResumedActivityHolder> activityHolderProvider) {
    return new UnauthorizedInterceptor_Factory(coordinatorProvider, activityHolderProvider);
  }

  public static UnauthorizedInterceptor newInstance(SessionExpiryCoordinator coordinator,
      ResumedActivityHolder activityHolder) {
    return new UnauthorizedInterceptor(coordinator, activityHolder);
  }
}
