/*
 * Fills the navigator field of an InTouchChannelsBlockedActivity from a Navigator provider.
 * injectMembers fetches a Navigator from the provider on each call and passes it to the static
 * injectNavigator, which assigns the field. The constructor is private, so instances are built
 * only through create.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InTouchChannelsBlockedActivity_MembersInjector implements MembersInjector<InTouchChannelsBlockedActivity> {
  private final Provider<Navigator> navigatorProvider;

  private InTouchChannelsBlockedActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(InTouchChannelsBlockedActivity instance) {
    // A new get call per injection means the provider's scoping decides whether blocked-channel
    // activities share one Navigator.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<InTouchChannelsBlockedActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new InTouchChannelsBlockedActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(InTouchChannelsBlockedActivity instance, Navigator navigator) {
    // The assignment reaches the activity's field from the same package, so the field must not be
    // private.
    instance.navigator = navigator;
  }
}
