/*
 * Renders a booking summary: a row with an optional duration-and-price column and a primary
 * button, with an optional clickable partner obligation text below it. The duration-or-price check
 * decides two things at once: whether the column and spacer appear, and whether the button gets
 * its 200dp width. The obligation text appears only when the params carry ClickableItem.Show, and
 * a tap on its span is forwarded to that item's onClick. Two previews show the priced layout and
 * the button-only layout.
 */
package net.quamera.customer.booking.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.customer.basic.R
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.conditional

@Composable
fun Summary(
    params: SummaryParams,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row {
            // The column shows when either value is non-empty. For example, with duration null and
            // price "$80.00", it shows an empty duration line above the price. The same check is
            // repeated in the button's conditional modifier, so change both together.
            if (!params.duration.isNullOrEmpty() || !params.price.isNullOrEmpty()) {
                Column {
                    Text(
                        text = params.duration ?: "",
                        color = QuameraTheme.colors.contentSecondary,
                        style = QuameraTheme.typography.labelS,
                    )
                    Text(
                        text = params.price ?: "",
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.headingM,
                    )
                }
                // The weight pushes the button to the row's end and keeps at least a 16dp gap
                // after the text column.
                Spacer(modifier = Modifier
                    .weight(1f)
                    .defaultMinSize(minWidth = 16.dp)
                )
            }
            // When both values are null or empty, no column precedes the button, and the 200dp
            // width is not passed as the true case of conditional.
            PrimaryButton(
                params.buttonLabel,
                Modifier
                    .testTag("streamlined_time_slots_book_button")
                    .conditional(
                        !params.duration.isNullOrEmpty() || !params.price.isNullOrEmpty(),
                        Modifier.width(200.dp)
                    ),
                ActionButtonParams.PrimaryColor.Sea,
                ActionButtonParams.Size.Large,
                onClick = params.onButtonClicked,
            )
        }
        // Copied into a local val so the is-check below can smart-cast it. The click lambda
        // instead reads and casts the property from params, and it is remembered per params
        // instance.
        val onPartnerObligationInfoClicked = params.onPartnerObligationInfoClicked
        if (onPartnerObligationInfoClicked is ClickableItem.Show) {
            // The clicked span's String argument is ignored, so any clickable span triggers the
            // same callback.
            SpannedText(
                params = SpannedTextParams(
                    stringResource(R.string.timeslots_partner_obligation),
                    SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentSecondary,
                        style = QuameraTextStyle.ParagraphM,
                    ),
                    SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentSea,
                        style = QuameraTextStyle.ParagraphM,
                    ),
                    SpannedTextParams.ClickableTextProperties(
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSea,
                            style = QuameraTextStyle.LabelM,
                        ),
                        onClick = remember(params) {
                            { _: String -> (params.onPartnerObligationInfoClicked as ClickableItem.Show).onClick() }
                        },
                    ),
                ),
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}

@Composable
private fun SummaryPreview() {
    Summary(SummaryParams(
        "$80.00",
        "1 hour",
        "Book",
        { },
        ClickableItem.Show({ })
    ))
}

@Composable
private fun SummaryButtonOnlyPreview() {
    // Both values are null, so this preview renders only the button, with no price column and
    // without the 200dp width.
    Summary(SummaryParams(
        null,
        null,
        "Book",
        { },
        ClickableItem.Show({ })
    ))
}
