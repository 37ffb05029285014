/*
 * Lists the screens whose analytics events belong to the same feature as
 * CustomerTemporaryActionEventAction. Each constant wraps a shared FirebaseScreenName.
 */
package net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

/**
 * The wrapped screen name's value is what createFirebaseEventProperties stores under
 * "screen_name". Adding a screen here needs a matching FirebaseScreenName entry, because each
 * constant only points at an existing shared value and defines no string of its own.
 */
enum class CustomerTemporaryActionScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {
    QUAMERA_CLUB_INVITE(FirebaseScreenName.QuameraClubInvite),
    QUAMERA_CLUB_LANDING(FirebaseScreenName.QuameraClubLanding),
    CATEGORY_GALLERIES_MODAL(FirebaseScreenName.CategoryGalleriesModal),
    EXPLORE(FirebaseScreenName.Explore),
    LEAVE_REVIEW(FirebaseScreenName.LeaveReview),
    FULL_REVIEW(FirebaseScreenName.FullReview),
    SHORT_REVIEW(FirebaseScreenName.ShortReview),
    BUSINESS_PROFILE_TRANSLATION(FirebaseScreenName.BusinessProfileTranslation),
    RECO_BANNER(FirebaseScreenName.RecoBanner),
    PROVIDER_DISCOVERY_MODAL(FirebaseScreenName.ProviderDiscoveryModal),
    CANCELLATION_REASON_SURVEY(FirebaseScreenName.CancellationReasonSurvey),
    AI_INSPO_UPLOAD(FirebaseScreenName.AiInspoUpload),
    AI_INSPO_RESULT(FirebaseScreenName.AiInspoResult),
    FAVORITES(FirebaseScreenName.Favorites),
    KLARNA_MODAL(FirebaseScreenName.KlarnaModal),
    CATEGORIES_SELECTION(FirebaseScreenName.CategoriesSelection),
}
