/*
 * Maps CustomForm domain objects to row data, then maps that row data to listing parameters for
 * the forms list. toUiStateRow decides each row's content once, outside composition.
 * toListingParams runs inside composition, resolves the subtitle text and chooses text colors from
 * isSigned. A row counts as signed whenever the form's signed value is non-null, and the subtitle
 * choice uses the same test.
 */
package net.quamera.customer.features.customforms.impl.ui.forms

import androidx.compose.runtime.Composable

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R
import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.shared.date.UiDateFormatter
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.asString
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.utils.strings.formatValues

// Signed forms show "<signing date> • <form title>", unsigned ones a "not signed" label.
private fun CustomForm.createSubtitle(): TextResource =
    if (signed != null) {
        // The signed value is formatted with the date-only pattern before the medium-date
        // formatter runs, so the subtitle shows a date without a time.
        textResource(
            formatValues(
                arrayOf(
                    UiDateFormatter.formatMediumDate(
                        DateFormatUtils.formatAsDate(signed, DateFormatUtils.FORMAT_ONLY_DATE),
                    ),
                    formTitle,
                ),
                SEPARATED_SOURCE,
                true,
            ),
        )
    } else {
        textResource(R.string.custom_form_not_signed)
    }

/**
 * This is composable so the subtitle TextResource can be resolved with asString here. Unsigned
 * rows use the negative content color for their subtitle.
 */
@Composable
internal fun CustomFormsUiStateRow.toListingParams(onClick: () -> Unit): ListingBasicParams = ListingBasicParams(
    verticalAlign = ListingBasicParams.VerticalAlign.Center,
    mainTextsParams = TextsParams(
        TextParams.Basic(businessName, QuameraTextStyle.LabelM, QuameraColor.ContentPrimary),
        TextParams.Basic(
            subtitle.asString(),
            QuameraTextStyle.ParagraphM,
            if (isSigned) QuameraColor.ContentPrimary else QuameraColor.ContentNegative,
        ),
    ),
    endIcon = ClickableContent(
        IconParams(R.drawable.control_chevron_right_small),
    ),
    onClick = onClick,
)

internal fun CustomForm.toUiStateRow(): CustomFormsUiStateRow? {
    // A form without a uuid yields null instead of a row. A missing businessName becomes an empty
    // string.
    val uuid = uuid ?: return null
    return CustomFormsUiStateRow(
        formUuid = uuid,
        businessName = businessName.orEmpty(),
        subtitle = createSubtitle(),
        isSigned = signed != null,
    )
}

private const val SEPARATED_SOURCE = "\u2022"
