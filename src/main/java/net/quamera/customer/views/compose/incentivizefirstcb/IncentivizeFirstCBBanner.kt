/*
 * Renders a first-CB incentive banner in one of two forms, chosen by the subtype of the params
 * given to the public entry point. The pre-booking form is a clickable row built here: a gift
 * icon, a fixed title, a description from the caller, and a trailing chevron. The confirmation
 * form hands fixed strings and a terms link to the shared Banner. Both forms use the same light
 * positive background.
 */
package net.quamera.customer.views.compose.incentivizefirstcb

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.customer.R

import net.quamera.common.ui.theme.QuameraTheme

import xy.Banner
import xy.BannerParams

import yy.TermsLinkText

/**
 * This is the only non-private function here, so the two private variants are reached only through
 * the dispatch below.
 */
@Composable
fun IncentivizeFirstCBBanner(
    params: IncentivizeFirstCBBannerParams,
    modifier: Modifier = Modifier,
) {
    // Each branch passes the caller's modifier on unchanged, so the caller's size and placement
    // apply to either form.
    when (params) {
        is IncentivizeFirstCBBannerParams.PreBooking -> {
            IncentivizeBannerPreBooking(
                modifier = modifier,
                description = params.description,
                onBannerClick = params.onBannerClick,
            )
        }

        is IncentivizeFirstCBBannerParams.Confirmation -> {
            IncentivizeBannerConfirmation(
                modifier = modifier,
                onTermsClick = params.onTermsClick,
            )
        }
    }
}

@Composable
private fun IncentivizeBannerPreBooking(
    description: String,
    onBannerClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the padded area is part of the touch target, and
    // fillMaxWidth makes the full width respond.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onBannerClick() }
            .background(color = QuameraTheme.colors.backgroundPositiveLight)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // Both icons have null content descriptions, so they are treated as decorative and only
        // the texts are announced.
        Icon(
            painter = painterResource(id = R.drawable.payments_gift),
            contentDescription = null,
            tint = QuameraTheme.colors.contentPositive,
        )

        // weight(1f) gives this column all the width the two icons leave free, which keeps the
        // chevron at the trailing edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, end = 8.dp),
        ) {
            Text(
                text = stringResource(id = R.string.incentivize_banner_pre_booking_title),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelM,
            )

            // The description is shown as given; the preview builds it by formatting a string
            // resource with a sample argument.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = description,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphS,
            )
        }

        Icon(
            modifier = Modifier.align(Alignment.CenterVertically),
            painter = painterResource(id = R.drawable.control_chevron_right_small),
            contentDescription = null,
            tint = QuameraTheme.colors.contentPrimary,
        )
    }
}

/**
 * No text comes from the caller; the title, the description and the link label are all resources,
 * and only the terms callback varies.
 */
@Composable
private fun IncentivizeBannerConfirmation(
    onTermsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Banner(
        params = BannerParams(
            title = stringResource(id = R.string.incentivize_banner_confirmation_title),
            description = stringResource(id = R.string.incentivize_banner_confirmation_description),
            size = BannerParams.Size.Small,
            iconRes = R.drawable.am_card_mini,
            iconFrameSize = 80.dp,
            style = BannerParams.Style.Plain(
                backgroundColor = QuameraTheme.colors.backgroundPositiveLight,
            ),
            termsLink = TermsLinkText(
                text = stringResource(id = R.string.terms_and_conditions),
                color = TermsLinkText.Color.Black,
                size = TermsLinkText.Size.Medium,
                onTermsClick = onTermsClick,
            ),
        ),
        modifier = modifier,
    )
}

@Preview
@Composable
private fun IncentivizeBannerPreBookingPreview() {
    // The click lambda is empty, so tapping the preview does nothing.
    IncentivizeBannerPreBooking(
        description = stringResource(R.string.incentivize_banner_pre_booking_description, "November 11th"),
        onBannerClick = {},
    )
}

@Preview
@Composable
private fun IncentivizeBannerConfirmationPreview() {
    IncentivizeBannerConfirmation(
        onTermsClick = {},
    )
}
