/*
 * Builds GiftCardsWalletDetailsViewModel objects, each of which receives a PermissionChecker.
 * create stores the checker provider. get() asks that provider for a checker and passes it to
 * newInstance, which calls the constructor, so every get() makes a new view model.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.permissions.checker.PermissionChecker;

public final class GiftCardsWalletDetailsViewModel_Factory implements Factory<GiftCardsWalletDetailsViewModel> {
  private final Provider<PermissionChecker> permissionCheckerProvider;

  private GiftCardsWalletDetailsViewModel_Factory(
      Provider<PermissionChecker> permissionCheckerProvider) {
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public GiftCardsWalletDetailsViewModel get() {
    // The checker is resolved again on each call, so its lifetime follows the provider and not
    // this factory.
    return newInstance(permissionCheckerProvider.get());
  }

  public static GiftCardsWalletDetailsViewModel_Factory create(
      Provider<PermissionChecker> permissionCheckerProvider) {
    return new GiftCardsWalletDetailsViewModel_Factory(permissionCheckerProvider);
  }

  /**
   * Lets a caller that already holds a PermissionChecker build the view model without going
   * through a provider.
   */
  public static GiftCardsWalletDetailsViewModel newInstance(PermissionChecker permissionChecker) {
    return new GiftCardsWalletDetailsViewModel(permissionChecker);
  }
}
