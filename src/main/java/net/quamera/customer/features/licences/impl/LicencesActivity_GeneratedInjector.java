package net.quamera.customer.features.licences.impl;

// Injection point of the activity hierarchy.
public interface LicencesActivity_GeneratedInjector {
  /**
   * Hilt calls this to fill the activity's injected fields.
   */
  void injectLicencesActivity(LicencesActivity licencesActivity);
}
