/*
 * Builds the top section of a business details screen in Jetpack Compose. It has two parts: a
 * toolbar row with back, share and bookmark buttons, and a business info column showing the cover
 * photo, portfolio strip, badges, name, venue, address, reviews and a label row. Every value
 * arrives as a parameter, and every tap is passed straight to a caller lambda, so the caller owns
 * all screen state. The only state held here is a remembered click adapter inside Reviews.
 * ToolbarButton and Reviews are private helpers used only by the public composables in this file.
 */
package net.quamera.customer.utils

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.BusinessBadges
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.lib.utils.DoubleUtils
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel

/**
 * Shows one title slot between the back button and the share and bookmark buttons. With a staffer
 * name, two texts sit stacked in the same Box and crossfade: titleAlpha 0.25 draws the staffer
 * name at 25% opacity and the business name at 75%. Without a staffer name, only the business name
 * is drawn, at titleAlpha, so an alpha of 0 hides the title entirely.
 */
@Composable
fun BusinessDetailsToolbar(
    businessName: String,
    stafferName: String?,
    isBookmarked: Boolean,
    titleAlpha: Float,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit,
    onBookmarkClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ToolbarButton(
            iconId = R.drawable.control_back,
            onClick = onBackClick
        )
        // weight(1f) gives the title all width left after the three fixed 36dp buttons and the
        // 12dp gaps, so long names are cut off with an ellipsis rather than pushing the buttons
        // off screen.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            Text(
                text = stafferName ?: businessName,
                modifier = Modifier.alpha(titleAlpha),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingXS,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            // This second text fades in as titleAlpha falls, so at any alpha the two texts'
            // opacities sum to one.
            if (stafferName != null) {
                Text(
                    text = businessName,
                    modifier = Modifier.alpha(1f - titleAlpha),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingXS,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
        ToolbarButton(
            iconId = R.drawable.control_share_2,
            onClick = onShareClick
        )
        // A bookmarked business gets the filled heart tinted ContentNegative. A null tint falls
        // back to ContentPrimary inside ToolbarButton.
        val iconId = if (isBookmarked) R.drawable.control_heart_fill_on else R.drawable.control_heart_fill_off
        val iconTint = if (isBookmarked) QuameraColor.ContentNegative else null

        ToolbarButton(
            iconId = iconId,
            iconTint = iconTint,
            onClick = onBookmarkClick
        )
    }
}

/**
 * Wraps ActionButton as a white primary, medium icon button fixed at 36dp, so all toolbar buttons
 * match in size and style. When iconTint is null, the icon is drawn in ContentPrimary.
 */
@Composable
private fun ToolbarButton(
    @DrawableRes iconId: Int,
    iconTint: QuameraColor? = null,
    onClick: () -> Unit = {}
) {
    ActionButton(
        params = ActionButtonParams(
            content = ActionButtonParams.Content.Icon(IconParams(iconId, iconTint ?: QuameraColor.ContentPrimary)),
            type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.White),
            size = ActionButtonParams.Size.Medium,
            onClick = onClick
        ),
        modifier = Modifier.size(36.dp)
    )
}

/**
 * Lays out the business summary top to bottom. The cover and portfolio images span the full width,
 * while the text rows below get 16dp side padding. Optional parts (cover, portfolio, venue,
 * reviews, promoted label) are skipped when their value is null or the review count is zero.
 */
