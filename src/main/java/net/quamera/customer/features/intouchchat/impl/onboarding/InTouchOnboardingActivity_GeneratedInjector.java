/*
 * Declares the single method through which Hilt's component injects the onboarding activity.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding;

public interface InTouchOnboardingActivity_GeneratedInjector {
  void injectInTouchOnboardingActivity(InTouchOnboardingActivity inTouchOnboardingActivity);
}
