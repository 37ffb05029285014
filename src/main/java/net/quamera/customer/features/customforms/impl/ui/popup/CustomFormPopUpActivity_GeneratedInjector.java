/*
 * Lets a component inject dependencies into an existing CustomFormPopUpActivity instance.
 */
package net.quamera.customer.features.customforms.impl.ui.popup;

public interface CustomFormPopUpActivity_GeneratedInjector {
  void injectCustomFormPopUpActivity(CustomFormPopUpActivity customFormPopUpActivity);
}
