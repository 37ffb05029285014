/*
 * Builds a selectable gift card row with a fixed title, an optional validity line, the current
 * balance in the cached currency, and a checkbox that shares the row's click handler.
 */
package net.quamera.customer.utils.views

import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

/**
 * The validity line appears only when validDays is non-null and above zero, and getQuantityString
 * picks the plural form for that count. Row and checkbox receive the same onClick, so a tap on
 * either reaches one callback.
 */
fun ListingBasicParams.Companion.create(
    quameraGiftCard: QuameraGiftCard,
    selected: Boolean,
    onClick: () -> Unit,
    resourcesResolver: ResourcesResolver,
    cacheResolver: CacheResolver,
): ListingBasicParams = ListingBasicParams(
    verticalAlign = ListingBasicParams.VerticalAlign.Center,
    mainTextsParams = TextsParams(
        line1 = TextParams.Basic(
            text = resourcesResolver.getString(R.string.quamera_gift_card),
            style = QuameraTextStyle.LabelL,
        ),
        line2 = quameraGiftCard.validDays?.letMoreThanZero { validDays ->
            TextParams.Basic(
                text = resourcesResolver.getQuantityString(
                    R.plurals.plural_quamera_gift_card_valid_for,
                    validDays
                ),
                style = QuameraTextStyle.ParagraphM,
                color = QuameraColor.ContentSecondary,
            )
        },
    ),
    additionalTextsParams = TextsParams(
        line1 = cacheResolver.currency?.let {
            // The balance is prefixed with a minus when the card is selected, so a parsed price P
            // shows as -P. If the currency is missing or parsing returns null, an empty label
            // keeps the slot in place.
            it.parseDouble(
                value = quameraGiftCard.currentBalance,
            )?.let { price ->
                (if (selected) "-" else "") + price
            }
        }?.let { text ->
            TextParams.Basic(
                text = text,
                style = QuameraTextStyle.LabelL,
            )
        } ?: TextParams.Basic(
            text = "",
            style = QuameraTextStyle.LabelL,
        )
    ),
    endElement = ListingBasicParams.EndElement.CheckBox(
        CheckboxParams(
            checked = selected,
            onClick = onClick,
        )
    ),
    onClick = onClick,
)
