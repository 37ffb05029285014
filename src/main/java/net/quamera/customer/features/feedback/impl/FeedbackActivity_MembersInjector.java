/*
 * Fills the navigator field of a FeedbackActivity. create wraps a FeedbackNavigator provider. Each
 * injectMembers call asks that provider for one value and hands it to injectNavigator, which
 * assigns the field directly.
 */
package net.quamera.customer.features.feedback.impl;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.feedback.impl.navigation.FeedbackNavigator;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackNavigator> navigatorProvider;

  private FeedbackActivity_MembersInjector(Provider<FeedbackNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // The provider is asked again on every injection, so whether two activities share a navigator
    // depends only on that provider.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackNavigator> navigatorProvider) {
    return new FeedbackActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(FeedbackActivity instance, FeedbackNavigator navigator) {
    // Writes the field directly, so navigator must be non-private and visible from this package.
    instance.navigator = navigator;
  }
}
