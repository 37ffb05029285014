/*
 * Fills the navigator field of a SearchHubActivity from a stored provider. The create method wraps
 * the provider once. Each injectMembers call then asks the provider for a SearchHubNavigator and
 * passes it to injectNavigator, which assigns the field directly.
 */
package net.quamera.customer.features.searchhub.impl.hub;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.impl.hub.navigation.SearchHubNavigator;

public final class SearchHubActivity_MembersInjector implements MembersInjector<SearchHubActivity> {
  private final Provider<SearchHubNavigator> navigatorProvider;

  private SearchHubActivity_MembersInjector(Provider<SearchHubNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(SearchHubActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<SearchHubActivity> create(
      Provider<SearchHubNavigator> navigatorProvider) {
    return new SearchHubActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(SearchHubActivity instance, SearchHubNavigator navigator) {
    // The direct assignment only compiles while the navigator field is visible inside this
    // package.
    instance.navigator = navigator;
  }
}
