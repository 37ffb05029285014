/*
 * Renders a centered empty-state block from one EmptyStateParams value. The mode picks the
 * typography and the size variant of the drawable, and the image type picks which illustration
 * family is drawn. The three lookups run first. A Column then stacks the image, an optional header
 * and an optional description, with both text slots read from the mode's texts. Two previews show
 * the component at each of the three sizes.
 */
package net.quamera.common.ui.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.parseBold

@Composable
fun EmptyState(
    params: EmptyStateParams,
    modifier: Modifier = Modifier,
) {
    // This when has no else branch, so it compiles only while every Mode subtype is listed here.
    // Adding a new size means updating this lookup and the two below.
    val headerTextStyle = when (params.mode) {
        is EmptyStateParams.Mode.Small -> QuameraTheme.typography.paragraphS
        is EmptyStateParams.Mode.Medium -> QuameraTheme.typography.paragraphL
        is EmptyStateParams.Mode.Large -> QuameraTheme.typography.paragraphXL
    }

    // Small maps to null, which hides the description at the check below even when the mode's
    // texts include one.
    val descriptionTextStyle = when (params.mode) {
        is EmptyStateParams.Mode.Small -> null
        is EmptyStateParams.Mode.Medium -> QuameraTheme.typography.paragraphS
        is EmptyStateParams.Mode.Large -> QuameraTheme.typography.paragraphM
    }

    // Picks a drawable first by image type, then by mode, with one resource for each pair. For
    // example, ImageType.Search with Mode.Medium gives empty_state_search_medium, along with the
    // paragraphL header style and the paragraphS description style. Each new ImageType needs all
    // three size variants added here, or the when stops compiling.
    val imageRes = when (params.imageType) {
        EmptyStateParams.ImageType.Elements -> when (params.mode) {
            is EmptyStateParams.Mode.Small -> R.drawable.empty_state_elements_small
            is EmptyStateParams.Mode.Medium -> R.drawable.empty_state_elements_medium
            is EmptyStateParams.Mode.Large -> R.drawable.empty_state_elements_large
        }

        EmptyStateParams.ImageType.Business -> when (params.mode) {
            is EmptyStateParams.Mode.Small -> R.drawable.empty_state_business_small
            is EmptyStateParams.Mode.Medium -> R.drawable.empty_state_business_medium
            is EmptyStateParams.Mode.Large -> R.drawable.empty_state_business_large
        }

        EmptyStateParams.ImageType.Localization -> when (params.mode) {
            is EmptyStateParams.Mode.Small -> R.drawable.empty_state_localization_small
            is EmptyStateParams.Mode.Medium -> R.drawable.empty_state_localization_medium
            is EmptyStateParams.Mode.Large -> R.drawable.empty_state_localization_large
        }

        EmptyStateParams.ImageType.Search -> when (params.mode) {
            is EmptyStateParams.Mode.Small -> R.drawable.empty_state_search_small
            is EmptyStateParams.Mode.Medium -> R.drawable.empty_state_search_medium
            is EmptyStateParams.Mode.Large -> R.drawable.empty_state_search_large
        }

        EmptyStateParams.ImageType.MembershipCard -> when (params.mode) {
            is EmptyStateParams.Mode.Small -> R.drawable.empty_state_membership_card_small
            is EmptyStateParams.Mode.Medium -> R.drawable.empty_state_membership_card_medium
            is EmptyStateParams.Mode.Large -> R.drawable.empty_state_membership_card_large
        }

        EmptyStateParams.ImageType.Stock -> when (params.mode) {
            is EmptyStateParams.Mode.Small -> R.drawable.empty_state_stock_small
            is EmptyStateParams.Mode.Medium -> R.drawable.empty_state_stock_medium
            is EmptyStateParams.Mode.Large -> R.drawable.empty_state_stock_large
        }

        EmptyStateParams.ImageType.GiftCard -> when (params.mode) {
            is EmptyStateParams.Mode.Small -> R.drawable.empty_state_gift_card_small
            is EmptyStateParams.Mode.Medium -> R.drawable.empty_state_gift_card_medium
            is EmptyStateParams.Mode.Large -> R.drawable.empty_state_gift_card_large
        }

        EmptyStateParams.ImageType.CreditCard -> when (params.mode) {
            is EmptyStateParams.Mode.Small -> R.drawable.empty_state_credit_card_small
            is EmptyStateParams.Mode.Medium -> R.drawable.empty_state_credit_card_medium
            is EmptyStateParams.Mode.Large -> R.drawable.empty_state_credit_card_large
        }

        EmptyStateParams.ImageType.Receipt -> when (params.mode) {
            is EmptyStateParams.Mode.Small -> R.drawable.empty_state_receipt_small
            is EmptyStateParams.Mode.Medium -> R.drawable.empty_state_receipt_medium
            is EmptyStateParams.Mode.Large -> R.drawable.empty_state_receipt_large
        }

        EmptyStateParams.ImageType.Comments -> when (params.mode) {
            is EmptyStateParams.Mode.Small -> R.drawable.empty_state_comments_small
            is EmptyStateParams.Mode.Medium -> R.drawable.empty_state_comments_medium
            is EmptyStateParams.Mode.Large -> R.drawable.empty_state_comments_large
        }

        EmptyStateParams.ImageType.Photos -> when (params.mode) {
            is EmptyStateParams.Mode.Small -> R.drawable.empty_state_photos_small
            is EmptyStateParams.Mode.Medium -> R.drawable.empty_state_photos_medium
            is EmptyStateParams.Mode.Large -> R.drawable.empty_state_photos_large
        }

        EmptyStateParams.ImageType.Reviews -> when (params.mode) {
            is EmptyStateParams.Mode.Small -> R.drawable.empty_state_reviews_small
            is EmptyStateParams.Mode.Medium -> R.drawable.empty_state_reviews_medium
            is EmptyStateParams.Mode.Large -> R.drawable.empty_state_reviews_large
        }
    }

    // Top arrangement packs the children at the top of whatever height the caller's modifier
    // allows. The caller's modifier applies only to this outer Column, and the spacing inside is
    // fixed here.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services treat the illustration as
        // decorative and any meaning has to come from the texts.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier.padding(
                bottom = if (params.mode is EmptyStateParams.Mode.Large) {
                    // Large gets 8.dp below the image, while Small and Medium get 4.dp.
                    8.dp
                } else {
                    4.dp
                }
            )
        )
        // The header is drawn only when both texts and header are non-null. It goes through
        // parseBold, while the description is passed as the plain string.
        params.mode.texts?.header?.let {
            // The test tag lets UI tests find this node, so renaming the string breaks any lookup
            // that uses it.
            Text(
                text = it.parseBold(),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = headerTextStyle,
                modifier = Modifier.testTag("empty_state_header")
            )
        }

        // Both a description and a style are required, so Small mode never shows a description.
        // The non-null assertions inside rely on this same check. The 4.dp top padding separates
        // the description from the header, or from the image's bottom padding when there is no
        // header.
        if (params.mode.texts?.description != null && descriptionTextStyle != null) {
            Text(
                text = params.mode.texts!!.description!!,
                color = QuameraTheme.colors.contentSecondary,
                textAlign = TextAlign.Center,
                style = descriptionTextStyle,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .testTag("empty_state_text")
            )
        }
    }
}

