/*
 * Declares the one method through which Hilt_PackagesView hands a PackagesView to its component
 * for injection.
 */
package net.quamera.customer.views.businessdetails;

public interface PackagesView_GeneratedInjector {
  void injectPackagesView(PackagesView packagesView);
}
