/*
 * Declares the single hook through which an AboutActivity receives injected members.
 */
package net.quamera.customer.features.about.impl;

public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
