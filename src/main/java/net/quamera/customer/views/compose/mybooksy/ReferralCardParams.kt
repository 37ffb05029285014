/*
 * Builds the display model for a referral card from cached config, string resources and an
 * optional referral response. `create` reads the config, formats the title and step-3 text, and
 * picks the card's action variant from whether a response was given.
 */
package net.quamera.customer.views.compose.mybooksy

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.connection.response.cust.ReferralResponse
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

data class ReferralCardParams(
    val title: String,
    val step3: String,
    val actionSectionParams: ActionSectionParams?
) {
    /**
     * Holds exactly one of two action variants, which `create` chooses by whether
     * `referralResponse` is null.
     */
    interface ActionSectionParams {
        data class Invite(val onInviteClicked: () -> Unit) : ActionSectionParams
        data class Share(val link: String, val linkHint: String, val onShareClicked: () -> Unit) :
            ActionSectionParams
    }

    companion object {
        fun create(
            referralResponse: ReferralResponse?,
            cacheResolver: CacheResolver,
            resourcesResolver: ResourcesResolver,
            onShareClicked: () -> Unit,
            onInviteClicked: () -> Unit
        ): ReferralCardParams? {
            // Requires a `BasicCacheResolver`, since the cast fails for any other `CacheResolver`.
            // A missing config makes `create` return null, so no card is built.
            val config = (cacheResolver as BasicCacheResolver).getConfig() ?: return null
            // Step 3 uses a plural string picked by count. For example,
            // `referralMinSubscriptionsPaid` = 5 selects the plural form for 5 billing cycles
            // before it is formatted into the step text.
            return ReferralCardParams(
                title = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.referral_invite_and_earn),
                    config.referralRewardShort
                ),
                step3 = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.referral_step_3),
                    resourcesResolver.getQuantityString(
                        R.plurals.plural_billing_cycle,
                        config.referralMinSubscriptionsPaid
                    )
                ),
                actionSectionParams = if (referralResponse != null) {
                    // The link falls back to an empty string when `referralLink` is null. The hint
                    // reuses the same short reward value as the title.
                    ActionSectionParams.Share(
                        link = referralResponse.referralLink.orEmpty(),
                        linkHint = StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.referral_share_personal_link),
                            config.referralRewardShort
                        ),
                        onShareClicked = onShareClicked
                    )
                } else {
                    // Without a referral response the card offers only the invite action, with no
                    // link.
                    ActionSectionParams.Invite(onInviteClicked)
                }
            )
        }
    }
}
