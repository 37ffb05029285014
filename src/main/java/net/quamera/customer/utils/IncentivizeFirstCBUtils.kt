/*
 * Decides when to show gift-card incentive banners, using a feature flag, a cached experiment
 * assignment and flags stored through CacheResolver. The cached assignment string also serves as
 * the deadline date handed to the banners. storeRegisterFlowIfNeeded requests a variant, and in
 * its callback marks the user as newly registered if the cached assignment is not control. The
 * banner checks later read that flag. onFirstBookingConfirmation clears the first-booking flag, so
 * the confirmation banner stops qualifying after the first booking.
 */
package net.quamera.customer.utils

import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.constants.ExperimentConstants
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.utils.featuremanagement.ExperimentUtils
import net.quamera.customer.utils.featuremanagement.Experiments
import net.quamera.customer.utils.featuremanagement.FeatureFlags

object IncentivizeFirstCBUtils {
    private val experimentName = Experiments.EXPERIMENT_INCENTIVIZE_WITH_GIFT_CARD.experimentName

    private fun getCachedAssignment(cacheResolver: CacheResolver): String? {
        // The cast to String? turns a missing key into null, but a stored value of another type
        // would throw ClassCastException.
        return cacheResolver.allExperiments[experimentName] as String?
    }

    private fun isExperimentEnabled(externalToolsResolver: ExternalToolsResolver): Boolean {
        return externalToolsResolver.featureFlagsGet(
            flag = FeatureFlags.FEATURE_INCENTIVIZE_WITH_GIFT_CARD_STICKY_ASSIGNMENT_SIMULATION,
        )
    }

    private fun isInExperiment(cacheResolver: CacheResolver): Boolean {
        val cachedAssignment = getCachedAssignment(cacheResolver)
        // A null, empty or "control" assignment counts as outside the experiment; any other value,
        // such as a date string, counts as inside.
        return cachedAssignment.isNullOrEmpty().not() && cachedAssignment != ExperimentConstants.CONTROL
    }

    private fun isNewUser(cacheResolver: CacheResolver) = cacheResolver.getFlag("is_new_user")

    private fun isNewlyRegisteredUser(cacheResolver: CacheResolver) =
        cacheResolver.getFlag("is_newly_registered_user")

    /**
     * Defaults to true when nothing is stored, so a user with no recorded bookings is treated as
     * booking for the first time.
     */
    private fun isUsersFirstBooking(cacheResolver: CacheResolver) =
        cacheResolver.getFlag("is_users_first_booking", true)

    //is newly registered user, first booking, experiment
    fun canShowIncentivizeConfirmationBanner(cacheResolver: CacheResolver, externalToolsResolver: ExternalToolsResolver): Boolean {
        // All four checks must hold. Because && short-circuits, the feature flag and the
        // assignment are read only when both user flags are true.
        return isNewlyRegisteredUser(cacheResolver) &&
                isUsersFirstBooking(cacheResolver) &&
                isExperimentEnabled(externalToolsResolver) &&
                isInExperiment(cacheResolver)
    }

    fun getDeadlineDate(cacheResolver: CacheResolver): String {
        // Returns the raw assignment string, or an empty string when none is cached.
        return getCachedAssignment(cacheResolver) ?: ""
    }

    fun onFirstBookingConfirmation(cacheResolver: CacheResolver) {
        cacheResolver.setFlag("is_users_first_booking", false)
    }

    fun storeRegisterFlowIfNeeded(viewModel: BaseViewModel<*>, cacheResolver: CacheResolver, externalToolsResolver: ExternalToolsResolver) {
        if (isExperimentEnabled(externalToolsResolver)) {
            // This call passes cacheResolver. The callback ignores the returned assignment and
            // rereads the cache instead.
            ExperimentUtils.requestExperimentVariant(viewModel, experimentName, false, cacheResolver) { _ ->
                if (isInExperiment(cacheResolver)) {
                    cacheResolver.setFlag("is_newly_registered_user", true)
                }
            }
        }
    }

    @JvmStatic
    fun showIncentivizePreBookingBannerIfNeeded(
        activity: BaseActivity,
        cacheResolver: CacheResolver,
        externalToolsResolver: ExternalToolsResolver,
        onShow: (deadlineDate: String) -> Unit
    ) {
        // Either new-user flag is enough, but the feature flag must also be on.
        if ((isNewUser(cacheResolver) || isNewlyRegisteredUser(cacheResolver)) &&
            isExperimentEnabled(externalToolsResolver)
        ) {

            // Shows the banner right away from the cached assignment, then again from the request
            // below, so onShow can run twice.
            if (isInExperiment(cacheResolver)) {
                getCachedAssignment(cacheResolver)?.let {
                    onShow(it)
                }
            }

            // This request passes no cacheResolver. onShow receives the returned assignment, but
            // only when the cached one counts as in-experiment.
            ExperimentUtils.requestExperimentVariant(activity, experimentName, false) { assignment ->
                if (isInExperiment(cacheResolver)) {
                    assignment?.let {
                        onShow(it)
                    }
                }
            }
        }
    }
}
