/*
 * Builds HCaptchaPresenter objects around a ResumedActivityHolder, asking the provider for the
 * holder on each get and passing it to newInstance. Whether presenters share one holder depends on
 * the holder binding's scope, since ResumedActivityHolder_Factory alone makes a new holder per
 * call.
 */
package net.quamera.shared.captcha.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.activity.ResumedActivityHolder;

public final class HCaptchaPresenter_Factory implements Factory<HCaptchaPresenter> {
  private final Provider<ResumedActivityHolder> activityHolderProvider;

  private HCaptchaPresenter_Factory(Provider<ResumedActivityHolder> activityHolderProvider) {
    this.activityHolderProvider = activityHolderProvider;
  }

  @Override
  public HCaptchaPresenter get() {
    return newInstance(activityHolderProvider.get());
  }

  public static HCaptchaPresenter_Factory create(
      Provider<ResumedActivityHolder> activityHolderProvider) {
    return new HCaptchaPresenter_Factory(activityHolderProvider);
  }

  public static HCaptchaPresenter newInstance(ResumedActivityHolder activityHolder) {
    return new HCaptchaPresenter(activityHolder);
  }
}
