/*
 * Declares the method through which a CustomFormSignedActivity receives its injected dependencies.
 */
package net.quamera.customer.features.customforms.impl.ui.signed;

public interface CustomFormSignedActivity_GeneratedInjector {
  void injectCustomFormSignedActivity(CustomFormSignedActivity customFormSignedActivity);
}
