/*
 * Renders a horizontally scrolling gallery of business cards for the "try something new" booking
 * section. TrySomethingNewGalleryContent reads a TrySomethingNewGalleryParams object, reports that
 * it was shown, and draws a divider, a title chosen by gallery style, a row of cards and a terms
 * description. Each item goes through trySomethingNewGalleryItem to BusinessCard, which stacks a
 * cover image, an optional category pill and a lower section from BusinessCardContent. Clicks flow
 * back out through the callbacks held in the params, and the style flag decides both the title
 * text and whether cards ask for the promo icon.
 */
package net.quamera.customer.views.compose.trysomethingnew

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.text.style.TextOverflow
import net.quamera.common.ui.utils.ClickableContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.booking.utils.TrySomethingNewUtils
import net.quamera.customer.R

@Composable
fun TrySomethingNewGalleryContent(
    params: TrySomethingNewGalleryParams,
    modifier: Modifier = Modifier
) {
    // The effect runs once when the gallery enters composition and again only when params.type
    // changes, so ordinary recompositions do not call onDisplayed repeatedly; a preview with type
    // "EXPERIMENTAL_2" reports once.
    LaunchedEffect(key1 = params.type) {
        params.onDisplayed()
    }

    Column(
        modifier = modifier.fillMaxWidth().padding(vertical = 16.dp),
    ) {
        Divider(
            color = QuameraTheme.colors.borderPrimary,
            modifier = Modifier.padding(bottom = 16.dp),
        )
        // The cashback percentage is passed as a format argument to whichever title is picked
        // below; if the chosen string has no placeholder, Android's formatting ignores the extra
        // argument.
        val formattedPercentageBack = TrySomethingNewUtils.formatPercentageValueBack()

        // The when is an expression over the enum, so adding a new gallery style will not compile
        // until it gets a title here.
        val resId = when (params.trySomethingNewGalleryStyle) {
            TrySomethingNewGalleryParams.TrySomethingNewGalleryStyle.DEFAULT -> R.string.booking_try_something_new_section_title_earn_cashback
            TrySomethingNewGalleryParams.TrySomethingNewGalleryStyle.VARIANT_B -> R.string.booking_try_something_new_section_title_curated_for_you
        }

        Text(
            text = stringResource(resId, formattedPercentageBack),
            color = QuameraTheme.colors.contentWhite,
            style = QuameraTheme.typography.headingXS,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        Spacer(modifier = Modifier.height(12.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        ) {
            // Horizontal content padding lets the first and last cards line up with the 16dp inset
            // of the title while still scrolling edge to edge; cards are 12dp apart.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Keys let Compose keep each card's state tied to its item when the list changes,
                // and Compose requires them to be unique within the row.
                items(
                    items = params.items,
                    key = { item -> item.key }
                ) { item ->
                    trySomethingNewGalleryItem(
                        item = item,
                        params = params
                    )
                }
            }
        }

        // Taps on the clickable span call params.onTermsClick; the rest of the text uses the
        // normal white paragraph style.
        SpannedText(
            SpannedTextParams(
                text = stringResource(R.string.booking_try_something_new_section_description),
                normalTextProperties = SpannedTextParams.TextProperties(
                    color = QuameraColor.ContentWhite,
                    style = QuameraTextStyle.ParagraphXS,
                ),
                clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                    textProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentSea,
                        style = QuameraTextStyle.ParagraphXS,
                    ),
                    onClick = { params.onTermsClick() }
                ),
                textAlign = TextAlign.Start,
            ),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}

/**
 * One gallery card; the promo icon is shown in the VARIANT_B style.
 */
@Composable
private fun trySomethingNewGalleryItem(
    item: TrySomethingNewItemParams,
    params: TrySomethingNewGalleryParams,
) {
    // Each kind of item is mapped to its own card composable, and the gallery params are passed
    // down only to derive the card's display flag.
    when (item) {
        is TrySomethingNewItemParams.Business -> BusinessCard(
            business = item,
            showPromoIcon = params.trySomethingNewGalleryStyle ==
                TrySomethingNewGalleryParams.TrySomethingNewGalleryStyle.VARIANT_B,
        )
    }
}

/**
 * A single line with an ellipsis keeps a long category name from growing the pill past the width
 * of the card.
 */
@Composable
private fun BusinessCategoryLabel(categoryName: String) {
    Text(
        text = categoryName,
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.labelXS,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
    )
}

/**
 * The opt-in is needed because the clickable Surface overload taking onClick is marked
 * experimental in Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BusinessCard(
    business: TrySomethingNewItemParams.Business,
    showPromoIcon: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The fixed 180dp width gives every card in the row the same size, and clipping to the same
    // 12dp shape as the Surface keeps the click ripple and the children inside the rounded
    // corners.
    Surface(
        onClick = business.onClick,
        modifier = modifier
            .width(180.dp)
            .clip(RoundedCornerShape(12.dp)),
        shape = RoundedCornerShape(12.dp),
        color = QuameraTheme.colors.transparent
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The cover area keeps its 120dp height even with no photo, so cards with and without
            // images still line up in the row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
            ) {
                // The image is drawn only when a URL exists; cropping fills the 180 by 120 box
                // without distortion.
                business.coverPhotoUrl?.let { url ->
                    ImageFromSource(
                        source = ImageSource.Url(url),
                        contentScale = ContentScale.Crop,
                        previewPlaceholder = R.drawable.example_cover,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(16.dp))

                    )
                }

                // Being declared after the image, the category pill is drawn on top of it at the
                // top-start corner; RoundedCornerShape(50) means 50 percent corners, giving fully
                // rounded pill ends.
                business.categoryName?.let { categoryName ->
                    Surface(
                        shape = RoundedCornerShape(50),
                        color = QuameraTheme.colors.contentWhite,
                        elevation = 2.dp,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(8.dp)
                    ) {
                        BusinessCategoryLabel(categoryName = categoryName)
                    }
                }
            }

            // Only the bottom corners are rounded, so this section joins the cover area flush
            // above it.
            Surface(
                shape = RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp),
                color = QuameraTheme.colors.transparent,
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // BusinessCardContent is called with the business and the promo flag, and the
                // composable lambda it returns is invoked at once to draw the card's text section.
                BusinessCardContent(business, showPromoIcon)()
            }
        }
    }
}

@Composable
internal fun PromoIcon(
    modifier: Modifier = Modifier,
) {
    // A null content description leaves the icon out of accessibility announcements; the 24dp
    // glyph is tinted violet over a light violet circle.
    Icon(
        painter = painterResource(net.quamera.customer.basic.R.drawable.misc_promo),
        contentDescription = null,
        modifier = modifier
            .size(24.dp)
            .background(
                color = QuameraTheme.colors.backgroundVioletLight,
                shape = CircleShape
            ),
        tint = QuameraTheme.colors.contentViolet,
    )
}

/**
 * The preview draws the gallery inside the app theme with two sample businesses and no-op
 * callbacks, leaving the gallery style at the default set in TrySomethingNewGalleryParams.
 */
@Preview
@Composable
private fun ExperimentalGalleryContentPreview() {
    QuameraTheme {
        TrySomethingNewGalleryContent(
            params = TrySomethingNewGalleryParams(
                items = listOf(
                    TrySomethingNewItemParams.Business(
                        businessId = 1,
                        businessName = "Yoga Flowidsjfksdlfsdkgofspdkrsapddsjfgapskkfsdojpfso",
                        coverPhotoUrl = "https://plus.unsplash.com/premium_photo-1707243193525-8624e5ce1daf?q=80&w=1032&auto=format&fit=crop&ixlib=rb-4.1.0&ixid=UNSPLASH_IXID_PLACEHOLDER&ixlib=rb-4.1.0&q=80&w=1080",
                        categoryName = "Yoga",
                        distance = null,
                        rating = 4.8,
                        reviewCount = 32,
                        promotedLabel = ClickableContent("50% off"),
                        onClick = {},
                    ),
                    TrySomethingNewItemParams.Business(
                        businessId = 1,
                        businessName = "Yoga Flowidsjfksdlfsdkgofspdkrsapddsjfgapskkfsdojpfso",
                        coverPhotoUrl = "https://plus.unsplash.com/premium_photo-1707243193525-8624e5ce1daf?q=80&w=1032&auto=format&fit=crop&ixlib=rb-4.1.0&ixid=UNSPLASH_IXID_PLACEHOLDER&ixlib=rb-4.1.0&q=80&w=1080",
                        categoryName = "Yoga",
                        distance = null,
                        rating = 4.8,
                        reviewCount = 32,
                        promotedLabel = ClickableContent("50% off"),
                        onClick = {},
                    ),
                ),
                onDisplayed = {},
                type = "EXPERIMENTAL_2",
                onTermsClick = {},
            )
        )
    }
}