/**
 * For each params value from EmptyStateParamsProvider, draws the supplied mode first. It then
 * draws Medium and Large copies with a sample header and description, keeping the provided image
 * type so one illustration can be compared across sizes.
 */
@Preview
@Composable
private fun EmptyStatePreview(
    @PreviewParameter(EmptyStateParamsProvider::class) params: EmptyStateParams
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        EmptyState(params = params)
        // copy replaces only the mode, so the image type from the provider carries into the Medium
        // and Large versions.
        EmptyState(params = params.copy(
            mode = EmptyStateParams.Mode.Medium(
                texts = EmptyStateParams.Texts.HeaderAndDescription(
                    header = "Header",
                    description = "Paragraph",
                )
            )
        )
        )
        EmptyState(params = params.copy(
            mode = EmptyStateParams.Mode.Large(
                texts = EmptyStateParams.Texts.HeaderAndDescription(
                    header = "Header",
                    description = "Paragraph",
                )
            )
        )
        )
    }
}

/**
 * Draws the Elements illustration at all three sizes, 16.dp apart. Each mode is built with its
 * no-argument constructor, so whatever text each mode gets by default is what appears.
 */
@Preview
@Composable
private fun EmptyStateWithOnlyImagePreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val params = EmptyStateParams(
            mode = EmptyStateParams.Mode.Small(),
            imageType = EmptyStateParams.ImageType.Elements,
        )
        EmptyState(params = params)
        EmptyState(params = params.copy(mode = EmptyStateParams.Mode.Medium()))
        EmptyState(params = params.copy(mode = EmptyStateParams.Mode.Large()))
    }
}
