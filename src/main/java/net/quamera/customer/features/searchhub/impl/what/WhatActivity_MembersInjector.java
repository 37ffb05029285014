/*
 * Injects a WhatNavigator into WhatActivity. injectMembers resolves the navigator from its
 * provider and passes it to the static injectNavigator, which assigns the activity's navigator
 * field directly. The injector's constructor is private, so create is the only way to build it.
 */
package net.quamera.customer.features.searchhub.impl.what;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.impl.what.navigation.WhatNavigator;

public final class WhatActivity_MembersInjector implements MembersInjector<WhatActivity> {
  private final Provider<WhatNavigator> navigatorProvider;

  private WhatActivity_MembersInjector(Provider<WhatNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(WhatActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<WhatActivity> create(Provider<WhatNavigator> navigatorProvider) {
    return new WhatActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(WhatActivity instance, WhatNavigator navigator) {
    // The field is assigned directly from outside the class, so navigator must stay non-private in
    // WhatActivity, or this line will not compile.
    instance.navigator = navigator;
  }
}
