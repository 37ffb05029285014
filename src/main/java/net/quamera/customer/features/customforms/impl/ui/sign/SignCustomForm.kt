/*
 * Renders a signable custom form inside an elevated card: a business header, the form title, each
 * field in list order, and a tappable signature area at the bottom. The composable keeps no state
 * of its own. Every shown value comes from SignCustomFormDisplay, and every edit goes upward
 * through a callback tagged with the field's index, so a change appears only after the caller
 * supplies an updated display. The signature box shows the stored image with a caption when one
 * exists, or a prompt to sign otherwise; tapping it in either case calls onSignatureClick.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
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
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.customer.basic.R
import net.quamera.customer.features.customforms.impl.ui.signing.drawSignatureCanvas
import net.quamera.shared.clarity.ui.clarityMask

@Composable
internal fun SignCustomForm(
    display: SignCustomFormDisplay,
    onSignatureClick: () -> Unit,
    onInputValueChange: (index: Int, value: String) -> Unit,
    onCheckboxValueChange: (index: Int, value: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier reaches only the card, with 16dp horizontal margin appended to it; the
    // inner Column and every child start from a fresh Modifier, so the caller's settings never
    // reach them.
    CardLayout(CardType.Elevated, modifier = modifier.padding(horizontal = 16.dp)) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Header row: the business name goes on the first line in the primary color, and the
            // address goes on a secondary-colored second line.
            ListingBasic(
                ListingBasicParams(
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = display.businessName,
                            style = QuameraTextStyle.LabelM,
                            color = QuameraColor.ContentPrimary
                        ),
                        line2 = TextParams.Basic(
                            text = display.businessAddress,
                            style = QuameraTextStyle.ParagraphM,
                            color = QuameraColor.ContentSecondary
                        )
                    )
                )
            )
            // Title row with bottomLineVisible set to false, unlike the header row above, which
            // keeps the default.
            ListingBasic(
                ListingBasicParams(
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = display.title,
                            style = QuameraTextStyle.LabelS,
                            color = QuameraColor.ContentPrimary
                        )
                    ),
                    bottomLineVisible = false,
                )
            )
            // key(field.index) ties each field's composition, including its remembered click and
            // change lambdas, to the field's index rather than its position in the list, so
            // reordering fields keeps each lambda with its own field.
            display.fields.forEach { field ->
                key(field.index) {
                    // Text entries are plain read-only labels; only Input and Checkbox entries
                    // report changes.
                    when (field) {
                        is SignCustomFormField.Text -> {
                            Text(
                                text = field.label,
                                color = QuameraTheme.colors.contentPrimary,
                                style = QuameraTheme.typography.paragraphS
                            )
                        }

                        is SignCustomFormField.Input -> {
                            // The forwarding lambda is remembered with both the callback and the
                            // field as keys, so it is rebuilt when either changes. Typing "ab"
                            // into the field with index 3 calls onInputValueChange(3, "ab").
                            val onValueChange = remember(onInputValueChange, field) {
                                { value: String ->
                                    onInputValueChange(field.index, value)
                                }
                            }
                            // The text shown is always field.value, so typed input appears only
                            // once the caller sends back a display with the new value.
                            TextFieldBasic(
                                params = TextFieldBaseParams(
                                    text = field.value,
                                    label = field.label,
                                    enabled = true,
                                    onValueChange = onValueChange
                                )
                            )
                        }

                        is SignCustomFormField.Checkbox -> {
                            // The label and the checkbox share one listing row; the checkbox state
                            // is read from field.checked.
                            ListingBasicCheckbox(
                                params = ListingBasicCheckboxParams(
                                    TextParams.Basic(
                                        text = field.label,
                                        style = QuameraTextStyle.ParagraphS,
                                        color = QuameraColor.ContentPrimary,
                                    ),
                                    CheckboxParams(
                                        field.checked,
                                        true,
                                        onClick = remember(onCheckboxValueChange, field) {
                                            {
                                                // Sends the inverse of the checked state captured in
                                                // field, so a field with index 2 and checked = false
                                                // reports (2, true). Because field is a remember
                                                // key, a new field value produces a new lambda
                                                // instead of toggling from a stale state.
                                                onCheckboxValueChange(field.index, !field.checked)
                                            }
                                        }
                                    )
                                )
                            )
                        }
                    }
                }
            }
            // A full-width, fixed 128dp area with 16dp vertical padding. The whole box, including
            // any image and caption inside it, is the click target for onSignatureClick.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .height(128.dp)
                    .drawSignatureCanvas()
                    .noRippleClickable(onClick = onSignatureClick)
            ) {
                // A non-null image source selects the signed view; null falls through to the sign
                // prompt.
                if (display.signatureImageSource != null) {
                    ImageFromSource(
                        source = display.signatureImageSource,
                        modifier = Modifier.matchParentSize()
                    )
                    // The caption sits over the image at the top-start corner, inset by 8dp, and
                    // is drawn after the image so it stays visible on top.
                    Column(
                        Modifier
                            .align(Alignment.TopStart)
                            .padding(8.dp)
                    ) {
                        Text(
                            text = stringResource(
                                id = R.string.custom_form_signature
                            ),
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphXS
                        )
                        // Of the three caption lines, only the client name gets clarityMask.
                        Text(
                            text = display.clientName,
                            modifier = Modifier.clarityMask(),
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphXS
                        )
                        Text(
                            text = display.signatureDate,
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphXS
                        )
                    }
                } else {
                    // The prompt is centered in the empty box in the tertiary color.
                    Text(
                        text = stringResource(
                            id = R.string.custom_form_click_here_to_sign
                        ),
                        modifier = Modifier.align(Alignment.Center),
                        color = QuameraTheme.colors.contentTertiary,
                        style = QuameraTheme.typography.paragraphM
                    )
                }
            }
        }
    }
}
