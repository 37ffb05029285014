/*
 * Declares the entry point through which a component fills StandaloneTipActivity's injected
 * members.
 */
package net.quamera.customer.features.standalonetip.impl;

public interface StandaloneTipActivity_GeneratedInjector {
  void injectStandaloneTipActivity(StandaloneTipActivity standaloneTipActivity);
}
