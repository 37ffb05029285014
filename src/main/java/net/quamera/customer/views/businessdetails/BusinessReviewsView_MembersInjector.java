/*
 * Fills the navigator field of a BusinessReviewsView from a Dagger Provider. create wraps the
 * provider; injectMembers asks it for a navigator and passes the result to the static
 * injectNavigator, which assigns the field directly, so that field must stay non-private and
 * reachable from this package.
 */
package net.quamera.customer.views.businessdetails;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.businessdetails.impl.reviews.navigation.BusinessReviewsNavigator;

public final class BusinessReviewsView_MembersInjector implements MembersInjector<BusinessReviewsView> {
  private final Provider<BusinessReviewsNavigator> navigatorProvider;

  private BusinessReviewsView_MembersInjector(
      Provider<BusinessReviewsNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(BusinessReviewsView instance) {
    // get() runs on every injection, so whether views share one navigator depends on how the
    // provider is scoped.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<BusinessReviewsView> create(
      Provider<BusinessReviewsNavigator> navigatorProvider) {
    return new BusinessReviewsView_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(BusinessReviewsView instance,
      BusinessReviewsNavigator navigator) {
    instance.navigator = navigator;
  }
}
