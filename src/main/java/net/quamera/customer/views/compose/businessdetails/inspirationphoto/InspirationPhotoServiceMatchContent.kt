/*
 * Builds the Compose screen that sets an inspiration photo beside an optional current photo, lists
 * recommended service rows, shows a next-step note and ends with a booking footer.
 * InspirationPhotoServiceMatchContent takes one params object and passes its parts down: the close
 * callback to the header, the two photo URLs to PhotoComparison, the service rows to
 * RecommendedServicesSection, and the totals and two button callbacks to ServiceMatchFooter. The
 * only state kept here is the remembered scroll position and shimmer animation; everything shown
 * comes from params. Null totals or a null current photo drop that row or slot rather than leaving
 * a blank.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

import kotlinx.collections.immutable.ImmutableList

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import kotlinx.collections.immutable.persistentListOf

/**
 * Entry point of the screen; the caller owns every value and callback, so the screen only draws
 * what params holds.
 */
@Composable
fun InspirationPhotoServiceMatchContent(
    params: InspirationPhotoServiceMatchContentParams,
    modifier: Modifier = Modifier,
) {
    // Header, separator and footer are measured first at their own heights, and the weighted
    // middle column gets whatever height is left.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ServiceMatchHeader(onCloseClick = params.onCloseClick)

        Separator()

        // The weight bounds this column's height, so verticalScroll scrolls inside it; without it
        // a long service list would push the footer below the screen. Padding comes after
        // verticalScroll, so the 16dp scrolls with the content.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // orEmpty turns a null inspiration URL into a non-null string, so the inspiration slot
            // always takes the image branch, while a null current URL removes that slot entirely.
            PhotoComparison(
                inspoPhotoUrl = params.inspoPhotoUrl.orEmpty(),
                currentPhotoUrl = params.currentPhotoUrl,
            )

            RecommendedServicesSection(
                serviceRows = params.serviceRows,
            )

            NextStepBanner()
        }

        // Placed after the weighted column, so it stays at the bottom while the middle scrolls.
        ServiceMatchFooter(
            totalPrice = params.totalPrice,
            totalDuration = params.totalDuration,
            onChooseDateClick = params.onChooseDateClick,
            onBrowseServicesClick = params.onBrowseServicesClick,
        )
    }
}

/**
 * The icon is decorative (no content description); the weighted title takes the width left after
 * the icon and close button, pushing the button to the right edge.
 */
@Composable
private fun ServiceMatchHeader(
    onCloseClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.inspiration_photo_sparkle_icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Text(
            text = stringResource(
                id = R.string.business_details_inspiration_photo_service_match_content_title,
            ),
            modifier = Modifier.weight(1f),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingS,
        )
        InspirationPhotoCloseButton(
            params = InspirationPhotoCloseButtonParams(onCloseClick)
        )
    }
}

/**
 * Lays the photos side by side with 12dp between them; with two photos the row is two photo widths
 * plus the gap.
 */
@Composable
private fun PhotoComparison(
    inspoPhotoUrl: String,
    currentPhotoUrl: String?,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        InspirationPhotoServiceMatchPhoto(
            title = stringResource(
                id = R.string.business_details_inspiration_photo_service_match_item_inspo_photo_title,
            ),
            photoUrl = inspoPhotoUrl,
        )
        // When the customer has no current photo, only the inspiration photo is shown instead of
        // an empty second frame.
        if (currentPhotoUrl != null) {
            InspirationPhotoServiceMatchPhoto(
                title = stringResource(
                    id = R.string.business_details_inspiration_photo_service_match_item_current_nails_title,
                ),
                photoUrl = currentPhotoUrl,
            )
        }
    }
}

/**
 * Draws one square photo with its caption below; a null URL gives an empty bordered box of the
 * same size, so the layout does not shift.
 */
@Composable
private fun InspirationPhotoServiceMatchPhoto(
    title: String,
    photoUrl: String?,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // While the URL loads, ImageFromSource is handed the shimmer placeholder; Crop fills the
        // square and trims overflow rather than letterboxing.
        if (photoUrl != null) {
            ImageFromSource(
                source = ImageSource.Url(photoUrl),
                modifier = Modifier
                    .size(ServiceMatchLayout.photoSize)
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = { InspirationPhotoServiceMatchPhotoPlaceholder() },
                contentScale = ContentScale.Crop,
                previewPlaceholder = R.drawable.example_avatar_image,
            )
        } else {
            // Clip and border use the same 8dp rounded shape, so the outline matches the corners
            // of a loaded photo.
            Box(
                modifier = Modifier
                    .size(ServiceMatchLayout.photoSize)
                    .clip(RoundedCornerShape(8.dp))
                    .border(
                        width = 1.dp,
                        color = QuameraTheme.colors.borderPrimary,
                        shape = RoundedCornerShape(8.dp),
                    ),
            )
        }
        // The caption is fixed to the photo width, so a long title wraps under its photo instead
        // of widening the row.
        Text(
            text = title,
            modifier = Modifier.width(ServiceMatchLayout.photoSize),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Internal rather than private, so code elsewhere in the module can use the same loading look.
 */
@Composable
internal fun InspirationPhotoServiceMatchPhotoPlaceholder() {
    // ShimmerBounds.View sizes the shimmer sweep to this box's own bounds, and rememberShimmer
    // keeps the animation across recompositions.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.View)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .shimmer(shimmer)
            .background(QuameraTheme.colors.backgroundSecondary),
    )
}

/**
 * The heading is always drawn; an empty list leaves it with nothing under it.
 */
@Composable
private fun RecommendedServicesSection(
    serviceRows: ImmutableList<InspirationPhotoServiceMatchServiceRowParams>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(
                id = R.string.business_details_inspiration_photo_service_match_recommended_service_section_title,
            ),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelL,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows are emitted in list order without keys, so their on-screen order is exactly the
            // order of serviceRows.
            serviceRows.forEach { params ->
                InspirationPhotoServiceMatchServiceRow(params = params)
            }
        }
    }
}

