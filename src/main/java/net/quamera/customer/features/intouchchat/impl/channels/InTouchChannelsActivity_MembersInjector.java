/*
 * Fills the navigator field of an InTouchChannelsActivity from a Navigator provider. injectMembers
 * asks the provider for a Navigator on each call and hands it to the static injectNavigator, which
 * assigns the field. The constructor is private, so instances are built only through create.
 */
package net.quamera.customer.features.intouchchat.impl.channels;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InTouchChannelsActivity_MembersInjector implements MembersInjector<InTouchChannelsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private InTouchChannelsActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(InTouchChannelsActivity instance) {
    // The provider is queried on every injection, so its scoping decides whether several
    // activities share one Navigator.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<InTouchChannelsActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new InTouchChannelsActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(InTouchChannelsActivity instance, Navigator navigator) {
    // The field is assigned directly from this class in the same package, so it must stay
    // non-private or this line stops compiling.
    instance.navigator = navigator;
  }
}
