/*
 * Draws the traveling-service section of an appointment screen as a column of four parts: a
 * divider line, a header with an icon and an uppercased label, a travel-fee row, and a footer with
 * an optional tappable policy link next to a right-aligned address note. All variable content
 * comes from TravelingServiceParams, and the composable keeps no state of its own. The preview
 * wraps it in a themed background and takes its params from TravelingServiceProvider.
 */
package net.quamera.customer.views.compose.appointment

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.R

@Composable
internal fun TravelingService(params: TravelingServiceParams, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // The 32dp minimum height with centered content leaves the 3dp line in the middle of the
        // box, with about 14.5dp of empty space above and below it.
        Box(
            modifier = Modifier.heightIn(min = 32.dp),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .background(color = QuameraTheme.colors.borderPrimary),
            )
        }
        // Background comes before padding in the modifier chain, so the coloured area also covers
        // the 16dp side insets.
        Row(
            modifier = Modifier
                .background(QuameraTheme.colors.backgroundPrimary)
                .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.traveling_gray),
                contentDescription = null,
            )
            Text(
                text = stringResource(R.string.traveling_to_clients).uppercase(),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphXS,
            )
        }
        Row(
            modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) lets the label take all leftover width, which pushes the fee text to the
            // right edge at its natural width.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.traveling_travel_fee),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
            // The fee string is shown exactly as given, so any currency or number formatting must
            // be done before it reaches params.
            Text(
                text = params.travelingFee,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The link is composed only when travelPolicy is ClickableItem.Show. For any other
            // variant it is left out, and the address note gets the whole row.
            if (params.travelPolicy is ClickableItem.Show) {
                // The 4dp vertical padding sits inside noRippleClickable, so it enlarges the
                // tappable area. A tap calls the Show item's onClick.
                Row(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 4.dp)
                        .noRippleClickable { params.travelPolicy.onClick() },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.traveling_policy),
                        color = QuameraTheme.colors.contentSecondary,
                        style = QuameraTheme.typography.paragraphXS,
                    )
                    // The size is given in sp and converted by toDp, so the chevron's size is tied
                    // to text sizing rather than a fixed dp.
                    Icon(
                        painter = painterResource(R.drawable.control_chevron_right_small),
                        contentDescription = null,
                        tint = QuameraTheme.colors.contentSecondary,
                        modifier = Modifier.size(12.sp.toDp()),
                    )
                }
            }
            // weight(1f) plus TextAlign.End keeps the note right-aligned. When the policy link is
            // shown, the note only gets the width the link leaves over.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.traveling_depends_on_address),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS,
                textAlign = TextAlign.End,
            )
        }
    }
}

@CustomFontScalePreviews
@Composable
private fun TravelingServicePreview(
    @PreviewParameter(TravelingServiceProvider::class) params: TravelingServiceParams,
) {
    // The box supplies the theme background behind the component, since the component itself
    // paints a background only on its header row.
    Box(modifier = Modifier.background(QuameraTheme.colors.backgroundPrimary)) {
        TravelingService(params = params)
    }
}