@Composable
fun BusinessInfo(
    params: BusinessDetailsViewModel.BusinessInfoParams,
    onShowAllPhotosClick: () -> Unit,
    onPortfolioPreviewClick: () -> Unit,
    onReviewsClick: () -> Unit,
    onPromotedLabelsClick: () -> Unit
) {
    Column {
        // With a null cover, neither the image nor the "show all photos" button appears. With a
        // cover, both the image and the button call onShowAllPhotosClick. aspectRatio(1.5f) makes
        // height two thirds of width, e.g. 360dp wide gives 240dp tall.
        params.cover?.let { coverUrl ->
            Box(contentAlignment = Alignment.TopStart) {
                ImageFromSource(
                    source = ImageSource.Url(coverUrl),
                    modifier = Modifier
                        .aspectRatio(1.5f)
                        .clickable(onClick = onShowAllPhotosClick),
                    placeholder = {
                        Box(
                            Modifier
                                .fillMaxSize()
                                .background(QuameraTheme.colors.borderPrimary)
                        )
                    },
                    contentScale = ContentScale.Crop,
                    previewPlaceholder = R.drawable.example_avatar_image
                )
                SecondaryButton(
                    text = stringResource(R.string.show_all_photos),
                    size = ActionButtonParams.Size.Small,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(16.dp),
                    onClick = onShowAllPhotosClick
                )
            }
        }
        // The strip fades in once the preview list becomes non-null. An empty, non-null list still
        // shows the row, but with no images in it.
        AnimatedVisibility(
            visible = params.portfolioPreviewImages != null,
            enter = fadeIn()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 1.dp)
                    .clickable(onClick = onPortfolioPreviewClick),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(1.dp)
            ) {
                // The null-safe call leaves the row empty whenever the list is null. Each image
                // takes an equal share of the width and stays square. For example, three images
                // across 360dp minus two 1dp gaps are about 119.3dp each.
                params.portfolioPreviewImages?.forEach { imageUrl ->
                    ImageFromSource(
                        source = ImageSource.Url(imageUrl),
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f),
                        placeholder = {
                            Box(
                                Modifier
                                    .fillMaxSize()
                                    .background(QuameraTheme.colors.borderPrimary)
                            )
                        },
                        contentScale = ContentScale.Crop,
                        previewPlaceholder = R.drawable.example_avatar_image
                    )
                }
            }
        }
        // Text content is inset 16dp on each side, unlike the edge-to-edge images above.
        Column(Modifier.padding(horizontal = 16.dp)) {
            BusinessBadges(
                modifier = Modifier.padding(top = 16.dp),
                params = params.businessBadgesParams
            )
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = params.name,
                style = QuameraTheme.typography.headingM,
                color = QuameraTheme.colors.contentPrimary
            )
            // The 8dp spacer separates the name from the venue, or from the address when the venue
            // is null.
            Spacer(modifier = Modifier.height(8.dp))
            params.venue?.let {
                Text(
                    text = it,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentSecondary
                )
            }
            Text(
                text = params.address,
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary
            )
            // The reviews row appears only for a positive count. With zero reviews, reviewsRank is
            // never shown.
            if (params.reviewsCount > 0) {
                Reviews(
                    modifier = Modifier.padding(top = 10.dp),
                    rank = params.reviewsRank,
                    count = params.reviewsCount,
                    summaryEnabled = params.reviewsSummaryEnabled,
                    onClick = onReviewsClick
                )
            }
            // When a promoted label exists, it shows as a tappable label with an info icon,
            // followed by a 1dp divider and then the entrepreneur text. Otherwise only the
            // entrepreneur text appears.
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                params.promotedLabel?.let {
                    // Vertical padding is applied after clickable, so it falls inside the tap area
                    // and enlarges the touch target.
                    Row(
                        modifier = Modifier
                            .clickable(onClick = onPromotedLabelsClick)
                            .padding(vertical = 10.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = it,
                            style = QuameraTheme.typography.paragraphXS,
                            color = QuameraTheme.colors.contentPrimary
                        )
                        Icon(
                            painter = painterResource(R.drawable.control_info_circle_fill_off),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .size(12.dp)
                        )
                    }
                    // Vertical divider between the promoted label and the entrepreneur text
                    Box(
                        Modifier
                            .padding(horizontal = 8.dp)
                            .size(width = 1.dp, height = 12.dp)
                            .background(QuameraTheme.colors.borderPrimary)
                    )
                }
                // The entrepreneur text uses the same 10dp vertical padding as the promoted label,
                // so the row's height does not change when the label is missing.
                Text(
                    modifier = Modifier.padding(vertical = 10.dp),
                    text = stringResource(R.string.entrepreneur),
                    style = QuameraTheme.typography.paragraphXS,
                    color = QuameraTheme.colors.contentSecondary
                )
            }
        }
    }
}

/**
 * Draws a star, then a text with a rank and review count whose clickable span calls onClick. When
 * summaryEnabled is true, it adds a summary button that calls the same onClick.
 */
@Composable
private fun Reviews(
    modifier: Modifier,
    rank: Double,
    count: Int,
    summaryEnabled: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.control_star_fill_on),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        // The rank is passed through DoubleUtils.roundTo1Decimal before formatting. count is
        // passed twice to pluralStringResource: once to pick the plural form and once as the
        // format argument, so a count of 1 and a count of 12 select different wordings.
        SpannedText(
            params = SpannedTextParams(
                text = stringResource(
                    R.string.reviews_rank_count_clickable,
                    DoubleUtils.roundTo1Decimal(rank),
                    pluralStringResource(R.plurals.review, count, count)
                ),
                normalTextProperties = SpannedTextParams.TextProperties(QuameraColor.ContentPrimary, QuameraTextStyle.LabelM),
                clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                    textProperties = SpannedTextParams.TextProperties(QuameraColor.ContentSea, QuameraTextStyle.ParagraphM),
                    onClick = remember(onClick) { { _: String -> onClick() } }
                )
            ),
            modifier = Modifier.padding(start = 4.dp)
        )
        // The summary button reuses the reviews click, so tapping it has the same effect as
        // tapping the review text.
        if (summaryEnabled) {
            TertiaryButton(
                content = ActionButtonParams.Content.TextWithIconRight(
                    text = stringResource(R.string.business_details_reviews_see_summary),
                    icon = IconParams(R.drawable.misc_magic_stars)
                ),
                size = ActionButtonParams.Size.Small,
                color = ActionButtonParams.TertiaryColor.Gray,
                modifier = Modifier.padding(start = 8.dp),
                onClick = onClick
            )
        }
    }
}

/**
 * Renders the customer theme with empty content, so this preview shows no components from this
 * file.
 */
@Preview
@Composable
private fun Preview() {
    QuameraCustomerTheme { }
}
