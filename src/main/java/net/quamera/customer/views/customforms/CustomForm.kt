/*
 * Renders a form inside an elevated card. It shows a header with the business name and address,
 * then the form title, then one row per field, whose look depends on the field's kind: plain text,
 * a text input or a checkbox. It ends with a signature area. Every value and callback comes from
 * CustomFormParams and the composable keeps no state of its own, so edits only leave through each
 * field's onValueChange, and the screen changes only when the caller recomposes with updated
 * params. The signature area shows the stored signature image with the signer's details when
 * signatureImageSource is set, and otherwise shows a prompt to sign.
 */
package net.quamera.customer.views.customforms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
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
import net.quamera.common.ui.utils.noRippleClickableIfNotNull
import net.quamera.customer.R
import net.quamera.customer.utils.views.drawSignatureCanvas

@Composable
fun CustomForm(
    params: CustomFormParams,
    modifier: Modifier = Modifier
) {
    // The caller's modifier gets 16dp horizontal padding outside the card, and the inner Column
    // adds another 16dp inside it. Content therefore sits 32dp from each screen edge when the
    // caller passes no padding of its own.
    CardLayout(CardType.Elevated, modifier.padding(horizontal = 16.dp)) {
        Column(
            Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This is the header row. The business name is on the first line in the label style,
            // and the address is on the second line in a secondary colour.
            ListingBasic(
                params = ListingBasicParams(
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = params.businessName,
                            style = QuameraTextStyle.LabelM,
                            color = QuameraColor.ContentPrimary
                        ),
                        line2 = TextParams.Basic(
                            text = params.businessAddress,
                            style = QuameraTextStyle.ParagraphM,
                            color = QuameraColor.ContentSecondary
                        )
                    )
                )
            )

            // This row has a single line holding the form title, in a smaller label style than the
            // business name above it.
            ListingBasic(
                params = ListingBasicParams(
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = params.title,
                            style = QuameraTextStyle.LabelS,
                            color = QuameraColor.ContentPrimary
                        ),
                    )
                )
            )

            // Fields are drawn in list order, and each one is wrapped in key so that Compose
            // tracks it by identity.
            for (field in params.fields) {
                // Keying by field.index ties each row's composition, including the remembered
                // checkbox callback, to that index rather than to its position in the list. If
                // fields are inserted or removed above a row, its remembered state does not move
                // to a neighbouring field.
                key(field.index) {
                    when (field) {
                        is CustomFormParams.FieldParams.Text -> {
                            // A Text field only shows its label. It has no value and no callback.
                            Text(
                                text = field.label,
                                color = QuameraTheme.colors.contentPrimary,
                                style = QuameraTheme.typography.paragraphS
                            )
                        }

                        is CustomFormParams.FieldParams.Input -> {
                            // The input shows field.value and sends every keystroke to
                            // field.onValueChange. Because the text is not held locally, typing
                            // has no visible effect unless the caller feeds the new value back in.
                            TextFieldBasic(
                                params = TextFieldBaseParams(
                                    text = field.value,
                                    label = field.label,
                                    enabled = field.enabled,
                                    onValueChange = field.onValueChange
                                )
                            )
                        }

                        is CustomFormParams.FieldParams.Checkbox -> {
                            // The click handler is remembered per field object and is rebuilt only
                            // when field changes. It sends the inverse of the current value, so a
                            // checked box (value = true) reports false and an unchecked one
                            // reports true. The new checked state still has to come back through
                            // params.
                            ListingBasicCheckbox(
                                params = ListingBasicCheckboxParams(
                                    line1 = TextParams.Basic(
                                        text = field.label,
                                        style = QuameraTextStyle.ParagraphS,
                                        color = QuameraColor.ContentPrimary
                                    ),
                                    checkBoxParams = CheckboxParams(
                                        checked = field.value,
                                        enabled = field.enabled,
                                        onClick = remember(field) { { field.onValueChange(!field.value) } }
                                    )
                                )
                            )
                        }
                    }
                }
            }

            // Signature
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .height(128.dp)
                    .drawSignatureCanvas()
                    .noRippleClickableIfNotNull(params.onSignatureClick),
                contentAlignment = Alignment.TopStart
            ) {
                // When a signature image exists, it is drawn together with a caption. When it does
                // not, the box shows a centred call to sign. In both cases the box has a fixed
                // height of 128dp and carries the signature canvas background and the
                // params.onSignatureClick handler.
                if (params.signatureImageSource != null) {
                    // The image is sized to match the box, so it takes the box's 128dp height and
                    // full width. It is passed R.drawable.signature_placeholder as its
                    // previewPlaceholder.
                    ImageFromSource(
                        source = params.signatureImageSource,
                        modifier = Modifier.matchParentSize(),
                        previewPlaceholder = R.drawable.signature_placeholder,
                    )

                    // This Column comes after the image inside the same Box, so it is drawn on top
                    // of it. The caption sits in the top-left corner with an 8dp inset.
                    Column(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The caption lines appear in this order: the localised signature label,
                        // the client name, then the signature date. All three use the secondary
                        // colour and the extra-small paragraph style.
                        Text(
                            text = stringResource(id = R.string.custom_form_signature),
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphXS
                        )
                        Text(
                            text = params.clientName,
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphXS
                        )
                        Text(
                            text = params.signatureDate,
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphXS
                        )
                    }
                } else {
                    // When there is no signature, the prompt is centred in the box with its text
                    // above the icon.
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(id = R.string.custom_form_click_here_to_sign),
                            color = QuameraTheme.colors.contentTertiary,
                            modifier = Modifier.padding(bottom = 8.dp),
                            style = QuameraTheme.typography.paragraphM
                        )
                        // The icon has no content description because the text just above it
                        // already reads as the prompt.
                        Icon(
                            painter = painterResource(id = R.drawable.draw),
                            contentDescription = null,
                            modifier = Modifier.size(36.dp),
                            tint = QuameraTheme.colors.contentSecondary
                        )
                    }
                }
            }
        }
    }
}

/**
 * This preview draws the form once for each params value supplied by CustomFormPreviewProvider.
 */
@Preview(showSystemUi = false)
@Composable
private fun CustomFormPreview(
    @PreviewParameter(CustomFormPreviewProvider::class) params: CustomFormParams
) {
    // The form reads QuameraTheme.colors and QuameraTheme.typography, so it is wrapped in the
    // theme here.
    QuameraTheme {
        CustomForm(
            params = params
        )
    }
}
