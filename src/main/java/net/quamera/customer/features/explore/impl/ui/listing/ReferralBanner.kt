package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.banners.MarketingBanner
import net.quamera.common.ui.banners.MarketingBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.basic.R

/**
 * Referral invite banner whose only action is the share button.
 */
@Composable
internal fun ReferralBanner(
    reward: String,
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // reward is inserted as-is as the text's format argument. Share is the banner's only
    // button.
    MarketingBanner(
        params = MarketingBannerParams(
            text = stringResource(R.string.referral_invite_and_earn, reward),
            description = stringResource(R.string.referral_banner_description),
            size = MarketingBannerParams.Size.Small,
            image = R.drawable.referral_banner_image,
            button = ActionButtonParams.createPrimary(
                text = stringResource(R.string.referral_share),
                color = ActionButtonParams.PrimaryColor.Black,
                onClick = onShareClick,
            ),
        ),
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .testTag("explore_referral_banner"),
    )
}

@Preview
@Composable
private fun ReferralBannerPreview() {
    // The reward is passed already formatted, as the banner does no currency formatting.
    ReferralBanner(reward = "20 zł", onShareClick = {})
}

/**
 * The banner shows only at the end of pagination and with a reward configured; while facets
 * are still loading it additionally needs listing items or subcategories.
 */
internal fun shouldShowReferralBanner(
    endOfPaginationReached: Boolean,
    loadingFacets: Boolean,
    hasListingItems: Boolean,
    hasSubcategories: Boolean,
    referralReward: String?,
): Boolean = endOfPaginationReached &&
    referralReward != null &&
    (!loadingFacets || hasListingItems || hasSubcategories)
