/*
 * Declares the hook that performs field injection into a SortActivity.
 */
package net.quamera.customer.features.explore.impl.sort;

public interface SortActivity_GeneratedInjector {
  void injectSortActivity(SortActivity sortActivity);
}
