/*
 * Declares one method that receives an InTouchChannelsBlockedActivity so its members can be
 * injected.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked;

public interface InTouchChannelsBlockedActivity_GeneratedInjector {
  void injectInTouchChannelsBlockedActivity(InTouchChannelsBlockedActivity inTouchChannelsBlockedActivity);
}
