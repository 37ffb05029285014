/*
 * Injects the navigator field of UserReviewsActivity from a Provider fixed when create runs.
 * injectMembers reads the provider on each call and hands the value to injectNavigator, which
 * assigns the field directly. That direct assignment means the field must stay accessible from
 * this package.
 */
package net.quamera.customer.features.userreviews.impl;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.userreviews.impl.navigation.UserReviewsNavigator;

public final class UserReviewsActivity_MembersInjector implements MembersInjector<UserReviewsActivity> {
  private final Provider<UserReviewsNavigator> navigatorProvider;

  private UserReviewsActivity_MembersInjector(Provider<UserReviewsNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(UserReviewsActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<UserReviewsActivity> create(
      Provider<UserReviewsNavigator> navigatorProvider) {
    return new UserReviewsActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(UserReviewsActivity instance, UserReviewsNavigator navigator) {
    instance.navigator = navigator;
  }
}
