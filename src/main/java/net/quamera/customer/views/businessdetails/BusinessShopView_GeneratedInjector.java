/*
 * Declares the one method through which Hilt_BusinessShopView hands a BusinessShopView to its
 * component for injection.
 */
package net.quamera.customer.views.businessdetails;

public interface BusinessShopView_GeneratedInjector {
  void injectBusinessShopView(BusinessShopView businessShopView);
}
