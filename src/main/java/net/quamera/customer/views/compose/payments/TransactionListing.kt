/*
 * Renders one clickable row of a transaction list inside a lazy list. The row has a leading icon
 * on a circular background, a weighted middle column with an optional badge, the date and the
 * service, a right column with the total and an optional status, and a trailing chevron. All text,
 * colours, icon and click behaviour come from the TransactionListingParams. The preview places the
 * row in a LazyColumn item because the composable needs a LazyItemScope receiver.
 */
package net.quamera.customer.views.compose.payments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.customer.R

/**
 * Declared on LazyItemScope so that animateItem can animate the row when its list item is added,
 * removed or moved.
 */
@Composable
fun LazyItemScope.TransactionListing(params: TransactionListingParams, modifier: Modifier = Modifier) {
    // clickable is applied before the paddings, so the touch area covers the whole row, padding
    // included.
    Row(
        modifier = modifier
            .animateItem()
            .clickable {
                params.onClick.invoke()
            }
            .padding(horizontal = 16.dp)
            .drawBottomLine(QuameraTheme.colors.borderPrimary)
            .padding(vertical = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The background is drawn before padding(8) and size(24), so the circle measures 8 + 24 +
        // 8 = 40dp around a 24dp glyph. The null description leaves the icon unannounced.
        Icon(
            painter = painterResource(id = params.iconParams.iconId),
            contentDescription = null,
            modifier = Modifier
                .background(QuameraTheme.colors.backgroundTertiary, shape = CircleShape)
                .padding(8.dp)
                .size(24.dp),
            tint = params.iconParams.iconTint(),
        )
        // weight(1F) gives this column all the width the other children leave, which pushes the
        // total and the chevron to the right edge.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The badge appears only when badgeParams is non-null, with a 2dp gap above the date.
            params.badgeParams?.let {
                Badge(it, modifier = Modifier.padding(bottom = 2.dp),)
            }
            // The date and the status both take params.textColor(), so they always share one
            // colour.
            Text(
                text = params.date,
                color = params.textColor(),
                style = QuameraTheme.typography.paragraphL
            )
            Text(
                text = params.service,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = params.total,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL
            )
            // A null status skips this block, and composableLetNotEmpty further decides whether
            // the status Text is emitted.
            params.status?.let {
                it.composableLetNotEmpty {
                    Text(
                        text = it,
                        color = params.textColor(),
                        style = QuameraTheme.typography.paragraphS
                    )
                }
            }
        }
        // The chevron is drawn on every row regardless of params.
        Icon(
            painter = painterResource(id = R.drawable.control_chevron_right_small),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = QuameraTheme.colors.contentPrimary,
        )
    }
}

@Preview
@Composable
private fun TransactionListingPreview(
    @PreviewParameter(TransactionListingPreviewProvider::class) params: TransactionListingParams,
) {
    // A single item supplies the LazyItemScope that TransactionListing requires.
    LazyColumn {
        item {
            TransactionListing(params)
        }
    }
}
