/*
 * Renders a phone number input on top of TextFieldBase, where the field itself holds only digits
 * and a clickable prefix row shows the country code. Incoming text and every edit pass through the
 * same non-digit filter before reaching the base field or the caller's onValueChange, and
 * PhoneNumberVisualTransformation built from the prefix handles display. Focus is read from an
 * interaction source shared with the base field, and one enabled-dependent color tints the prefix
 * text and chevron. A font-scale preview shows several prefixes, numbers and sizes.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.PhoneNumberVisualTransformation
import net.quamera.common.ui.utils.toDp

@Composable
fun TextFieldPhoneNumber(
    params: TextFieldPhoneNumberParams,
    modifier: Modifier = Modifier,
) {
    // Strips everything that is not a digit from the entered text
    val removeFormatting = remember { Regex("[^0-9]*") }
    // This same source is handed to TextFieldBase, so the focus state collected on the next line
    // follows the real input rather than a separate tracker.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The prefix text and chevron share this color, so a disabled field dims the country code row
    // along with the input.
    val textColor =
        if (params.baseParams.enabled) {
            QuameraTheme.colors.contentPrimary
        } else {
            QuameraTheme.colors.contentDisabled
        }

    // Both directions are filtered: "666 777-888" arriving in baseParams.text becomes "666777888",
    // and typing "+48 6" reports "486" to the caller. The wrapped callback is remembered per
    // params and regex, so a new params object yields a fresh lambda that forwards to the current
    // onValueChange.
    TextFieldBase(
        params = params.baseParams.copy(
            text = params.baseParams.text.replace(removeFormatting, ""),
            visualTransformation = PhoneNumberVisualTransformation(params.prefix),
            onValueChange = remember(params, removeFormatting) {
                {
                    // The pattern also matches empty runs, but replacing those with "" changes
                    // nothing, so only non-digit characters are removed.
                    params.baseParams.onValueChange(it.replace(removeFormatting, ""))
                }
            }
        ),
        focused = isFocused,
        modifier = modifier,
        interactionSource = interactionSource,
        startContent = {
            Row(
                modifier = Modifier
                    .clickable(onClick = {
                        params.onCountryCodeClicked()
                    })
                    .testTag("text_field_phone_number_prefix_row"),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 32 dp minimum width gives a short prefix such as "+1" the same starting
                // width as longer ones.
                Text(
                    text = params.prefix,
                    modifier = Modifier
                        .widthIn(min = 32.dp)
                        .testTag("text_field_phone_number_prefix_text"),
                    color = textColor,
                    style = QuameraTheme.typography.labelL
                )

                // The chevron has no content description; it sits inside the clickable row, so
                // tapping it or the prefix calls onCountryCodeClicked.
                Icon(
                    painter = painterResource(id = R.drawable.control_chevron_down_small),
                    contentDescription = null,
                    modifier = Modifier.size(24.sp.toDp()),
                    tint = textColor
                )
            }
        },
        showClearButton = false,
        contentTypes = params.contentTypes
    )
}

@CustomFontScalePreviews
@Composable
private fun TextFieldPhonePreview() {
    // The shared base params use an empty onValueChange, so the preview fields stay fixed.
    val textFieldBaseParams = TextFieldBaseParams(
        text = "666777888",
        label = "Phone Number",
        onValueChange = {},
    )
    val textFieldWithHintParams = TextFieldPhoneNumberParams(
        prefix = "+48",
        onCountryCodeClicked = {},
        baseParams = textFieldBaseParams,
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TextFieldPhoneNumber(
            params = textFieldWithHintParams,
        )

        TextFieldPhoneNumber(
            params = textFieldWithHintParams.copy(
                prefix = "+1",
                baseParams = textFieldWithHintParams.baseParams.copy(
                    text = "2124567890"
                )
            ),
        )

        TextFieldPhoneNumber(
            params = textFieldWithHintParams.copy(
                prefix = "+44",
                baseParams = textFieldWithHintParams.baseParams.copy(
                    text = "02071234567"
                )
            ),
        )

        // This entry keeps the "+48" prefix and number and changes only the base field size to
        // Large.
        TextFieldPhoneNumber(
            params = textFieldWithHintParams.copy(
                baseParams = textFieldWithHintParams.baseParams.copy(
                    size = FormLayoutParams.Size.Large
                )
            ),
        )
    }
}