/**
 * Clip runs before background, so the fill takes the rounded shape; padding comes last, keeping
 * the text inset inside the tinted area.
 */
@Composable
private fun NextStepBanner() {
    Text(
        text = stringResource(
            id = R.string.business_details_inspiration_photo_service_match_content_description_next_step,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(QuameraTheme.colors.backgroundSeaLight)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.paragraphM,
    )
}

/**
 * Content stacks top to bottom: the optional totals card, the primary choose-date button, then the
 * underlined browse link.
 */
@Composable
private fun ServiceMatchFooter(
    totalPrice: String?,
    totalDuration: String?,
    onChooseDateClick: () -> Unit,
    onBrowseServicesClick: () -> Unit,
) {
    InspirationPhotoStickyFooter {
        // The card is shown when either total exists; with both null the footer holds only the
        // button and the link. For example, price "$90.00" with duration null gives a card with
        // the price row alone.
        if (totalPrice != null || totalDuration != null) {
            TotalsCard(
                totalDuration = totalDuration,
                totalPrice = totalPrice,
            )
        }
        PrimaryButton(
            text = stringResource(
                id = R.string.business_details_inspiration_photo_service_match_button_choose_date,
            ),
            onClick = onChooseDateClick,
            modifier = Modifier.fillMaxWidth(),
            color = ActionButtonParams.PrimaryColor.Black,
            size = ActionButtonParams.Size.Large,
        )
        // Clickable comes before padding, so the 4dp vertical padding is part of the tap area,
        // making the link easier to hit than its text height alone.
        Text(
            text = stringResource(
                id = R.string.business_details_inspiration_photo_service_match_button_browse_services,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onBrowseServicesClick)
                .padding(vertical = 4.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphS.copy(
                textDecoration = TextDecoration.Underline,
            ),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Duration is listed before price whenever both exist, and only price uses the emphasized style.
 */
@Composable
private fun TotalsCard(
    totalDuration: String?,
    totalPrice: String?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(QuameraTheme.colors.backgroundSecondary)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each total is checked on its own, so a card can hold one row or both, but never zero
        // because the footer only calls this when at least one is non-null.
        if (totalDuration != null) {
            TotalRow(
                title = stringResource(
                    id = R.string.business_details_inspiration_photo_service_match_item_total_duration_title,
                ),
                value = totalDuration,
                emphasized = false,
            )
        }
        if (totalPrice != null) {
            TotalRow(
                title = stringResource(
                    id = R.string.business_details_inspiration_photo_service_match_item_total_price_title,
                ),
                value = totalPrice,
                emphasized = true,
            )
        }
    }
}

/**
 * Draws a label-value pair across the full width; emphasized picks the heavier labelL style for
 * the value, otherwise paragraphM.
 */
@Composable
private fun TotalRow(
    title: String,
    value: String,
    emphasized: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The weighted title takes the width left after the value, so values line up at the right
        // edge and a long title wraps instead of pushing the value off.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
        )
        Text(
            text = value,
            color = QuameraTheme.colors.contentPrimary,
            style = if (emphasized) {
                QuameraTheme.typography.labelL
            } else {
                QuameraTheme.typography.paragraphM
            },
        )
    }
}

/**
 * Sample values for the preview: two services whose prices and durations add up to the totals.
 */
private val PreviewServiceMatchContentParams = InspirationPhotoServiceMatchContentParams(
    inspoPhotoUrl = "https://example.com/inspo.jpg",
    currentPhotoUrl = "https://example.com/current.jpg",
    serviceRows = persistentListOf(
        InspirationPhotoServiceMatchServiceRowParams(title = "Gel manicure", price = "$70.00", duration = "1h 45min"),
        InspirationPhotoServiceMatchServiceRowParams(title = "3D Art", price = "$20.00", duration = "30min"),
    ),
    totalPrice = "$90.00",
    totalDuration = "2h 15min",
    onCloseClick = {},
    onChooseDateClick = {},
    onBrowseServicesClick = {},
)

/**
 * Renders the full screen with the sample params.
 */
@Composable
@Preview
private fun InspirationPhotoServiceMatchContentPreview() {
    // The preview is wrapped in the customer theme because every child reads its colors and
    // typography from QuameraTheme.
    QuameraCustomerTheme {
        InspirationPhotoServiceMatchContent(
            params = PreviewServiceMatchContentParams,
        )
    }
}
