/*
 * Entry point the dependency graph calls to fill BaseActivity's injected fields.
 */
package net.quamera.customer.activities.base;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
