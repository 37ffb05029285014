/*
 * Factory for the KeyModule entry, forwarding to KeyModule.provide(), so the key set value for
 * WhatViewModel is always true.
 */
package net.quamera.customer.features.searchhub.impl.what.ui;

import dagger.internal.Factory;

public final class WhatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WhatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Stateless, so a single lazily created instance is shared by every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WhatViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WhatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WhatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
