/*
 * Dagger members injector that sets a HowItWorksSheetActivity's navigator field. create() stores a
 * QuameraClubNavigator provider, and injectMembers takes a navigator from that provider and passes
 * it to injectNavigator, which assigns the field.
 */
package net.quamera.customer.features.booksyclub.impl;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.booksyclub.impl.navigation.QuameraClubNavigator;

public final class HowItWorksSheetActivity_MembersInjector implements MembersInjector<HowItWorksSheetActivity> {
  private final Provider<QuameraClubNavigator> navigatorProvider;

  private HowItWorksSheetActivity_MembersInjector(Provider<QuameraClubNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(HowItWorksSheetActivity instance) {
    // The provider is queried on each injection, so injecting the same activity twice may assign a
    // different navigator, depending on the binding.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<HowItWorksSheetActivity> create(
      Provider<QuameraClubNavigator> navigatorProvider) {
    return new HowItWorksSheetActivity_MembersInjector(navigatorProvider);
  }

  /**
   * Writes the field directly, so navigator must stay a non-private field that code in this
   * package can reach.
   */
  public static void injectNavigator(HowItWorksSheetActivity instance,
      QuameraClubNavigator navigator) {
    instance.navigator = navigator;
  }
}
