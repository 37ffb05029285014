/*
 * Declares the entry point through which a Hilt component injects the members of a
 * UserReviewsActivity.
 */
package net.quamera.customer.features.userreviews.impl;

public interface UserReviewsActivity_GeneratedInjector {
  void injectUserReviewsActivity(UserReviewsActivity activity);
}
