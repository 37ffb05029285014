package net.quamera.customer.features.home.impl;

/**
 * Injector for {@link HomeFragment}.
 */
public interface HomeFragment_GeneratedInjector {
  /**
   * The Hilt component implements this to fill HomeFragment's injected fields.
   */
  void injectHomeFragment(HomeFragment homeFragment);
}
