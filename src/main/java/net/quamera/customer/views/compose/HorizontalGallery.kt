/*
 * Two card composables show a business's cover image, an optional reviews overlay, its name, up to
 * two lines of address and optional badges. Both read everything from a params object and send
 * taps to its onClick. HorizontalGallery has a fixed width and adds a bottom spacer when the
 * address fits on one line. MapHorizontalGallery takes the map listing page size and lets the
 * image fill whatever height the text leaves. A mock params builder and two previews render sample
 * data inside QuameraTheme.
 */
package net.quamera.customer.views.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.R
import net.quamera.customer.activities.explore.ExploreMapActivity
import net.quamera.customer.basic.android.views.compose.BusinessBadges
import net.quamera.customer.basic.android.views.compose.BusinessBadgesParams
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.business.Traveling
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.views.businessdetails.create
import net.quamera.customer.views.compose.businessdetails.Award
import net.quamera.customer.views.compose.Reviews
import net.quamera.customer.views.compose.ReviewsParams

/**
 * Fixed-width gallery card that stacks the image block, name, address and badges top to bottom;
 * the whole column, including the text, is one tap target that calls params.onClick.
 */
@Composable
fun HorizontalGallery(
    params: HorizontalGalleryParams,
    modifier: Modifier = Modifier,
) {
    // Set when the address fits in a single line, to keep the cards aligned
    var additionalSpacing by remember { mutableStateOf(false) }
    // The caller's modifier comes first, so anything it adds wraps outside the fixed 258dp width
    // and the click area.
    Column(
        modifier.width(HORIZONTAL_GALLERY_WIDTH).clickable { params.onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Clipping the Box rounds the corners of the image and of every overlay drawn inside it.
        Box(Modifier.clip(RoundedCornerShape(8.dp))) {
            ImageFromSource(
                source = ImageSource.Url(url = params.imageUrl),
                Modifier
                    .fillMaxWidth()
                    .height(HORIZONTAL_GALLERY_IMAGE_HEIGHT),
                contentScale = ContentScale.Crop,
                previewPlaceholder = R.drawable.example_cover,
            )
            // Box draws its children in order, so Reviews and Award are painted over the image; a
            // null params value leaves that overlay out.
            params.reviewsParams?.let {
                Reviews(params = it, modifier = Modifier.align(Alignment.TopEnd).padding(top = 6.dp, end = 6.dp))
            }
            params.award?.let {
                Award(it, Modifier.align(Alignment.BottomStart).padding(start = 16.dp))
            }
        }
        Text(
            text = params.businessName,
            modifier = Modifier.padding(top = 4.dp),
            style = QuameraTheme.typography.labelXL,
            color = QuameraTheme.colors.contentPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The address may take two lines before it is ellipsized, which is why card heights can
        // differ.
        Text(
            text = params.businessAddress,
            style = QuameraTheme.typography.paragraphS,
            color = QuameraTheme.colors.contentSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            onTextLayout = { additionalSpacing = it.lineCount < 2 },
        )

        params.badgesParams?.let {
            BusinessBadges(it, Modifier.padding(top = 4.dp))
        }
        if (additionalSpacing) {
            // The gap is given in sp and converted with toDp, so it is tied to text size rather
            // than being a fixed dp value.
            Spacer(Modifier.height(16.sp.toDp()))
        }
    }
}

/**
 * Elevated card for the map listing; tap handling comes from CardLayout's onClick instead of a
 * clickable modifier. It shows no award and keeps no single-line spacing state.
 */
@Composable
fun MapHorizontalGallery(
    params: MapHorizontalGalleryParams,
    modifier: Modifier = Modifier,
) {
    // The size is applied after the caller's modifier, so the card is always forced to the listing
    // page width and height.
    CardLayout(
        cardType = CardType.Elevated,
        modifier = modifier.size(
            ExploreMapActivity.BUSINESS_LISTING_PAGE_WIDTH,
            ExploreMapActivity.BUSINESS_LISTING_PAGE_HEIGHT,
        ),
        onClick = params.onClick,
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the image whatever height is left after the texts and badges. A
            // two-line address or a badge row therefore makes the image shorter, not the card
            // taller.
            Box(
                Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp)),
            ) {
                // The image has no fixed height here; it only fills the weighted Box.
                ImageFromSource(
                    source = ImageSource.Url(url = params.imageUrl),
                    Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop,
                    previewPlaceholder = R.drawable.example_cover,
                )
                params.reviewsParams?.let {
                    Reviews(params = it, modifier = Modifier.align(Alignment.TopEnd).padding(top = 6.dp, end = 6.dp))
                }
            }
            Text(
                text = params.businessName,
                modifier = Modifier.padding(top = 4.dp),
                style = QuameraTheme.typography.labelXL,
                color = QuameraTheme.colors.contentPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = params.businessAddress,
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            params.badgesParams?.let {
                BusinessBadges(it, Modifier.padding(top = 4.dp))
            }
        }
    }
}

