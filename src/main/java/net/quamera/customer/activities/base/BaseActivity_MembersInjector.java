/*
 * Copies a Resolvers instance from its provider into the resolvers field of a BaseActivity. create
 * wraps the provider, and injectMembers asks it for a value on each call and hands it to the
 * static setter.
 */
package net.quamera.customer.activities.base;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.mvvm.base.resolvers.Resolvers;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Resolvers> resolversProvider;

  private BaseActivity_MembersInjector(Provider<Resolvers> resolversProvider) {
    this.resolversProvider = resolversProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each injection calls get() again, so the provider decides whether activities share one
    // Resolvers.
    injectResolvers(instance, resolversProvider.get());
  }

  public static MembersInjector<BaseActivity> create(Provider<Resolvers> resolversProvider) {
    return new BaseActivity_MembersInjector(resolversProvider);
  }

  /**
   * Static so the graph can set the field without building an injector instance.
   */
  public static void injectResolvers(BaseActivity instance, Resolvers resolvers) {
    instance.resolvers = resolvers;
  }
}
