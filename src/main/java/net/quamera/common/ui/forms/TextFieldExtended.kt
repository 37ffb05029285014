/*
 * Draws a text field on top of TextFieldBase, adding optional leading and trailing content chosen
 * by which start and end element variant the params hold. Focus is read from an interaction source
 * that is shared with TextFieldBase, and each change is passed to an optional callback. The
 * enabled flag picks between the theme's primary, secondary and disabled colors for the extra
 * content. A preview draws the field once for each params value from TextFieldExtendedProvider.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun TextFieldExtended(
	params: TextFieldExtendedParams,
	modifier: Modifier = Modifier,
	contentTypes: List<ContentType>? = null,
	onFocusChanged: ((isFocused: Boolean) -> Unit)? = null
) {
	// remember keeps one source across recompositions, and TextFieldBase receives it, so focus
	// events from the inner field drive isFocused.
	val interactionSource = remember { MutableInteractionSource() }
	val isFocused by interactionSource.collectIsFocusedAsState()
	// Keyed on isFocused, the effect runs on first composition, reporting false, and again after
	// every focus change, so the callback sees each transition once.
	LaunchedEffect(isFocused) {
		onFocusChanged?.invoke(isFocused)
	}

	// When disabled, both colors become contentDisabled, so all extra content looks the same; when
	// enabled, values use contentPrimary and labels and icons use contentSecondary.
	val contentColor = if (params.baseParams.enabled) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentDisabled
	val labelColor = if (params.baseParams.enabled) QuameraTheme.colors.contentSecondary else QuameraTheme.colors.contentDisabled

	// Each when yields a composable lambda or null, and null is the result for any element outside
	// the listed variants.
	TextFieldBase(
		params = params.baseParams,
		focused = isFocused,
		modifier = modifier,
		interactionSource = interactionSource,
		startContent = when (val element = params.startElement) {
			is TextFieldExtendedParams.StartElement.Text -> {
				{
					Text(
						modifier = Modifier.testTag("text_field_extended_start_element_text"),
						text = element.text,
						color = contentColor,
						style = QuameraTheme.typography.labelL,
					)
				}
			}
			is TextFieldExtendedParams.StartElement.Icon -> {
				{
					// The start icon is fixed at 24dp and tinted with labelColor, while start text
					// uses contentColor.
					Icon(
						modifier = Modifier
							.size(24.dp)
							.testTag("text_field_extended_start_element_icon"),
						painter = painterResource(element.icon),
						contentDescription = "",
						tint = labelColor,
					)
				}
			}
			else -> null
		},
		endContent = when (val element = params.endElement) {
			is TextFieldExtendedParams.EndElement.Text -> {
				{
					Text(
						modifier = Modifier.testTag("text_field_extended_end_element_text"),
						text = element.text,
						color = labelColor,
						style = QuameraTheme.typography.labelL,
					)
				}
			}
			is TextFieldExtendedParams.EndElement.TextExtended -> {
				{
					// The label sits above the value; the label uses paragraphXS in labelColor,
					// and the value uses labelXS in contentColor.
					Column {
						Text(
							modifier = Modifier.testTag("text_field_extended_end_element_label"),
							text = element.label,
							color = labelColor,
							style = QuameraTheme.typography.paragraphXS,
						)
						Text(
							modifier = Modifier.testTag("text_field_extended_end_element_text"),
							text = element.value,
							color = contentColor,
							style = QuameraTheme.typography.labelXS,
						)
					}
				}
			}
			is TextFieldExtendedParams.EndElement.IconAndText -> {
				{
					Row {
						Icon(
							modifier = Modifier
								.size(24.dp)
								.testTag("text_field_extended_end_element_icon"),
							painter = painterResource(element.icon),
							contentDescription = "",
							tint = labelColor,
						)
						// The 6dp start padding separates the text from the 24dp icon beside it in
						// the Row.
						Text(
							modifier = Modifier
								.padding(start = 6.dp)
								.testTag("text_field_extended_end_element_text"),
							text = element.text,
							color = contentColor,
							style = QuameraTheme.typography.labelL,
						)
					}
				}
			}
			else -> null
		},
		contentTypes = contentTypes,
	)
}

@Composable
@Preview
private fun TextFieldExtendedPreview(
	@PreviewParameter(TextFieldExtendedProvider::class)
	params: TextFieldExtendedParams,
) {
	// Only params is set, so the preview uses the default Modifier, no content types and no focus
	// callback.
	TextFieldExtended(
		params = params,
	)
}
