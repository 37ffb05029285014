/*
 * Shows a completed, signed form as a read-only card. All data comes from one
 * SignedCustomFormDisplay, and nothing flows back to the caller. The card shows a business header,
 * then the form title, then each field in list order, then a fixed-height signature area. Input
 * fields and checkboxes are drawn disabled with empty handlers, so the values shown are frozen. No
 * state is kept here, so the output changes only when a new display object is passed in.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.basic.R
import net.quamera.customer.features.customforms.impl.ui.signing.drawSignatureCanvas
import net.quamera.shared.clarity.ui.clarityMask

/**
 * Holds no remember or state, so recomposition simply redraws from the display passed in.
 */
@Composable
fun SignedCustomForm(
    display: SignedCustomFormDisplay,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first and the 16dp horizontal padding is appended after it, so
    // any size or offset the caller sets is kept.
    CardLayout(
        cardType = CardType.Elevated,
        modifier = modifier.padding(horizontal = 16.dp),
    ) {
        // This inner 16dp horizontal padding stacks with the card's outer padding, so content is
        // inset on both levels.
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Header listing: business name on the first line and business address in secondary
            // colour on the second, with the listing's default bottom line.
            ListingBasic(
                params = ListingBasicParams(
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = display.businessName,
                            style = QuameraTextStyle.LabelM,
                            color = QuameraColor.ContentPrimary,
                        ),
                        line2 = TextParams.Basic(
                            text = display.businessAddress,
                            style = QuameraTextStyle.ParagraphM,
                            color = QuameraColor.ContentSecondary,
                        ),
                    ),
                ),
            )
            // Title listing with bottomLineVisible set to false, so no divider separates the title
            // from the first field.
            ListingBasic(
                params = ListingBasicParams(
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = display.title,
                            style = QuameraTextStyle.LabelS,
                            color = QuameraColor.ContentPrimary,
                        ),
                    ),
                    bottomLineVisible = false,
                ),
            )
            // Each field is keyed by its index, not by its content, so Compose ties state to the
            // field's position. If the list is reordered, the remembered state stays at the
            // position rather than moving with the field.
            display.fields.forEachIndexed { index, field ->
                key(index) {
                    // Text fields show only their label, Input shows label and value, and Checkbox
                    // shows label and ticked state.
                    when (field) {
                        is SignedCustomFormField.Text -> {
                            Text(
                                text = field.label,
                                style = QuameraTheme.typography.paragraphS,
                                color = QuameraTheme.colors.contentPrimary,
                            )
                        }
                        is SignedCustomFormField.Input -> {
                            // enabled = false together with an empty onValueChange makes the
                            // stored value display-only, and any typing is discarded.
                            TextFieldBasic(
                                params = TextFieldBaseParams(
                                    text = field.value,
                                    label = field.label,
                                    enabled = false,
                                    onValueChange = {},
                                ),
                            )
                        }
                        is SignedCustomFormField.Checkbox -> {
                            // The checkbox reflects field.checked. Its onClick does nothing and
                            // enabled is false, so the shown state cannot be toggled.
                            ListingBasicCheckbox(
                                params = ListingBasicCheckboxParams(
                                    line1 = TextParams.Basic(
                                        text = field.label,
                                        style = QuameraTextStyle.ParagraphS,
                                        color = QuameraColor.ContentPrimary,
                                    ),
                                    checkBoxParams = CheckboxParams(
                                        checked = field.checked,
                                        onClick = {},
                                        enabled = false,
                                    ),
                                ),
                            )
                        }
                    }
                }
            }
            // Modifier order matters: the 16dp vertical padding is applied before the 128dp
            // height, so drawSignatureCanvas acts on the 128dp area inside that padding, not on
            // the padding itself.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .height(128.dp)
                    .drawSignatureCanvas(),
                contentAlignment = Alignment.TopStart,
            ) {
                // When signatureImageSource is null, the canvas box is still laid out at full size
                // but stays empty. The caption with client name and date is also skipped, because
                // it sits inside this let.
                display.signatureImageSource?.let { signature ->
                    ImageFromSource(
                        source = signature,
                        modifier = Modifier.matchParentSize(),
                    )
                    // The caption is aligned to the top-start corner with 8dp padding and drawn
                    // after the image, so it appears on top of the signature.
                    Column(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Caption heading from a string resource, in the extra-small secondary
                        // style shared by all three caption lines.
                        Text(
                            text = stringResource(R.string.custom_form_signature),
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphXS,
                        )
                        // Of the three caption lines, only the client name has clarityMask
                        // applied.
                        Text(
                            text = display.clientName,
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphXS,
                            modifier = Modifier.clarityMask(),
                        )
                        // signatureDate is shown exactly as given, with no formatting applied in
                        // this function.
                        Text(
                            text = display.signatureDate,
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphXS,
                        )
                    }
                }
            }
        }
    }
}
