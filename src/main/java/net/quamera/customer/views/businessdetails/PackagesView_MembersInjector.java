/*
 * Fills the navigator field of a PackagesView from a Dagger Provider. create wraps the provider;
 * injectMembers asks it for a navigator and passes it to the static injectNavigator, which assigns
 * the field directly, so that field must stay non-private and reachable here.
 */
package net.quamera.customer.views.businessdetails;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.businessdetails.impl.packages.navigation.PackagesNavigator;

public final class PackagesView_MembersInjector implements MembersInjector<PackagesView> {
  private final Provider<PackagesNavigator> navigatorProvider;

  private PackagesView_MembersInjector(Provider<PackagesNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(PackagesView instance) {
    // A fresh get() per injection; sharing depends on the provider's scope.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<PackagesView> create(
      Provider<PackagesNavigator> navigatorProvider) {
    return new PackagesView_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(PackagesView instance, PackagesNavigator navigator) {
    instance.navigator = navigator;
  }
}
