/*
 * Fixes which Firebase screen names Quamera Club reports may carry. Each constant passes its
 * FirebaseScreenName through the screenName property of FirebaseScreenNameContainer.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

/**
 * Limits reportable screens to the Quamera Club screens plus a few shared ones listed below.
 */
enum class QuameraClubActionScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {

    // EXPLAINERS
    ActivationExplainer(FirebaseScreenName.QuameraClubActivationExplainer),
    Welcome(FirebaseScreenName.QuameraClubWelcome),

    // DASHBOARD
    Dashboard(FirebaseScreenName.QuameraClubDashboard),

    // DASHBOARD - OVERLAYS
    ExplainerOverlay(FirebaseScreenName.QuameraClubExplainerOverlay),
    /**
     * The overlays are separate constants, so a report can name the overlay itself instead of
     * Dashboard.
     */
    ExplainerDetails(FirebaseScreenName.QuameraClubExplainerDetails),
    RedemptionErrorOverlay(FirebaseScreenName.QuameraClubRedemptionErrorOverlay),
    /**
     * This is the dashboard's own load failure, listed with the overlays.
     */
    DashboardLoadError(FirebaseScreenName.QuameraClubDashboardLoadError),
    RedemptionBlockOverlay(FirebaseScreenName.QuameraClubRedemptionBlockOverlay),
    ToRedeemOverlay(FirebaseScreenName.QuameraClubToRedeemOverlay),
    GiftcardRedeemedOverlay(FirebaseScreenName.QuameraClubGiftcardRedeemedOverlay),
    NewProviderPromotionOverlay(FirebaseScreenName.QuameraClubNewProviderPromotionOverlay),

    // OTHER SCREENS
    SearchBanner(FirebaseScreenName.SearchBanner),
    /**
     * These wrap general screen names without the Quamera Club prefix. MyQuamera here is a screen
     * name, separate from the MyQuamera event source.
     */
    MyQuamera(FirebaseScreenName.MyQuamera),
    CustomerProfile(FirebaseScreenName.CustomerProfile),

    //REDEEMING
    AddGiftcardToBooking(FirebaseScreenName.AddGiftcardToBooking),
}
