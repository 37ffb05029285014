/*
 * Declares the one method a component implements to inject a FiltersActivity's fields.
 */
package net.quamera.customer.features.explore.impl.filters;

public interface FiltersActivity_GeneratedInjector {
  void injectFiltersActivity(FiltersActivity filtersActivity);
}
