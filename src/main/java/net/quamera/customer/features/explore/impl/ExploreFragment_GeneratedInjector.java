/*
 * Declares the hook a component implements to inject members into ExploreFragment.
 */
package net.quamera.customer.features.explore.impl;

public interface ExploreFragment_GeneratedInjector {
  void injectExploreFragment(ExploreFragment exploreFragment);
}