/**
 * Builds sample HorizontalGalleryParams for previews, with a fixed rating, a sample business and
 * promoted label, and an award only when withAward is true.
 */
internal fun getMockedHorizontalGalleryParams(
    resourcesResolver: ResourcesResolver,
    withAward: Boolean = false,
): HorizontalGalleryParams {
    val reviewsParams = ReviewsParams(
        score = "4.8",
        reviews = "99 reviews",
    )
    // With a null award, HorizontalGallery skips the Award overlay.
    val award = if (withAward) {
        "Q3 2022\nquamera\ntop"
    } else {
        null
    }
    // The click callbacks are empty lambdas, because the previews never act on them.
    val badgesParams = BusinessBadgesParams.create(
        business = Business(
            isRecommended = true,
            reviewsCount = 10,
            traveling = Traveling(),
        ),
        promotedLabels = PromotedLabels("Promoted"),
        type = BusinessBadgesParams.Type.HorizontalGallery(
            onRecommendedClick = {},
            onQuameraGiftCardClick = {},
            onPromotedClick = {},
            onQuameraPayClick = {},
            onKlarnaClick = {},
        ),
        quameraGiftCardsEnabled = true,
        cashbackEnabled = false,
        klarnaEnabled = false,
        resourcesResolver = resourcesResolver,
        onClick = {},
    )
    // The arguments are positional, so their order must match the HorizontalGalleryParams
    // constructor.
    return HorizontalGalleryParams(
        "Sample Salon",
        "2 km • Example Street 1, 00-000, Sample Town",
        "",
        reviewsParams,
        badgesParams,
        null,
        {},
        award,
    )
}

@CustomFontScalePreviews
@Composable
private fun HorizontalGalleryPreview(
    @PreviewParameter(HorizontalGalleryProvider::class) paramsProvider: @Composable () -> HorizontalGalleryParams,
) {
    QuameraTheme {
        // Surface paints the theme background behind the card, which has no background of its own.
        Surface(color = QuameraTheme.colors.backgroundPrimary) {
            HorizontalGallery(params = paramsProvider())
        }
    }
}

/**
 * Shows the map card with reviews but with badgesParams null, so no badge row appears and the
 * image gets more height.
 */
@CustomFontScalePreviews
@Composable
private fun MapHorizontalGalleryPreview() {
    QuameraTheme {
        MapHorizontalGallery(
            MapHorizontalGalleryParams(
                businessName = "Sample Salon",
                imageUrl = "",
                businessAddress =
                    "2 km • Example Street 1, 00-000, Sample Town",
                reviewsParams = ReviewsParams(
                    score = "4.8",
                    reviews = "99 reviews",
                ),
                badgesParams = null,
                onDisplayedParams = null,
                onClick = {},
            ),
            Modifier
                .width(ExploreMapActivity.BUSINESS_LISTING_PAGE_WIDTH)
                .height(ExploreMapActivity.BUSINESS_LISTING_PAGE_HEIGHT),
        )
    }
}

/**
 * The gallery card width and the height of its cover image.
 */
private val HORIZONTAL_GALLERY_WIDTH = 258.dp
private val HORIZONTAL_GALLERY_IMAGE_HEIGHT = 150.dp
