/*
 * Renders a referral card in Compose: a title and divider, then three tick-marked steps, with an
 * action section whose position depends on the runtime type of params.actionSectionParams. A Share
 * value puts its link, hint, share button and a divider above the steps. An Invite value puts a
 * divider and invite button below them, and anything else shows neither. ReferralStep draws each
 * icon-and-text row, and the preview builds the card from provider-supplied params.
 */
package net.quamera.customer.views.compose.mybooksy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

@Composable
fun ReferralCard(params: ReferralCardParams, modifier: Modifier = Modifier) {
    CardLayout(
        cardType = CardType.Outlined,
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = params.title,
                modifier = Modifier.padding(bottom = 12.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS,
            )
            Divider(
                modifier = Modifier.padding(bottom = 16.dp),
                color = QuameraTheme.colors.borderPrimary,
            )
            // The is-check smart-casts actionSectionParams to Share inside the block, so link,
            // linkHint and onShareClicked are read without an explicit cast; the trailing divider
            // keeps the share button visually apart from the steps that follow.
            if (params.actionSectionParams is ReferralCardParams.ActionSectionParams.Share) {
                Text(
                    text = params.actionSectionParams.link,
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
                )
                Text(
                    text = params.actionSectionParams.linkHint,
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphS,
                )
                PrimaryButton(
                    text = stringResource(R.string.business_details_share),
                    modifier = Modifier.padding(bottom = 16.dp),
                    onClick = params.actionSectionParams.onShareClicked,
                )
                Divider(
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = QuameraTheme.colors.borderPrimary,
                )
            }
            // The first two steps are fixed string resources with 8dp bottom spacing, while the
            // third is caller text with no bottom padding because it is the last row in the
            // column.
            ReferralStep(text = stringResource(R.string.referral_step_1),  Modifier.padding(bottom = 8.dp))
            ReferralStep(text = stringResource(R.string.referral_step_2),  Modifier.padding(bottom = 8.dp))
            ReferralStep(text = params.step3)

            // Because the third step has no bottom padding, this divider takes 16dp above and
            // below to space the invite button from the steps; the smart cast again exposes
            // onInviteClicked.
            if (params.actionSectionParams is ReferralCardParams.ActionSectionParams.Invite) {
                Divider(
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                    color = QuameraTheme.colors.borderPrimary,
                )
                PrimaryButton(
                    text = stringResource(R.string.invite),
                    onClick = params.actionSectionParams.onInviteClicked,
                )
            }
        }
    }
}

/**
 * Lays out one step as a row with the tick icon and text 8dp apart and centred vertically; the
 * caller's modifier sets the spacing between rows.
 */
@Composable
private fun ReferralStep(
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the step text.
        Icon(
            painter = painterResource(R.drawable.control_tick_circle_fill_off),
            contentDescription = null,
            tint = QuameraTheme.colors.contentSecondary,
        )
        Text(
            text = text,
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphS,
        )
    }
}


/**
 * Applies the customer theme, then calls the composable lambda from ReferralCardPreviewProvider to
 * get params; when it returns null, the preview draws nothing.
 */
@Composable
private fun ReferralCardPreview(
    @PreviewParameter(ReferralCardPreviewProvider::class)
    paramsProvider: @Composable () -> ReferralCardParams?,
) = QuameraCustomerTheme {
    paramsProvider()?.let { params ->
        ReferralCard(params = params, modifier = Modifier.padding(16.dp))
    }
}
