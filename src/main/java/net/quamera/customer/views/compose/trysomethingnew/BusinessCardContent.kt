/*
 * Renders the text block of a business card: the bold business name, a line with optional
 * distance, star rating and review count, and an optional promoted-label row. Data comes only from
 * the Business params passed to the constructor, and calling the instance like a function draws
 * the layout. showPromoIcon has an effect only when the business carries a promoted label.
 */
package net.quamera.customer.views.compose.trysomethingnew

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLocale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

/**
 * Holds no state of its own, so each invoke() call rebuilds the layout from the same business and
 * flag.
 */
internal class BusinessCardContent(
    private val business: TrySomethingNewItemParams.Business,
    private val showPromoIcon: Boolean,
) {

    /**
     * The operator form lets callers write BusinessCardContent(business, flag)() inside another
     * composable.
     */
    @Composable
    operator fun invoke() {
        // The 10dp top padding separates this block from whatever sits above it, and the 4dp
        // spacing applies between the name, the metadata row and the promo row.
        Column(
            modifier = Modifier.padding(top = 10.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // One line with ellipsis keeps long names from pushing the metadata rows down.
            Text(
                text = business.businessName,
                style = QuameraTheme.typography.labelM.copy(fontWeight = FontWeight.Bold),
                color = QuameraTheme.colors.contentWhite,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The bullet separator is emitted only together with the distance, so when
                // distance is null the rating starts the row with no leading dot.
                if (business.distance != null) {
                    Text(
                        text = business.distance.orEmpty(),
                        style = QuameraTheme.typography.paragraphXS,
                        color = QuameraTheme.colors.contentWhiteOverlay,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    Text(
                        text = "•",
                        style = QuameraTheme.typography.paragraphXS,
                        color = QuameraTheme.colors.contentWhiteOverlay,
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.star_full),
                        contentDescription = null,
                        tint = QuameraTheme.colors.backgroundReviewLight,
                    )
                    // Formats the rating to one decimal place using the composition's locale, so
                    // the decimal separator follows that locale, e.g. a rating of 4.25 would show
                    // as "4.3", or "4,3" under a comma-decimal locale.
                    Text(
                        text = StringUtils.formatSafe("%.1f", LocalLocale.current.platformLocale, business.rating),
                        style = QuameraTheme.typography.labelXS,
                        color = QuameraTheme.colors.contentWhite,
                    )
                    // The count is concatenated in parentheses, e.g. 12 reviews gives "(12)".
                    Text(
                        text = "(" + business.reviewCount + ")",
                        style = QuameraTheme.typography.paragraphXS,
                        color = QuameraTheme.colors.contentWhiteOverlay,
                    )
                }
            }

            // The whole row is skipped when promotedLabel is null.
            business.promotedLabel?.let { promoted ->
                Row(
                    modifier = Modifier.padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = promoted.content,
                        style = QuameraTheme.typography.paragraphXS,
                        color = QuameraTheme.colors.contentWhite,
                    )
                    // Both icons pass a null contentDescription, so accessibility services read
                    // only the neighbouring texts.
                    Icon(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(12.dp),
                        painter = painterResource(net.quamera.customer.basic.R.drawable.control_info_circle_fill_off),
                        contentDescription = null,
                        tint = QuameraTheme.colors.contentWhite,
                    )
                    if (showPromoIcon) {
                        // The weighted Spacer takes whatever width is left in the row, so
                        // PromoIcon is placed after it, at the row's far end.
                        Spacer(modifier = Modifier.weight(1f))
                        PromoIcon()
                    }
                }
            }
        }
    }
}
