/*
 * Declares one method that receives an InTouchChannelsActivity so its members can be injected.
 */
package net.quamera.customer.features.intouchchat.impl.channels;

public interface InTouchChannelsActivity_GeneratedInjector {
  void injectInTouchChannelsActivity(InTouchChannelsActivity inTouchChannelsActivity);
}
