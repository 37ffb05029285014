/*
 * Declares the single hook through which InTouchChannelActivity receives its injected members.
 */
package net.quamera.customer.features.intouchchat.impl.channel;

public interface InTouchChannelActivity_GeneratedInjector {
  void injectInTouchChannelActivity(InTouchChannelActivity inTouchChannelActivity);
}
