/*
 * Declares the single entry point that injects the dependencies of a FeedbackActivity.
 */
package net.quamera.customer.features.feedback.impl;

public interface FeedbackActivity_GeneratedInjector {
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
