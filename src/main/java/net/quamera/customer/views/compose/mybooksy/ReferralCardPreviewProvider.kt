/*
 * Gives the referral card two Compose preview cases. Both go through `ReferralCardParams.create`
 * with a mocked config (reward "reward_short", minimum 5 paid subscriptions) and real resources.
 * Each value is a composable lambda, so `LocalContext.current` is read only during composition.
 */
package net.quamera.customer.views.compose.mybooksy

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.mocks.referral.ReferralMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.utils.mvvm.RealResourcesResolver

class ReferralCardPreviewProvider : PreviewParameterProvider<@Composable () -> ReferralCardParams?> {
    override val values: Sequence<@Composable () -> ReferralCardParams?> = sequenceOf(
        {
            // A non-null mocked response makes `create` return the `Share` variant, with the
            // mocked link and a hint built from "reward_short".
            ReferralCardParams.create(
                referralResponse = ReferralMocked.getReferralResponse(),
                cacheResolver = MockCacheResolver(
                    Config(
                        referralRewardShort = "reward_short",
                        referralMinSubscriptionsPaid = 5
                    )
                ),
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                onShareClicked = {},
                onInviteClicked = {}
            )
        },
        {
            // Passing a null response with the same config makes `create` return the `Invite`
            // variant.
            ReferralCardParams.create(
                referralResponse = null,
                cacheResolver = MockCacheResolver(
                    Config(
                        referralRewardShort = "reward_short",
                        referralMinSubscriptionsPaid = 5
                    )
                ),
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                onShareClicked = {},
                onInviteClicked = {}
            )
        }
    )
}
