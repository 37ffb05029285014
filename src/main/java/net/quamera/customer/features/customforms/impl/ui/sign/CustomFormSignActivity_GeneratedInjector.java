/*
 * Declares the method through which a CustomFormSignActivity receives its injected dependencies.
 */
package net.quamera.customer.features.customforms.impl.ui.sign;

public interface CustomFormSignActivity_GeneratedInjector {
  void injectCustomFormSignActivity(CustomFormSignActivity customFormSignActivity);
}
