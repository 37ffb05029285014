/*
 * Supplies the constant true that KeyModule gives the key-set entry of SearchHubViewModel. The
 * create method returns one shared instance from InstanceHolder.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui;

import dagger.internal.Factory;

public final class SearchHubViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing the true result yields the cached Boolean.TRUE, so no new object is made.
    return provide();
  }

  public static SearchHubViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchHubViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SearchHubViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchHubViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
