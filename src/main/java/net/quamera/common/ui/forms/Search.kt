/*
 * Draws a one-line search field whose text is owned by the caller: the field shows params.text,
 * and every edit, the clear icon and the Cancel button send the new value back through
 * params.onValueChange. Search remembers an interaction source, reads its focus state and hands
 * both to SearchWithFocused, which derives icon, hint, clear and cancel visibility from text,
 * focus and enabled on each recomposition. The same interaction source is passed to TextFieldRaw,
 * so focus changes in the field recompose the whole control. The previews call SearchWithFocused
 * directly to force the focused look without real focus.
 */
package net.quamera.common.ui.forms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.LocalSearchCancelText
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.toDp
import net.quamera.common.ui.utils.PreviewWithScaledFontLarge
import net.quamera.common.ui.utils.PreviewWithScaledFontSmall

/**
 * Sample params for the scaled-font previews; onValueChange ignores input, so the preview text
 * stays empty.
 */
internal val basicParams = SearchParams(
    text = "",
    hint = "What are you looking for?",
    onValueChange = {},
)

/**
 * Search input.
 *
 * @param [params] The search params.
 * @param [modifier] The optional Modifier applied to input.
 */
@Composable
public fun Search(
    params: SearchParams,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same source, and the focus it tracks, survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    // Focus is passed in as a plain Boolean so previews can set it without an interaction.
    SearchWithFocused(params, modifier, interactionSource, focused)
}

