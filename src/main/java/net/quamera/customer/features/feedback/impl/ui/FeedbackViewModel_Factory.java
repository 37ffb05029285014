/*
 * Supplies FeedbackViewModel objects, which take no dependencies, through one lazily created,
 * shared factory.
 */
package net.quamera.customer.features.feedback.impl.ui;

import dagger.internal.Factory;

public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  @Override
  public FeedbackViewModel get() {
    // No view model is ever reused here; each call constructs a new one.
    return newInstance();
  }

  public static FeedbackViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedbackViewModel newInstance() {
    return new FeedbackViewModel();
  }

  private static final class InstanceHolder {
    static final FeedbackViewModel_Factory INSTANCE = new FeedbackViewModel_Factory();
  }
}
