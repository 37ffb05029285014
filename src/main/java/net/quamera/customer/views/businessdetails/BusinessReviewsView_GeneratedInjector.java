/*
 * Declares the one method through which Hilt_BusinessReviewsView hands a BusinessReviewsView to
 * its component for injection.
 */
package net.quamera.customer.views.businessdetails;

public interface BusinessReviewsView_GeneratedInjector {
  void injectBusinessReviewsView(BusinessReviewsView businessReviewsView);
}
