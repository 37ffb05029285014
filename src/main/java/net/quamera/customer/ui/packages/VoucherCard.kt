/*
 * Draws a voucher summary card from a VoucherCardParams. A cropped background drawable fills the
 * rounded card, and a column of white text sits on top of it. That column has three parts: a
 * header row with an optional logo avatar, the business name and the expiration period; then the
 * voucher name and optional service names; then a footer with the sessions label and the amount.
 * The preview at the end renders the card once for each sample value from
 * VoucherCardPreviewProvider.
 */
package net.quamera.customer.ui.packages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.ui.R
import net.quamera.shared.resources.text.asString
import androidx.compose.material.Text

/**
 * The caller's modifier comes first in the chain, before fillMaxWidth and clip, so any padding the
 * caller passes lies outside the rounded shape. A null onClick leaves the card inert.
 */
@Composable
fun VoucherCard(
    params: VoucherCardParams,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Because clip is applied to the Box before its children draw, the background image and all
    // overlaid content are cut to these 12dp corners.
    val cardShape = RoundedCornerShape(12.dp)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(cardShape)
            .clickable(enabled = onClick != null) {
                onClick?.invoke()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // matchParentSize sizes the image to the Box after the Column has been measured, so the
        // text alone sets the card height. For example, a longer voucher name makes the card
        // taller, and Crop then fills the new size without letterboxing.
        ImageFromSource(
            source = ImageSource.Resource(R.drawable.package_background_default),
            modifier = Modifier.matchParentSize(),
            placeholder = {},
            contentScale = ContentScale.Crop,
            previewPlaceholder = R.drawable.package_background_default,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Weighted children are measured last, so the expiration column keeps its natural
            // width. The business block takes whatever width remains, and a long business name
            // wraps to two lines and then ellipsizes instead of pushing the expiration text off
            // the card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 8.dp,
                        end = 16.dp,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 8.dp,
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Copying the nullable property into a local val lets the null check
                    // smart-cast it. When there is no logo URL, no avatar and no 8dp gap are
                    // drawn, and the name starts right after the 8dp start padding.
                    val businessLogoUrl = params.businessLogoUrl
                    if (businessLogoUrl != null) {
                        Avatar(
                            params = AvatarParams.Medium(
                                content = AvatarParams.AvatarContent.Image(
                                    businessLogoUrl,
                                    {},
                                ),
                                style = AvatarParams.Style.Basic,
                            ),
                            modifier = Modifier.padding(end = 8.dp),
                        )
                    }
                    Text(
                        text = params.businessName,
                        style = QuameraTheme.typography.labelL,
                        color = QuameraTheme.colors.contentWhite,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // This column's 8dp top padding adds to the outer row's 8dp, so the expiration
                // text starts 16dp below the card edge.
                Column(
                    modifier = Modifier.padding(
                        start = 8.dp,
                        top = 8.dp,
                    ),
                    horizontalAlignment = Alignment.End,
                ) {
                    Text(
                        text = stringResource(R.string.business_details_packages_card_label_expiration_period),
                        style = QuameraTheme.typography.labelM,
                        color = QuameraTheme.colors.contentWhite,
                    )
                    // The expiration period is kept as a text resource in the params and resolved
                    // here during composition, unlike voucherName, which is a plain String.
                    Text(
                        text = params.expirationPeriod.asString(),
                        style = QuameraTheme.typography.headingM,
                        color = QuameraTheme.colors.contentWhite,
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = params.voucherName,
                style = QuameraTheme.typography.headingM,
                color = QuameraTheme.colors.contentWhite,
                modifier = Modifier.padding(horizontal = 16.dp),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // An empty serviceNames string skips the whole Text together with its 2dp top padding.
            // The 16dp spacer that follows still separates the voucher name from the footer.
            if (params.serviceNames.isNotEmpty()) {
                Text(
                    text = params.serviceNames,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentWhite,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 2.dp,
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Bottom alignment lines up the single-line sessions label with the larger amount
            // value, which is the last line of the two-line column on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                Text(
                    text = params.sessionsLabel.asString(),
                    color = QuameraTheme.colors.contentWhite,
                    style = QuameraTheme.typography.labelL,
                )
                Column(
                    horizontalAlignment = Alignment.End,
                ) {
                    Text(
                        text = stringResource(R.string.packages_card_components_label_amount),
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentWhite,
                    )
                    Text(
                        text = params.amount,
                        style = QuameraTheme.typography.labelXL,
                        color = QuameraTheme.colors.contentWhite,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun VoucherCardPreview(
    @PreviewParameter(VoucherCardPreviewProvider::class) params: VoucherCardParams,
) {
    // No onClick is passed, so the preview card is not clickable. The 16dp padding stays outside
    // the clipped shape, which keeps the rounded corners visible.
    VoucherCard(
        params = params,
        modifier = Modifier.padding(16.dp),
    )
}
