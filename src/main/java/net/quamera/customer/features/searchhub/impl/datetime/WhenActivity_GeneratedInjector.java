/*
 * Declares the hook through which a Dagger component injects the fields of a WhenActivity.
 */
package net.quamera.customer.features.searchhub.impl.datetime;

public interface WhenActivity_GeneratedInjector {
  void injectWhenActivity(WhenActivity whenActivity);
}
