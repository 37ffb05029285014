/*
 * Declares the injection hook that a component implements to fill LogoutActivity's fields.
 */
package net.quamera.customer.features.logout.impl;

public interface LogoutActivity_GeneratedInjector {
  void injectLogoutActivity(LogoutActivity logoutActivity);
}