/**
 * The opt-in is needed for LocalMinimumInteractiveComponentEnforcement used below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SearchWithFocused(
    params: SearchParams,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    focused: Boolean,
) {
    val focusManager = LocalFocusManager.current
    // These remembered flags are overwritten on every recomposition, so each one always mirrors
    // the current text, focus and enabled values. Example: enabled, text "", focused gives cancel
    // shown, icon hidden, hint shown and clear hidden.
    var cancelVisible by remember { mutableStateOf(false) }
    // A disabled field never shows Cancel, even when focused or filled.
    cancelVisible = params.enabled && (params.text.isNotEmpty() || focused)
    var iconVisible by remember { mutableStateOf(false) }
    // The leading icon shows only while the field is empty and unfocused.
    iconVisible = params.text.isEmpty() && !focused
    var hintVisible by remember { mutableStateOf(false) }
    // The hint depends only on text, so it stays visible after focus until the first character is
    // typed.
    hintVisible = params.text.isEmpty()
    var clearVisible by remember { mutableStateOf(false) }
    // Clear needs both the flag in params and some text; for example, text "Qu" with
    // clearButtonAvailable shows it.
    clearVisible = params.clearButtonAvailable && params.text.isNotEmpty()
    val borderColor = if (!focused) {
        QuameraTheme.colors.borderPrimary
    } else {
        QuameraTheme.colors.borderBlack
    }
    // The size is given in sp and converted with toDp; the leading and clear icons both use it.
    val iconSize = 24.sp.toDp()
    // Basic gets 8.dp padding and a 40.dp minimum height; any other size gets 12.dp and 48.dp.
    val verticalPadding = if (params.size == SearchParams.Size.Basic) 8.dp else 12.dp
    val minHeight = if (params.size == SearchParams.Size.Basic) 40.dp else 48.dp
    val shape = RoundedCornerShape(8.dp)
    // Turning off minimum interactive size enforcement keeps Material parts such as Icon and the
    // button at their own sizes; height comes from minHeight instead.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false,
    ) {
        // The row is clipped to the rounded shape and params.onClick is passed to
        // clickableIfNotNull for the whole row.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(shape)
                .clickableIfNotNull(params.onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A focused field draws a 2.dp border in borderBlack, otherwise 1.dp in borderPrimary.
            val borderWidth = if (focused) 2.dp else 1.dp
            // The when covers both Color values, so adding a value to the enum will require a
            // branch here.
            val containerColor = when (params.color) {
                SearchParams.Color.Gray -> QuameraTheme.colors.backgroundSecondary
                SearchParams.Color.White -> QuameraTheme.colors.backgroundPrimary
            }
            // Order matters: weight and min height size the field, border and background are drawn
            // at that size, and padding is applied last so content sits inside them. Content types
            // in semanticsContentType are combined with ContentType.plus into one value.
            val inputModifier = Modifier
                .testTag("search_input_field")
                .then(
                    params.semanticsContentType?.let { types ->
                        Modifier.semantics { contentType = types.reduce(ContentType::plus) }
                    } ?: Modifier
                )
                .weight(1f)
                .heightIn(min = minHeight)
                .border(
                    width = borderWidth,
                    shape = shape,
                    color = borderColor,
                )
                .background(
                    color = containerColor,
                    shape = shape,
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = verticalPadding,
                )
            val keyboardOptions = params.keyboardOptions
            // Keyed on params, so the lambda is rebuilt only when params changes by equality, and
            // the search key always calls the current onSearchActionClicked.
            val onSearchKeyboardAction = remember(params) {
                { _: KeyboardActionScope -> params.onSearchActionClicked() }
            }
            val keyboardActions = KeyboardActions(
                onSearch = onSearchKeyboardAction
            )
            // The field is controlled: it always shows params.text, and typed changes reach the
            // caller only through onValueChange.
            TextFieldRaw(
                modifier = inputModifier,
                value = params.text,
                textStyle = QuameraTheme.typography.paragraphL,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                maxLines = 1,
                minLines = 1,
                onValueChange = params.onValueChange,
                enabled = params.enabled,
                focused = focused,
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Without a customIcon the search icon is shown.
                            AnimatedVisibility(
                                visible = iconVisible,
                                enter = fadeIn(),
                                exit = fadeOut(),
                            ) {
                                // customIcon, if set, replaces the default search drawable; either
                                // way it hides once the field is focused or filled.
                                Icon(
                                    modifier = Modifier
                                        .testTag("search_back")
                                        .size(iconSize)
                                        .clickableIfNotNull(params.onClick),
                                    painter = painterResource(params.customIcon ?: R.drawable.control_search),
                                    contentDescription = null,
                                    tint = QuameraTheme.colors.contentPrimary,
                                )
                            }
                        // With an empty, focused field neither the icon nor text is present, so no
                        // gap is added before the hint.
                        if (iconVisible || params.text.isNotEmpty()) {
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                        // The hint is drawn first and the inner text field over it in the same
                        // box, both aligned to the start.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            if (hintVisible) {
                                Text(
                                    modifier = Modifier.clickableIfNotNull(params.onClick),
                                    text = params.hint,
                                    style = QuameraTheme.typography.paragraphL,
                                    color = QuameraTheme.colors.contentTertiary,
                                )
                            }
                            innerTextField()
                        }
                        AnimatedVisibility(
                            visible = clearVisible,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            // Clearing sends "" through onValueChange but leaves focus in place,
                            // unlike Cancel.
                            Icon(
                                modifier = Modifier
                                    .testTag("search_clear")
                                    .size(iconSize)
                                    .clickable { params.onValueChange("") },
                                imageVector = Icons.Filled.Close,
                                contentDescription = null,
                                tint = QuameraTheme.colors.contentSecondary,
                            )
                        }
                    }
                }
            )
            // Cancel sits outside the bordered input; since the input has weight 1f, it shrinks to
            // leave room when Cancel fades in.
            AnimatedVisibility(
                visible = cancelVisible,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The button uses the same minHeight as the input, so both line up in either size.
                SecondaryButton(
                    text = LocalSearchCancelText.current,
                    modifier = Modifier
                        .testTag("search_cancel")
                        .heightIn(min = minHeight),
                    size = ActionButtonParams.Size.Small,
                    enabled = params.enabled,
                    onClick = {
                        // An empty string goes through onValueChange, so the caller's own text
                        // state is what clears.
                        params.onValueChange("")
                        params.onCancelClicked()
                        focusManager.clearFocus()
                    },
                )
            }
        }
    }
}

/**
 * Shows four states in order: empty unfocused, focused with "Qu", filled unfocused, and focused
 * but empty.
 */
@Preview
@Composable
private fun SearchPreview(
    @PreviewParameter(
        provider = SearchProvider::class
    ) params: SearchParams,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Search(params)
        // Uses the default remembered interaction source; focus here comes only from the argument.
        SearchWithFocused(params.copy(text = "Qu"), focused = true)
        Search(params.copy(text = "Filled"))
        SearchWithFocused(params, focused = true)
    }
}

@PreviewWithScaledFontSmall
@Composable
private fun SearchPreviewWithScaledFontSmall() {
    // Reuses the preview with basicParams under the small font-scale preview annotation.
    SearchPreview(basicParams)
}

@PreviewWithScaledFontLarge
@Composable
private fun SearchPreviewWithScaledFontLarge() {
    // Same four states under the large font-scale preview annotation, to check the sp-based icon
    // size and layout.
    SearchPreview(basicParams)
}
