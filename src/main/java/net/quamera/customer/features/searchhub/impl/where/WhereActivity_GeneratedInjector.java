/*
 * Declares a single injection entry point that fills a WhereActivity's dependencies.
 */
package net.quamera.customer.features.searchhub.impl.where;

public interface WhereActivity_GeneratedInjector {
  void injectWhereActivity(WhereActivity whereActivity);
}
