/*
 * Fills the navigator field of InTouchChannelActivity from a provider. injectMembers asks the
 * provider for a value and hands it to the static setter, which callers can also use directly with
 * a navigator they already hold.
 */
package net.quamera.customer.features.intouchchat.impl.channel;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.intouchchat.impl.channel.navigation.InTouchChannelNavigator;

public final class InTouchChannelActivity_MembersInjector implements MembersInjector<InTouchChannelActivity> {
  private final Provider<InTouchChannelNavigator> navigatorProvider;

  private InTouchChannelActivity_MembersInjector(Provider<InTouchChannelNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(InTouchChannelActivity instance) {
    // The provider is queried at injection time, not when the injector is created, so the
    // navigator is resolved only once an activity is being injected.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<InTouchChannelActivity> create(Provider<InTouchChannelNavigator> navigatorProvider) {
    return new InTouchChannelActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(InTouchChannelActivity instance,
      InTouchChannelNavigator navigator) {
    instance.navigator = navigator;
  }
}
