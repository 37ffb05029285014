/*
 * Lets a component inject dependencies into an existing CustomFormsActivity instance.
 */
package net.quamera.customer.features.customforms.impl.ui.forms;

public interface CustomFormsActivity_GeneratedInjector {
  void injectCustomFormsActivity(CustomFormsActivity customFormsActivity);
}
