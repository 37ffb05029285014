/*
 * Declares the hook a component implements to inject members into CustomFormSigningActivity.
 */
package net.quamera.customer.features.customforms.impl.ui.signing;

public interface CustomFormSigningActivity_GeneratedInjector {
  void injectCustomFormSigningActivity(CustomFormSigningActivity customFormSigningActivity);
}
