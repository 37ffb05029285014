/*
 * Declares the hook through which an FcmMessagingService instance receives its injected fields.
 */
package net.quamera.customer.fcm;

public interface FcmMessagingService_GeneratedInjector {
  void injectFcmMessagingService(FcmMessagingService fcmMessagingService);
}
