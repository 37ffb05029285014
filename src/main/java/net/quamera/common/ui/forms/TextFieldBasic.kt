/*
 * Wraps TextFieldBase with its own focus tracking. TextFieldBasic keeps one interaction source,
 * turns its focus events into a flag, and passes both to TextFieldBase so that real focus drives
 * the field's focused look. The previews draw the field with each provider value in several
 * states: enabled and disabled, forced focus through TextFieldBase directly, a length limit, a
 * fixed height, the large size and scaled fonts.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

@Composable
fun TextFieldBasic(
    params: TextFieldBaseParams,
    modifier: Modifier = Modifier,
    contentTypes: List<ContentType>? = null,
) {
    // remember keeps the same source across recompositions; a fresh source on each pass would drop
    // earlier focus events, so isFocused would fall back to false.
    val interactionSource = remember { MutableInteractionSource() }
    // Focus and unfocus events become State, so a focus change recomposes this function and passes
    // the new flag down.
    val isFocused by interactionSource.collectIsFocusedAsState()

    TextFieldBase(
        params = params,
        focused = isFocused,
        modifier = modifier,
        interactionSource = interactionSource,
        contentTypes = contentTypes,
    )
}

@Preview(showBackground = true)
@Composable
private fun TextFieldBasicPreview(
    @PreviewParameter(provider = TextFieldBasicProvider::class) params: TextFieldBaseParams,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TextFieldBasic(
            params = params
        )
        TextFieldBasic(
            params = params.copy(
                enabled = false
            )
        )
        // Calling TextFieldBase with focused = true shows the focused look in a static preview,
        // where nothing can take real focus.
        TextFieldBase(
            params = params,
            focused = true
        )
        TextFieldBase(
            params = params.copy(
                enabled = false
            ),
            focused = true
        )
        TextFieldBasic(
            params = params.copy(
                maxLength = 100
            )
        )
    }
}

@Preview(name = "TextFieldCustomHeight", showBackground = true)
@Composable
private fun TextFieldBasicCustomHeightPreview(
    @PreviewParameter(provider = TextFieldBasicProvider::class) params: TextFieldBaseParams,
) {
    // A fixed 300 dp height, paired below with fitLayoutHeight = true, to preview the field inside
    // a tall layout.
    val modifier = Modifier.height(300.dp)
    TextFieldBasic(
        params = params.copy(fitLayoutHeight = true),
        modifier = modifier,
    )
}

@Preview(name = "TextFieldBasicLargeSize", showBackground = true)
@Composable
private fun TextFieldBasicLargeSizePreview(
    @PreviewParameter(provider = TextFieldBasicProvider::class) params: TextFieldBaseParams,
) {
    TextFieldBasic(
        params = params.copy(size = FormLayoutParams.Size.Large)
    )
}

/**
 * fontScale 1.3f draws text 30% larger, checking the layout under a bigger system font.
 */
@Preview(
    name = "TextFieldBasicFontScaled",
    fontScale = 1.3f,
    showBackground = true,
)
@Composable
private fun TextFieldBasicFontScaledPreview(
    @PreviewParameter(provider = TextFieldBasicProvider::class) params: TextFieldBaseParams,
) {
    TextFieldBasic(
        params = params
    )
}
