/*
 * Sets the navigator field of an ExploreFragment from an ExploreNavigator provider. create builds
 * the injector, and each injectMembers call fetches a navigator and assigns it through
 * injectNavigator.
 */
package net.quamera.customer.features.explore.impl;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.explore.impl.navigation.ExploreNavigator;

public final class ExploreFragment_MembersInjector implements MembersInjector<ExploreFragment> {
  private final Provider<ExploreNavigator> navigatorProvider;

  private ExploreFragment_MembersInjector(Provider<ExploreNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(ExploreFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<ExploreFragment> create(
      Provider<ExploreNavigator> navigatorProvider) {
    return new ExploreFragment_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(ExploreFragment instance, ExploreNavigator navigator) {
    // This writes the field directly, so navigator must stay non-private for this same-package
    // access to compile.
    instance.navigator = navigator;
  }
}
