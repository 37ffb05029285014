/*
 * Dagger members injector that fills a NewProviderPromotionSheetActivity's navigator field. The
 * stored QuameraClubNavigator provider is read inside injectMembers, and the result is passed to
 * injectNavigator, which performs the assignment.
 */
package net.quamera.customer.features.booksyclub.impl;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.booksyclub.impl.navigation.QuameraClubNavigator;

public final class NewProviderPromotionSheetActivity_MembersInjector implements MembersInjector<NewProviderPromotionSheetActivity> {
  private final Provider<QuameraClubNavigator> navigatorProvider;

  private NewProviderPromotionSheetActivity_MembersInjector(
      Provider<QuameraClubNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(NewProviderPromotionSheetActivity instance) {
    // The navigator is fetched on each call rather than at construction, so the provider's binding
    // decides whether activities share one navigator.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<NewProviderPromotionSheetActivity> create(
      Provider<QuameraClubNavigator> navigatorProvider) {
    return new NewProviderPromotionSheetActivity_MembersInjector(navigatorProvider);
  }

  /**
   * A plain field write, which requires navigator to be a non-private field reachable from this
   * package.
   */
  public static void injectNavigator(NewProviderPromotionSheetActivity instance,
      QuameraClubNavigator navigator) {
    instance.navigator = navigator;
  }
}
