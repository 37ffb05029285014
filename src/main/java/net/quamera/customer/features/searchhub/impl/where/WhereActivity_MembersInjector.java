/*
 * Fills a WhereActivity's navigator field through Dagger's MembersInjector contract: create wraps
 * a Navigator provider, and injectMembers takes one Navigator from it on each call and assigns it.
 */
package net.quamera.customer.features.searchhub.impl.where;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class WhereActivity_MembersInjector implements MembersInjector<WhereActivity> {
  private final Provider<Navigator> navigatorProvider;

  private WhereActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(WhereActivity instance) {
    // The provider's get runs on every injection, so whether activities share one Navigator
    // depends on how the provider passed to create is scoped.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<WhereActivity> create(Provider<Navigator> navigatorProvider) {
    return new WhereActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(WhereActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
