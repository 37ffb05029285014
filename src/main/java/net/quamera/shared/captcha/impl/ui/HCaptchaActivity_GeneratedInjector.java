/*
 * Declares the hook through which the component injects fields into an HCaptchaActivity.
 */
package net.quamera.shared.captcha.impl.ui;

public interface HCaptchaActivity_GeneratedInjector {
  void injectHCaptchaActivity(HCaptchaActivity activity);
}
